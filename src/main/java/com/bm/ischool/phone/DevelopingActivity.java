/*
 * Shows the ac_developing layout with a NavBar titled from the EXTRA_TITLE extra that
 * getLaunchIntent writes, and uses no presenter.
 */
package com.bm.ischool.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

public class DevelopingActivity extends BaseActivity {

    @Bind(R.id.nav)
    NavBar nav;

    public static Intent getLaunchIntent(Context context,String title){
        return new Intent(context,DevelopingActivity.class).putExtra("EXTRA_TITLE",title);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ac_developing;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // If the activity is started without getLaunchIntent, the extra is absent and
        // getStringExtra returns null as the title.
        nav.setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
