package com.bm.ischool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.tv.MainActivity;
import com.bm.ischool.tv.entry.EntryActivity;
import com.bm.ischool.tv.entry.GuilderActivity;
import com.bm.ischool.tv.entry.SplashActivity;
import com.bm.ischool.util.UserHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher path: splash and guide, the entry screen's role logins, the main tab host (tv set,
 * which the launcher reaches).
 */
public class EntryJobsTest extends ServerTestCase {

    /** Job 1: the first run shows the guide and leaves it for the main screen; a later run goes to the main screen directly. */
    @Test
    public void splashShowsGuideOnlyOnFirstRun() {
        Activity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Two seconds of clock covers the splash's delay before it moves on.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        GuilderActivity guide = (GuilderActivity) follow(splash);
        lastPage(guide).performClick();
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // On a second run the first-run state is already saved, so the splash goes straight to the
        // main screen.
        Activity again = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    /** Job 1: a swipe left on the guide's last page sends several MOVE events but leaves for the main screen once. */
    @Test
    public void swipeLeavesGuideOnce() {
        Activity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        GuilderActivity guide = (GuilderActivity) follow(splash);
        View lastPage = lastPage(guide);
        // x goes from 300 to 250 to 200 at y 100, a leftward drag of 100 px with two MOVE events.
        // Each one could trigger the exit.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250},
                {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}})
            lastPage.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], 100, 0));
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
        // next consumes the started intents one by one, so null proves only one start happened.
        assertNull(next(guide));
    }

    /** The guide's last page, the one that leaves it. */
    private static View lastPage(GuilderActivity guide) {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guilder);
        // The jump to the last page has no animation. Idling lets the pager attach that page.
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View lastPage = null;
        // The pager keeps neighbouring pages as children too, so the last page is found as the
        // child with a click listener. The result is null if none has one.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).hasOnClickListeners()) lastPage = pager.getChildAt(i);
        return lastPage;
    }

    /** Job 2: the entry's role buttons open the matching login; a teacher account is refused on the student login and lands on the teacher's tabs. */
    @Test
    public void entryRoleLogin() {
        Activity main = start(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        Activity entry = follow(main);
        assertTrue(entry instanceof EntryActivity);

        click(entry, R.id.student);
        Activity student = follow(entry);
        // A teacher's mobile is used on the student login.
        logIn(student, "13800000001");
        await(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserHelper.getSavedUser());

        click(entry, R.id.teacher);
        Activity teacher = follow(entry);
        logIn(teacher, "13800000001");
        await(() -> UserHelper.getSavedUser() != null);
        assertTrue(UserHelper.isTeacher());
        // A successful login finishes both the login screen and the entry screen.
        assertTrue(teacher.isFinishing() && entry.isFinishing());
        assertArrayEquals(new String[]{"首页", "商城", "我的"}, tabs(follow(teacher)));
    }

    /** Job 6: a student's main screen has five tabs, refreshes the profile on resume and asks for location; a denial shows the locate-failed hint. */
    @Test
    public void studentMainTabs() {
        login("13800000003", false);
        // A stale nickname is saved first, so the refresh on resume can be seen.
        User stale = UserHelper.getSavedUser();
        stale.nickname = "旧昵称";
        UserHelper.saveUser(stale);

        Activity main = start(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        await(() -> !"旧昵称".equals(UserHelper.getSavedUser().nickname));
        assertEquals("小明", UserHelper.getSavedUser().nickname);
        assertArrayEquals(new String[]{"首页", "发现", "校园视频", "商城", "我的"}, tabs(main));

        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        // The denial is fed straight to the callback with request code 0.
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        assertEquals(main.getString(R.string.home_locale_failed),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    private static void logIn(Activity login, String mobile) {
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
    }

    /** The tab tags in their order on the host. */
    private static String[] tabs(Activity main) {
        TabHost host = (TabHost) main.findViewById(android.R.id.tabhost);
        // Five is the most tabs any role gets. Each tag is stored at its host index, and the array
        // is trimmed to the tags found.
        String[] tags = new String[5];
        int count = 0;
        for (String tag : new String[]{"首页", "发现", "校园视频", "商城", "我的"}) {
            // Tags a role lacks are skipped.
            if (shadowOf(host).getSpecByTag(tag) == null) continue;
            host.setCurrentTabByTag(tag);
            tags[host.getCurrentTab()] = tag;
            count++;
        }
        // Returns to the first tab so the host is not left on another tab.
        host.setCurrentTab(0);
        return Arrays.copyOf(tags, count);
    }
}
