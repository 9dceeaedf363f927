/*
 * Feedback screen where the user types advice and submits it. A text watcher enables the submit
 * button only while the trimmed input is non-empty. submit hands the text to AdvicePresenter. The
 * presenter replies through the AdviceView callbacks: renderAdviceError shows an error toast, and
 * success shows a toast and closes the screen.
 */
package com.bm.ischool.tv.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.presenter.AdvicePresenter;
import com.bm.ischool.view.AdviceView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;

public class AdviceActivity extends BaseActivity<AdviceView, AdvicePresenter> implements AdviceView {
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_advice)
    EditText etAdvice;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * The intent carries no extras, since the screen needs no input from its caller.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, AdviceActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_advice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTranslucentStatusBar();
        nav.setTitle(R.string.advice);
        // Until the first edit, the button keeps whatever enabled state the layout gives it.
        etAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input does not count. For example, "   " trims to
                // a length of 0, so the button stays disabled, while " ok " trims to "ok" with a
                // length of 2 and enables it.
                String text = s.toString().trim();
                btnSubmit.setEnabled(text.length() > 0);
            }
        });
    }

    @Override
    protected AdvicePresenter createPresenter() {
        return new AdvicePresenter();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // The text is read when the button is clicked, not cached from the watcher.
        presenter.advice(getText(etAdvice));
    }

    @Override
    public void renderAdviceError() {
        showToast(R.string.advice_err);
    }

    @Override
    public void success() {
        showToast(R.string.advice_success);
        // The screen closes only on success. After an error it stays open, so the user can edit
        // and resubmit.
        finish();
    }
}
