/*
 * Shows the splash layout for two seconds, then asks SplashPresenter whether this is the first
 * open. toMain and toGuilder are the SplashView callbacks that leave for MainActivity or the
 * guide; nothing in this class calls them itself.
 */
package com.bm.ischool.tv.entry;

import android.os.Bundle;
import android.os.Handler;

import com.bm.ischool.R;
import com.bm.ischool.presenter.SplashPresenter;
import com.bm.ischool.tv.MainActivity;
import com.bm.ischool.view.SplashView;
import com.corelibs.base.BaseActivity;

public class SplashActivity extends BaseActivity<SplashView, SplashPresenter> implements SplashView {

    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setLightStatusBar();
        handler = new Handler();
        handler.postDelayed(start, 2000);
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    /**
     * The Runnable is created at construction, before init posts it, so postDelayed never receives
     * null.
     */
    private Runnable start = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };

    private void start() {
        presenter.isFirstOpen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending callback stops a splash that closes within the two seconds from
        // still querying the presenter.
        handler.removeCallbacks(start);
    }

    @Override
    public void toMain() {
        startActivity(MainActivity.getLaunchIntent(this));
        finish();
    }

    @Override
    public void toGuilder() {
        // Finishing after the start keeps Back from returning to the splash.
        startActivity(GuilderActivity.getLaunchIntent(this));
        finish();
    }
}
