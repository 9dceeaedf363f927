package com.bm.ischool;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.ischool.tv.entry.GuilderActivity;
import com.bm.ischool.tv.entry.SplashActivity;

import org.junit.Test;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher under Robolectric and walks the first run as a user would:
 * splash, guide, entry, student login, main tabs; prints the text on each screen. Not part of the
 * test run: `mvn -q test -Dtest=Launch`.
 */
public class Launch extends ServerTestCase {

    @Test
    public void launch() {
        Activity screen = show(start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        // Advances the main looper's clock by two seconds, so work the splash posted with a delay
        // runs and it starts the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GuilderActivity guide = (GuilderActivity) show(follow(screen));
        // Calls the guide's click handler directly, with no view. The guide is then expected to
        // have started the next screen.
        guide.onClick(null);
        screen = show(follow(guide));       // the tv main screen, which sends a new user to the entry
        screen = show(follow(screen));      // entry: student / teacher / school
        click(screen, R.id.student);
        screen = show(follow(screen));      // student login
        type(screen, R.id.et_phone, "13800000003");
        type(screen, R.id.et_pwd, "123456");
        click(screen, R.id.btn_login);
        // Copied into a local that is never reassigned, because the lambda below can't capture
        // screen, which changes.
        Activity login = screen;
        // The login answer comes asynchronously, so this polls until the login screen has asked to
        // start another screen.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        screen = show(follow(login));       // main tabs of a logged-in student
        show(screen);
    }

    private static Activity show(Activity screen) {
        // Runs pending main-thread work first, so the printed tree shows what the screen shows
        // after layout and posted updates.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        return screen;
    }

    private static void print(View view) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("   " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
