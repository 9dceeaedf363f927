/*
 * Screen where a user changes their password. init titles the bar and pairs each visibility toggle
 * with its password field. The confirm button passes both texts to the presenter, which calls back
 * alterComplete on success.
 */
package com.bm.ischool.phone.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.tv.entry.EntryActivity;
import com.bm.ischool.presenter.AlterPwdPresenter;
import com.bm.ischool.view.AlterPwdView;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.PasswordVisibleView;
import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;

/**
 * 修改密码
 */
public class AlterPwdActivity extends BaseActivity<AlterPwdView, AlterPwdPresenter> implements AlterPwdView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_old_pwd)
    EditText etOldPwd;
    @Bind(R.id.pvv_old)
    PasswordVisibleView pvvOld;
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.pvv_new)
    PasswordVisibleView pvvNew;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, AlterPwdActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_alter_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.alter);
        // Each toggle gets the field whose text visibility it controls, so old and new fields can
        // be shown or hidden independently.
        pvvOld.setEditText(etOldPwd);
        pvvNew.setEditText(etNewPwd);
    }

    @Override
    protected AlterPwdPresenter createPresenter() {
        return new AlterPwdPresenter();
    }

    @OnClick(R.id.btn_sure)
    public void sure() {
        // Checking and sending the request are left to the presenter; the raw text of both fields
        // is passed on, empty or not.
        presenter.alter(getText(etOldPwd), getText(etNewPwd));
    }

    @Override
    public void alterComplete() {
        showToast(R.string.set_pwd_success);
        // Every activity tracked by AppManager is finished before the entry screen starts, so that
        // screen becomes the new start of navigation after the change.
        AppManager.getAppManager().finishAllActivity();
        startActivity(EntryActivity.getLaunchIntent(this));
    }
}
