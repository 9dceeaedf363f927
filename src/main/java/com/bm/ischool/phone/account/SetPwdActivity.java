package com.bm.ischool.phone.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.presenter.SetPwdPresenter;
import com.bm.ischool.util.ThirdPartyLogin;
import com.bm.ischool.view.SetPwdView;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.PasswordVisibleView;
import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;

/**
 * 设置密码. With only an account it sets the new password of a forgotten one; with a third-party
 * user it registers the bound phone with this password, which also logs in.
 */
public class SetPwdActivity extends BaseActivity<SetPwdView, SetPwdPresenter> implements SetPwdView {

    private static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";
    private static final String EXTRA_THIRD_PART_USER = "EXTRA_THIRD_PART_USER";

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.pvv)
    PasswordVisibleView pvv;

    public static Intent getLaunchIntent(Context context, String account) {
        return new Intent(context, SetPwdActivity.class).putExtra(EXTRA_ACCOUNT, account);
    }

    public static Intent getLaunchIntent(Context context, String account, ThirdPartyLogin.ThirdPartUser user) {
        return new Intent(context, SetPwdActivity.class)
                .putExtra(EXTRA_ACCOUNT, account)
                .putExtra(EXTRA_THIRD_PART_USER, user);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_set_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The third-party extra alone decides the mode. Without it the screen resets a password;
        // with it, it binds.
        nav.setTitle(getThirdPartUser() == null ? R.string.sp_title : R.string.bind);
        // pvv toggles how etPwd shows its text, so it needs the field before the first tap.
        pvv.setEditText(etPwd);
    }

    @Override
    protected SetPwdPresenter createPresenter() {
        return new SetPwdPresenter();
    }

    @OnClick(R.id.btn_sure)
    public void sure() {
        // Uses the same test as the title, so the action always matches the title shown.
        if (getThirdPartUser() == null) {
            presenter.set(getText(etPwd));
        } else {
            presenter.bind(getText(etPwd));
        }
    }

    @Override
    public String getAccount() {
        return getIntent().getStringExtra(EXTRA_ACCOUNT);
    }

    @Override
    public ThirdPartyLogin.ThirdPartUser getThirdPartUser() {
        // Null when the screen was started with the account-only overload.
        return (ThirdPartyLogin.ThirdPartUser) getIntent().getSerializableExtra(EXTRA_THIRD_PART_USER);
    }

    /**
     * The presenter has logged in already; the login screen that started the bind closes too.
     */
    @Override
    public void bindComplete() {
        showToast(R.string.bind_success);
        // The check keeps finishActivity from running when no login screen is open.
        if (AppManager.getAppManager().getActivity(LoginActivity.class) != null) {
            AppManager.getAppManager().finishActivity(LoginActivity.class);
        }
        finish();
    }

    /**
     * Back to the login screen, which is still open under this one.
     */
    @Override
    public void setComplete() {
        showToast(R.string.set_pwd_success);
        finish();
    }
}
