package com.bm.ischool;

import android.app.Application;

import com.bm.ischool.constants.Urls;
import com.corelibs.api.ApiFactory;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

/**
 * Sets up what the screens expect to be ready: preferences, toasts, the Retrofit services against
 * the base URL setting, and the SDKs that login, registration and the avatar picker call.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        // Runs once per process before any activity starts, so every screen can assume these
        // helpers and SDKs are already initialised.
        super.onCreate();
        PreferencesHelper.init(this);
        ToastMgr.init(this);
        ApiFactory.init(Urls.root());
        ShareSDK.initSDK(this);
        JPushInterface.init(this);
        GalleryFinal.init(this);
    }
}
