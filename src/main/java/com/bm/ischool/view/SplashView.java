/*
 * Splash contract whose two callbacks route onward via toMain or toGuilder.
 */
package com.bm.ischool.view;

import com.corelibs.base.BaseView;

public interface SplashView extends BaseView {

    void toMain();

    void toGuilder();
}
