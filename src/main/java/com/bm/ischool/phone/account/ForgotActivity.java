/*
 * Serves two flows chosen by the EXTRA_TYPE extra: recovering a forgotten password and binding a
 * phone number for a third-party login user. init reads the mode once into type and adjusts the
 * title, hint, button text and input rules to match. getCode and next then route to different
 * presenter calls by that mode. The presenter reports back through BindView callbacks that either
 * continue to SetPwdActivity or return RESULT_OK to the caller.
 */
package com.bm.ischool.phone.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.presenter.BindPresenter;
import com.bm.ischool.util.ThirdPartyLogin;
import com.bm.ischool.view.BindView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;

/**
 * 忘记密码/绑定手机
 */
public class ForgotActivity extends BaseActivity<BindView, BindPresenter> implements BindView {
    /**
     * Intent keys and the two mode values; every check below tests only for TYPE_FORGOT_PWD, so
     * any other value behaves as bind-phone mode.
     */
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final int TYPE_FORGOT_PWD = 0;
    public static final int TYPE_BIND_PHONE = 1;
    private static final String EXTRA_THIRD_PART_USER = "EXTRA_THIRD_PART_USER";

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.btn_sure)
    Button btnSure;

    private int type;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, ForgotActivity.class);
    }

    public static Intent getLaunchIntent(Context context, int type) {
        return new Intent(context, ForgotActivity.class).putExtra(EXTRA_TYPE, type);
    }

    /**
     * This overload always selects bind-phone mode and carries the user as a Serializable extra,
     * which getThirdPartUser reads back.
     */
    public static Intent getLaunchIntent(Context context, ThirdPartyLogin.ThirdPartUser user) {
        return new Intent(context, ForgotActivity.class)
                .putExtra(EXTRA_TYPE, TYPE_BIND_PHONE)
                .putExtra(EXTRA_THIRD_PART_USER, user);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_forgot;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Started through the one-argument getLaunchIntent, the extra is absent and the screen
        // runs in forgot-password mode.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_FORGOT_PWD);
        nav.setTitle(type == TYPE_FORGOT_PWD ? R.string.forgot : R.string.bind);
        etAccount.setHint(type == TYPE_FORGOT_PWD ? R.string.forgot_account : R.string.login_phone);
        btnSure.setText(type == TYPE_FORGOT_PWD ? R.string.next : R.string.sure);

        int maxLength;
        // Forgot mode accepts any text account with no practical length cap, while bind mode uses
        // a phone keypad limited to 11 characters; for example, a twelfth digit typed in bind mode
        // is rejected by the LengthFilter.
        if (type == TYPE_FORGOT_PWD) {
            etAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            maxLength = Integer.MAX_VALUE;
        } else {
            etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            maxLength = 11;
        }
        // setFilters replaces any filters the layout already set on this field.
        etAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    protected BindPresenter createPresenter() {
        return new BindPresenter();
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        if (type == TYPE_FORGOT_PWD) {
            presenter.getFindPwdCode(getText(etAccount));
        } else {
            presenter.getBindPhoneCode(getText(etAccount));
        }
    }

    @OnClick(R.id.btn_sure)
    public void next() {
        if (type == TYPE_FORGOT_PWD) {
            // The leading true flag goes to the presenter's code check; bind mode instead checks
            // the phone and code together in one call.
            presenter.checkCode(true, getText(etAccount), getText(etCode));
        } else {
            presenter.checkPhoneBind(getText(etAccount), getText(etCode));
        }
    }

    @Override
    public void getCodeSuccess(String code) {
        showToast(R.string.reg_get_code_ok);
    }

    @Override
    public void countDown(int time) {
        tvGetCode.setEnabled(false);
        // With time 30 the link shows the reg_get_code_hint format filled with 30, and it stays
        // disabled until countDownComplete re-enables it.
        tvGetCode.setText(String.format(getString(R.string.reg_get_code_hint), time));
    }

    @Override
    public void countDownComplete() {
        tvGetCode.setEnabled(true);
        tvGetCode.setText(R.string.reg_get_code);
    }

    @Override
    public void checkCodeSuccess() {
        // In bind mode this callback does nothing; that flow ends through bindComplete or setPwd
        // instead.
        if (type == TYPE_FORGOT_PWD) {
            // The entered account is handed on so the next screen can set the password for it;
            // this screen is then removed from the back stack.
            startActivity(SetPwdActivity.getLaunchIntent(this, getText(etAccount)));
            finish();
        }
    }

    @Override
    public ThirdPartyLogin.ThirdPartUser getThirdPartUser() {
        return (ThirdPartyLogin.ThirdPartUser) getIntent().getSerializableExtra(EXTRA_THIRD_PART_USER);
    }

    @Override
    public void bindComplete() {
        showToast(R.string.bind_success);
        // RESULT_OK tells a LoginActivity that started this screen for a result to close as well.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setPwd(String account, ThirdPartyLogin.ThirdPartUser user) {
        // Passes the account and third-party user on to SetPwdActivity and finishes without
        // setting a result, so the caller receives no RESULT_OK from this path.
        startActivity(SetPwdActivity.getLaunchIntent(this, account, user));
        finish();
    }
}
