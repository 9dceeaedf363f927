package com.corelibs.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the outside com.corelibs framework: the open screens. BaseActivity adds each
 * activity in onCreate and removes it in onDestroy.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The running instance of that class, or null; one that is finishing no longer counts. */
    public Activity getActivity(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) return activity;
        }
        return null;
    }

    public void finishActivity(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) activity.finish();
        }
    }

    /** Finishes every open screen; one started afterwards is not affected. */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
