package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's entry point. No sign-in service is reached: the platforms it hands out
 * answer a sign-in with a local identity for this device (see {@link Platform}).
 */
public class ShareSDK {

    /** Nothing to set up: there is no service and no app key. */
    public static void initSDK(Context context) {
    }

    /** Returns the platform of the given name ({@code Wechat.NAME} or {@code QQ.NAME}). */
    public static Platform getPlatform(Context context, String name) {
        return new Platform(context, name);
    }
}
