package com.bm.ischool;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.phone.account.LoginActivity;
import com.bm.ischool.tv.MainActivity;
import com.bm.ischool.util.UserHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.corelibs.views.ptr.layout.PtrLollipopLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pay.billing.Billing;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import ischool.server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server replacement, started in-process on a free
 * loopback port; the base URL setting points the app at it before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";
    protected static Server server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 takes a free port; the static server starts once and then serves every test class
        // in the run.
        if (server == null) server = Server.start(0);
        // Set again before each class; the app reads this property when its application starts.
        System.setProperty("ischool.server", "http://127.0.0.1:" + server.port() + Server.ROOT);
    }

    /** Closes every screen a test opened, so that no presenter of it hears a later test's events. */
    @After
    public void closeScreens() {
        // Newest screen first, as the back stack would unwind them.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app itself
            }
        }
        started.clear();
        // A paid answer must not carry over into the next test.
        Billing.setPaid(false);
    }

    /** Runs the main looper, where replies and events arrive, until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // A 15-second limit; on timeout the last toast usually carries the app's own error.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Server replies are posted to the main looper, so they run only when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            try {
                // The short sleep lets the network threads move on between polls.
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
        // A screen that finished in onCreate is taken no further, as the system would do.
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        // Runs whatever onResume posted before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Waits for the screen that the activity asks for (permission requests are not screens) and starts it. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Activity from) {
        Intent[] asked = new Intent[1];
        await(() -> {
            // Drains every pending request; intents with no component, such as permission
            // requests, are skipped.
            for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity())
                if (intent.getComponent() != null) {
                    asked[0] = intent;
                    return true;
                }
            return false;
        });
        try {
            // The same intent is passed on, so the new screen receives its extras.
            return start((Class<? extends Activity>) Class.forName(asked[0].getComponent().getClassName()), asked[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the activity asked to start next, or null. */
    protected static Intent next(Activity activity) {
        // The request is consumed, so a second call returns the one after it.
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
        // The phone must match too, because an earlier test's user may still be saved.
        await(() -> UserHelper.getSavedUser() != null && mobile.equals(UserHelper.getUserPhone()));
    }

    /** Starts the tv main screen and shows the tab of that title. */
    protected static Activity openTab(int title) {
        Activity main = start(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(main.getString(title));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Calls the server straight, as the app's POST does, and returns the reply's data; the call must succeed. */
    protected static JsonObject call(String path, String query) {
        try {
            // The query rides on the URL even though the method is POST.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ischool.server") + path + "?" + query).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes the whole reply a single token.
                JsonObject reply = new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
                // Status 0 is success; otherwise the reply itself becomes the failure message.
                assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
                return reply.getAsJsonObject("data");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a student account with password 123456, as the register screen does; returns its id. */
    protected static long register(String mobile) {
        // sendMsg comes first so the server holds the code smsCode returns.
        call("userinfo/sendMsg", "type=0&mobiletype=0&mobile=" + mobile);
        return call("userinfo/register", "password=" + MD5_123456 + "&mobile=" + mobile + "&msg=" + server.smsCode(mobile))
                .getAsJsonObject("userinfo").get("id").getAsLong();
    }

    /** The server's users row of the mobile, or null. */
    protected static JsonObject user(String mobile) {
        for (JsonObject u : server.rows("users"))
            if (mobile.equals(u.get("mobile").getAsString())) return u;
        return null;
    }

    /** The text of the TextView of that id on the screen. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of that id in the view; null when there is no view. */
    protected static String text(View parent, int id) {
        // Accepts null so await can poll for a row that is not shown yet.
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Every visible text in the view, in order, each followed by '|'. */
    protected static String texts(View view) {
        // A hidden view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return "";
        // TextView subclasses such as buttons end the walk here.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /** The list inside the pull-to-refresh layout of that id. */
    @SuppressWarnings("unchecked")
    protected static <T extends AbsListView> T list(Activity activity, int ptr) {
        return ((PtrLollipopLayout<T>) activity.findViewById(ptr)).getPtrView();
    }

    /** The row the list's adapter makes for that position. */
    protected static View row(AbsListView list, int position) {
        // Builds a fresh row from the adapter, so off-screen positions work too; clicks reach only
        // the listeners getView binds.
        return list.getAdapter().getView(position, null, list);
    }

    /** The popup window shown last, or null. */
    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The list in the popup window on show, or null. */
    protected static AbsListView popupRows() {
        PopupWindow popup = popup();
        // A popup that is no longer showing counts as none, so await waits until the next one
        // shows.
        return popup == null || !popup.isShowing() ? null : findList(popup.getContentView());
    }

    /** Taps a row of the filter's drop-down. */
    protected static void choose(int row) {
        AbsListView rows = popupRows();
        // getChildAt gives the row's on-screen view, which must already be laid out.
        rows.performItemClick(rows.getChildAt(row), row, rows.getAdapter().getItemId(row));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AbsListView findList(View view) {
        if (view instanceof AbsListView) return (AbsListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the positive button of the dialog shown last. */
    protected static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A real PNG of that name among the device's pictures, where the gallery pick finds it. */
    protected static void pictureInGallery(String name) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // A real encoded 64×64 image, so a picker that decodes it gets a valid PNG.
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", out);
        }
    }

    /** Glide keeps itself and its disk cache in statics bound to the first test's application: start both afresh, as a new process would. */
    protected static void freshGlide() throws Exception {
        // Both are private statics, reached by reflection.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field wrapper = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        wrapper.setAccessible(true);
        // Clearing the cache wrapper makes Glide build a new one for the current application.
        wrapper.set(null, null);
    }
}
