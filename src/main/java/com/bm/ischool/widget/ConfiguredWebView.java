package com.bm.ischool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView set up for the app's pages: JavaScript on, and links open in this view rather than in a
 * browser. loadHtml shows an HTML fragment from the server; detach stops the view before the screen
 * removes and destroys it.
 */
public class ConfiguredWebView extends WebView {

    public ConfiguredWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Without a client, a tapped link would leave this view for a browser.
        setWebViewClient(new WebViewClient());
    }

    public void loadHtml(String html) {
        // The base URL is null, so relative links in the fragment have nothing to resolve against.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Stops loading and drops the client, so nothing reaches the closing screen any more.
     */
    public void detach() {
        stopLoading();
        setWebViewClient(null);
    }
}
