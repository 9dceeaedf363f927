package com.corelibs.base;

import android.content.Context;

/**
 * Stands in for the outside com.corelibs framework: what every presenter may ask of its view.
 * BaseActivity and BaseFragment implement all of it with defaults.
 */
public interface BaseView {

    void showLoading();

    /** Safe to call without a matching showLoading. */
    void hideLoading();

    void showToastMessage(String message);

    void showToastMessage(int resId);

    void showEmptyHint();

    void hideEmptyHint();

    /** The Activity behind the view, for Intents and resources. */
    Context getViewContext();
}
