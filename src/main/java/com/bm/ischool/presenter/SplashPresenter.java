/*
 * Chooses between the guide screen and the main screen using a startup flag stored in preferences.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.view.SplashView;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.PreferencesHelper;

public class SplashPresenter extends BasePresenter<SplashView> {
    @Override
    public void onStart() {
    }

    public void isFirstOpen() {
        String isFirstString = PreferencesHelper.getData("KEY_APP_START_UP");
        // A missing flag or "true" counts as first launch; the flag is then saved as "false", so
        // later launches go to main.
        if (stringIsNull(isFirstString) || Boolean.valueOf(isFirstString)) {
            PreferencesHelper.saveData("KEY_APP_START_UP", String.valueOf(false));

            view.toGuilder();
        } else
            view.toMain();
    }
}
