package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the JPush client. No push service is reached and no message arrives; the
 * registration id that login and registration send is this device's ANDROID_ID, the same on every
 * run.
 */
public class JPushInterface {

    /** Nothing to register with. */
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
