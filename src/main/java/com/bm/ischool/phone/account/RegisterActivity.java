/*
 * Registration screen: the user requests a code for a phone number, enters the phone, code and
 * password, and submits. The presenter does the requests and reports back through RegView
 * callbacks. A code request drives a countdown on the code link. The agreement link fetches text
 * that opens in WebActivity, and a successful registration replaces this screen with MainActivity.
 */
package com.bm.ischool.phone.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.constants.Constant;
import com.bm.ischool.phone.MainActivity;
import com.bm.ischool.phone.WebActivity;
import com.bm.ischool.presenter.RegPresenter;
import com.bm.ischool.view.RegView;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.PasswordVisibleView;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.rxbus.RxBus;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity<RegView, RegPresenter> implements RegView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.pvv)
    PasswordVisibleView pvv;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_reg;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.reg);
        // pvv toggles whether the password field's text is visible.
        pvv.setEditText(etPwd);
    }

    @Override
    protected RegPresenter createPresenter() {
        return new RegPresenter();
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        presenter.getRegisterCode(getText(etPhone));
    }

    @OnClick(R.id.tv_agreement)
    public void agreement() {
        presenter.getUserAgreement();
    }

    @OnClick(R.id.btn_sure)
    public void reg() {
        // All three texts are passed raw; checking for empty or wrong input is left to the
        // presenter.
        presenter.reg(getText(etPhone), getText(etCode), getText(etPwd));
    }

    @Override
    public void getCodeSuccess(String code) {
        showToast(R.string.reg_get_code_ok);
    }

    @Override
    public void registerComplete() {
        // This screen is finished before MainActivity starts, and a SwitchToHomeEvent is then sent
        // on the default RxBus for any subscriber that reacts to it.
        finish();
        startActivity(MainActivity.getLaunchIntent(this));
        RxBus.getDefault().send(new Constant.SwitchToHomeEvent());
    }

    @Override
    public void renderUserAgreement(String content) {
        // The fetched agreement text goes in as page content under a fixed title, with an empty
        // string in the third argument.
        startActivity(WebActivity.getLaunchIntent(this, "用户协议", "", content, false));
    }

    @Override
    public void countDown(int time) {
        tvGetCode.setEnabled(false);
        // With time 60 the link shows the reg_get_code_hint format filled with 60 and stays
        // disabled until countDownComplete restores its label.
        tvGetCode.setText(String.format(getString(R.string.reg_get_code_hint), time));
    }

    @Override
    public void countDownComplete() {
        tvGetCode.setEnabled(true);
        tvGetCode.setText(R.string.reg_get_code);
    }

    /**
     * Left empty: registration ends through registerComplete, so a successful code check needs no
     * step on this screen.
     */
    @Override
    public void checkCodeSuccess() {

    }
}
