/*
 * Keeps the signed-in user and the chosen class in preferences storage, read back by bean class,
 * and derives account facts such as id, phone, school and teacher role from them. Each getter
 * reads the store again on every call, so it reflects the latest saveUser or clearUser. login and
 * logout tie that storage to the authority context and to the RxBus login and logout events.
 */
package com.bm.ischool.util;

import android.content.Context;
import android.util.Log;

import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.constants.Constant;
import com.bm.ischool.model.bean.SavedClass;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.tv.entry.EntryActivity;
import com.bm.ischool.tv.MainActivity;
import com.corelibs.common.AppManager;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.rxbus.RxBus;

public class UserHelper {
    public static void saveUser(User user) {
        PreferencesHelper.saveData(user);
    }

    public static User getSavedUser() {
        return PreferencesHelper.getData(User.class);
    }

    public static long getUserId() {
        return getSavedUser().id;
    }

    public static String getUserPhone() {
        return getSavedUser().phone;
    }

    /**
     * The schoolId > 0 check keeps a user with no school (schoolId 0) from matching a passed
     * schoolId of 0.
     */
    public static boolean isMySchool(long schoolId) {
        User user = getSavedUser();
        return user.schoolId > 0 && user.schoolId == schoolId;
    }

    /**
     * Returns 0 when no class was saved; getClassPosition returns -1 in that case, and
     * isClassChosen treats either default as no choice.
     */
    public static long getClassId() {
        SavedClass savedClass = PreferencesHelper.getData(SavedClass.class);
        return savedClass == null ? 0 : savedClass.classId;
    }

    public static int getClassPosition() {
        SavedClass savedClass = PreferencesHelper.getData(SavedClass.class);
        return savedClass == null ? -1 : savedClass.position;
    }

    public static boolean isClassChosen() {
        Log.e("aaaaaaaa", getClassId() + "-" + getClassPosition());
        return getClassId() > 0 && getClassPosition() >= 0;
    }

    public static boolean hasSchool() {
        return getSavedUser().schoolId > 0;
    }

    /**
     * Keeps the first three characters and everything from index 7 on, so 12345678901 becomes
     * 123****8901; the phone needs at least 7 characters.
     */
    public static String getMaskedPhone() {
        String phone = getSavedUser().phone;
        return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
    }

    public static void clearUser() {
        PreferencesHelper.remove(User.class);
    }

    /**
     * The user is marked logged in and stored before LoginEvent is sent, so listeners can read it.
     * A main screen starts only when none is open, and the KEY_TV flag picks the TV or phone one.
     */
    public static void login(Context context, User user) {
        AuthorityContext.get().loggedIn();
        saveUser(user);
        RxBus.getDefault().send(new Constant.LoginEvent());
        if (AppManager.getAppManager().getActivity(EntryActivity.class) != null) {
            AppManager.getAppManager().finishActivity(EntryActivity.class);
        }
        if (PreferencesHelper.getData("KEY_TV", Boolean.class)) {
            if (AppManager.getAppManager().getActivity(MainActivity.class) == null) {
                context.startActivity(MainActivity.getLaunchIntent(context));
            }
        } else {
            if (AppManager.getAppManager().getActivity(com.bm.ischool.phone.MainActivity.class) == null) {
                context.startActivity(com.bm.ischool.phone.MainActivity.getLaunchIntent(context));
            }
        }
    }

    public static boolean isTeacher() {
        User user = getSavedUser();
        return user != null && user.isTeacher();
    }

    /**
     * Both the user and the saved class are cleared before LogoutEvent is sent, so listeners find
     * no stored account.
     */
    public static void logout() {
        AuthorityContext.get().loggedOut();
        clearUser();
        PreferencesHelper.remove(SavedClass.class);
        RxBus.getDefault().send(new Constant.LogoutEvent());
    }
}
