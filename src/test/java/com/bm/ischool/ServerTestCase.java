package com.bm.ischool;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bm.ischool.phone.account.LoginActivity;
import com.bm.ischool.util.UserHelper;
import com.pay.billing.Billing;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ischool.server.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server replacement, started in-process on a free
 * loopback port; the base URL setting points the app at it before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected static Server server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) server = Server.start(0);
        System.setProperty("ischool.server", "http://127.0.0.1:" + server.port() + Server.ROOT);
    }

    /** Closes every screen a test opened, so that no presenter of it hears a later test's events. */
    @After
    public void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app itself
            }
        }
        started.clear();
        Billing.setPaid(false);
    }

    /** Runs the main looper, where replies and events arrive, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts a screen as the system would; one that finishes in onCreate is not shown. Requests
     * for screens left over from earlier steps are dropped first, so that follow() sees only the
     * ones made from here on.
     */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        started.add(controller);
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Waits for the screen that the activity asks for (permission requests are not screens) and starts it. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Activity from) {
        Intent[] asked = new Intent[1];
        await(() -> {
            for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity())
                if (intent.getComponent() != null) {
                    asked[0] = intent;
                    return true;
                }
            return false;
        });
        try {
            return start((Class<? extends Activity>) Class.forName(asked[0].getComponent().getClassName()), asked[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the activity asked to start next, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the app's own login screen; seed accounts all use 123456. */
    protected static void login(String mobile, boolean teacher) {
        LoginActivity login = start(LoginActivity.class, LoginActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), teacher));
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        await(() -> UserHelper.getSavedUser() != null && mobile.equals(UserHelper.getUserPhone()));
    }
}
