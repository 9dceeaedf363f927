/*
 * Login screen for two audiences, chosen by the EXTRA_TEACHER extra: the flag picks the layout,
 * and only the default login gets a register link in the nav bar. Phone-and-password and
 * third-party logins are handed to the presenter, which calls back loginComplete, registerComplete
 * or toBindPhone. A third-party user sent to bind a phone opens ForgotActivity for a result, and a
 * RESULT_OK return closes this screen as well.
 */
package com.bm.ischool.phone.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.presenter.LoginPresenter;
import com.bm.ischool.util.ThirdPartyLogin;
import com.bm.ischool.view.LoginView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {
    private static final String EXTRA_TEACHER = "EXTRA_TEACHER";

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_pwd)
    EditText etPwd;

    public static Intent getLaunchIntent(Context context, boolean isTeacher) {
        return new Intent(context, LoginActivity.class).putExtra(EXTRA_TEACHER, isTeacher);
    }

    @Override
    protected int getLayoutId() {
        // The flag is read from the intent on each call, so the layout and the nav setup always
        // agree for one launch.
        return isTeacherLogin() ? R.layout.ac_login_teacher : R.layout.ac_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    private void initNav() {
        // fully transparent white
        nav.setBackgroundColor(0x00FFFFFF);
        // Teachers get no register entry; only the default login offers registration.
        if (!isTeacherLogin()) {
            nav.showRightText(R.string.reg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(RegisterActivity.getLaunchIntent(LoginActivity.this));
                }
            });
        }
    }

    @Override
    public boolean isTeacherLogin() {
        return getIntent().getBooleanExtra(EXTRA_TEACHER, false);
    }

    @Override
    public void loginComplete() {
        finish();
    }

    @Override
    public void toBindPhone(ThirdPartyLogin.ThirdPartUser user) {
        // Request code 1 is never checked; onActivityResult reacts to the result code alone.
        startActivityForResult(ForgotActivity.getLaunchIntent(this, user), 1);
    }

    @Override
    public void registerComplete() {
        finish();
    }

    @OnClick(R.id.btn_login)
    public void login() {
        presenter.login(getText(etPhone), getText(etPwd));
    }

    @OnClick(R.id.tv_forget)
    public void forgetPwd() {
        // Opened without a type, so ForgotActivity starts in forgot-password mode.
        startActivity(ForgotActivity.getLaunchIntent(this));
    }

    @OnClick(R.id.iv_wx)
    public void wxLogin() {
        presenter.weChatLogin();
    }

    @OnClick(R.id.iv_qq)
    public void qqLogin() {
        presenter.qqLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ForgotActivity returns RESULT_OK only after bindComplete; a back press or the setPwd
        // path leaves the default cancelled result and keeps this screen open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
