package cn.sharesdk.framework;

/**
 * Stand-in for what a ShareSDK platform keeps about the signed-in user: the local identity that
 * {@link Platform} made for this device. The user id is the platform name with the device's
 * ANDROID_ID, so it is the same on every run; there is no avatar and no service token.
 */
public class PlatformDb {
    private final String userId;
    private final String userName;

    PlatformDb(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /** No service issued a token: empty. */
    public String getToken() {
        return "";
    }

    /** No avatar: empty, so the app shows its default one. */
    public String getUserIcon() {
        return "";
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }
}
