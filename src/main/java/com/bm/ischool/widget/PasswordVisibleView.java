package com.bm.ischool.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.ischool.R;

/**
 * Toggle beside a password field: a tap shows the password as plain text, the next tap hides it
 * again. The label names what a tap will do; the field starts hidden.
 */
public class PasswordVisibleView extends TextView {
    private EditText editText;
    /**
     * False means masked, which matches the show label set at construction.
     */
    private boolean visible = false;

    public PasswordVisibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.w_pwd_show);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * The field this toggle shows and hides; each toggle is linked to one field only.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    private void toggle() {
        visible = !visible;
        // setEditText must come before the first tap; editText is used here without a check.
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Changing the transformation moves the cursor to the start, so it is put back at the end.
        editText.setSelection(editText.length());
        // The label names the next action: hide while visible, show while masked.
        setText(visible ? R.string.w_pwd_hide : R.string.w_pwd_show);
    }
}
