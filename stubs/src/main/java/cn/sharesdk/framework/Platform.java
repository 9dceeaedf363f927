package cn.sharesdk.framework;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK sign-in platform (WeChat, QQ). The sign-in service is not rebuilt:
 * {@link #showUser} answers at once, on the caller's thread, with a local identity for this device
 * and platform, so that the app's own code after the sign-in runs (check the account, bind a phone,
 * register).
 */
public class Platform {
    /** The action reported to the listener by {@link #showUser}. */
    private static final int ACTION_SHOW_USER = 1;

    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.db = new PlatformDb(name.toLowerCase() + "_" + androidId, name + "用户");
    }

    /** There is no client app to hand the sign-in to, so the setting changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in and reports the user through the listener's onComplete; the user is then read from
     * {@link #getDb()}. The user info map is empty.
     */
    public void showUser(String account) {
        // onError and onCancel are never called here, unlike ShareSDK, which reports a failed or
        // cancelled sign-in through them.
        if (listener != null) {
            listener.onComplete(this, ACTION_SHOW_USER, new HashMap<String, Object>());
        }
    }

    public PlatformDb getDb() {
        return db;
    }
}
