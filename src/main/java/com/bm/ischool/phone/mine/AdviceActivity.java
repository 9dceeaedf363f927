/*
 * Feedback screen: the user types advice and submits it to AdvicePresenter. The submit button is
 * enabled only while the trimmed text is non-empty. A click sends the field's text to the
 * presenter. The presenter answers through renderAdviceError, which shows a failure toast, or
 * through success, which shows a toast and closes the screen.
 */
package com.bm.ischool.phone.mine;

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

    @Bind(R.id.nav) NavBar nav;
    @Bind(R.id.et_advice) EditText etAdvice;
    @Bind(R.id.btn_submit) Button btnSubmit;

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
        etAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps whitespace-only input such as "   " at length 0, so the button
                // stays disabled until real text is typed.
                String value = s.toString().trim();
                btnSubmit.setEnabled(value.length() > 0);
            }
        });
    }

    @Override
    protected AdvicePresenter createPresenter() {
        return new AdvicePresenter();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // The outcome comes back asynchronously through renderAdviceError or success, not as a
        // return value here.
        presenter.advice(getText(etAdvice));
    }

    @Override
    public void renderAdviceError() {
        showToast(R.string.advice_err);
    }

    @Override
    public void success() {
        showToast(R.string.advice_success);
        // Closes the screen only after the presenter reports that the advice was accepted; on
        // error the typed text stays for another try.
        finish();
    }

}
