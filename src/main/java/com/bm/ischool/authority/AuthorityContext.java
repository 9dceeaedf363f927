package com.bm.ischool.authority;

import android.app.Activity;

import com.bm.ischool.tv.entry.EntryActivity;
import com.bm.ischool.util.UserHelper;
import com.corelibs.utils.ToastMgr;

/**
 * Login state and the checks in front of actions that need it. The state is the user UserHelper
 * saved, so it survives a restart of the app.
 */
public class AuthorityContext {

    /**
     * Created eagerly. It holds no state of its own, so sharing it needs no locking.
     */
    private static AuthorityContext instance = new AuthorityContext();

    public static AuthorityContext get() {
        return instance;
    }

    public boolean isLoggedIn() {
        // Read on every call, so a logout anywhere is seen at once.
        return UserHelper.getSavedUser() != null;
    }

    /**
     * Called by UserHelper.login; saving the user there is what logs in.
     */
    public void loggedIn() {
    }

    /**
     * Called by UserHelper.logout; clearing the saved user there is what logs out.
     */
    public void loggedOut() {
    }

    /**
     * Logged out, opens the entry screen to log in and answers false.
     */
    public boolean checkAuthority(Activity activity) {
        if (isLoggedIn()) {
            return true;
        }
        // Opens the entry screen over the current one, which stays open. Callers must stop their
        // action when this returns false.
        activity.startActivity(EntryActivity.getLaunchIntent(activity));
        return false;
    }

    /**
     * Teacher shortcuts work on the chosen class, so a teacher without a chosen class is stopped
     * with a hint.
     */
    public boolean checkTeacherAuthority() {
        // A logged-out user or a non-teacher gets the same class hint as a teacher without a
        // class.
        if (isLoggedIn() && UserHelper.isTeacher() && UserHelper.isClassChosen()) {
            return true;
        }
        ToastMgr.show("请先选择班级");
        return false;
    }
}
