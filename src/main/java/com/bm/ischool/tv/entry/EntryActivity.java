/*
 * Entry screen with three choices. Student and teacher both open LoginActivity and differ only in
 * the boolean passed; school opens DevelopingActivity with a fixed title string.
 */
package com.bm.ischool.tv.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.tv.DevelopingActivity;
import com.bm.ischool.phone.account.LoginActivity;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

public class EntryActivity extends BaseActivity {

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, EntryActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_entry;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.student)
    public void toStudent() {
        startActivity(LoginActivity.getLaunchIntent(this, false));
    }

    @OnClick(R.id.teacher)
    public void toTeacher() {
        startActivity(LoginActivity.getLaunchIntent(this, true));
    }

    @OnClick(R.id.school)
    public void toSchool() {
        startActivity(DevelopingActivity.getLaunchIntent(this, "学校入口"));
    }
}
