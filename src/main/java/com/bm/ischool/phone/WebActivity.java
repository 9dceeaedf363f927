package com.bm.ischool.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.widget.ConfiguredWebView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

/**
 * Titled web page. With isUrl true the url is loaded (ads); otherwise the html text is shown
 * (agreement, about, help), and the url may be null or empty.
 */
public class WebActivity extends BaseActivity {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.web)
    ConfiguredWebView web;

    public static Intent getLaunchIntent(Context context, String title, String url, String html, boolean isUrl) {
        return new Intent(context, WebActivity.class)
                .putExtra("EXTRA_TITLE", title)
                .putExtra("EXTRA_URL", url)
                .putExtra("EXTRA_HTML", html)
                .putExtra("EXTRA_IS_URL", isUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
        // A missing flag means html, so only an intent that asks for a url loads one.
        if (getIntent().getBooleanExtra("EXTRA_IS_URL", false)) {
            web.loadUrl(getIntent().getStringExtra("EXTRA_URL"));
        } else {
            // Only the extra matching the flag is read, so the other may be null.
            web.loadHtml(getIntent().getStringExtra("EXTRA_HTML"));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the page comes from the launch extras.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Detaches, removes from the layout, then destroys. web is set to null, so this teardown
        // runs once.
        if (web != null) {
            web.detach();
            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            web = null;
        }
        // super is called after the WebView is torn down, not before.
        super.onDestroy();
    }
}
