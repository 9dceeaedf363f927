/*
 * Shows a screen holding only a navigation bar, whose title comes from the launch intent. It runs
 * without a presenter.
 */
package com.bm.ischool.tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

/**
 * 开发中界面
 */
public class DevelopingActivity extends BaseActivity {
	
	@Bind(R.id.nav)
	NavBar nav;
	
	/**
	 * The extra key must match the one init reads. A null title is stored and later passed to the
	 * bar as is.
	 */
	public static Intent getLaunchIntent(Context context, String title) {
		return new Intent(context, DevelopingActivity.class)
				.putExtra("EXTRA_TITLE", title);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.ac_developing;
	}
	
	@Override
	protected void init(Bundle savedInstanceState) {
		// If the activity was started without getLaunchIntent, the extra is absent and the title
		// is null.
		nav.setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
	}
	
	@Override
	protected BasePresenter createPresenter() {
		return null;
	}
	
}
