package com.bm.ischool;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.constants.Constant;
import com.bm.ischool.phone.WebActivity;
import com.bm.ischool.phone.account.AlterPwdActivity;
import com.bm.ischool.phone.account.LoginActivity;
import com.bm.ischool.phone.teacher.TeacherEditActivity;
import com.bm.ischool.tv.DevelopingActivity;
import com.bm.ischool.tv.MainActivity;
import com.bm.ischool.tv.entry.EntryActivity;
import com.bm.ischool.tv.mine.AdviceActivity;
import com.bm.ischool.tv.mine.CollectionActivity;
import com.bm.ischool.tv.mine.EditActivity;
import com.bm.ischool.tv.mine.PayRecordActivity;
import com.bm.ischool.tv.mine.RecordActivity;
import com.bm.ischool.tv.mine.SettingActivity;
import com.bm.ischool.util.UserHelper;
import com.bumptech.glide.Glide;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 27–36: the Mine tabs of students and teachers, the screens they open and the teacher's home
 * tab, on the tv set that the launcher reaches.
 */
public class MineJobsTest extends ServerTestCase {
    /**
     * Static because JUnit makes a new instance for each test. Each register() call gets a number
     * no earlier test in this class used.
     */
    private static int accounts;
    /**
     * Per test. It keeps start requests already drained from the application, so a later asked()
     * can still find them.
     */
    private final List<Intent> asked = new ArrayList<>();

    /** Job 27: nickname, gender, ID card and e-mail are saved on done, a cancelled edit keeps the confirmed value; a gallery pick becomes the head. */
    @Test
    public void editProfile() throws IOException {
        String mobile = register();
        tap(mine(mobile), R.id.w_nav_right_icon);
        EditActivity edit = open(EditActivity.class);
        click(edit, R.id.ll_edit1);
        input("晓晓");
        click(edit, R.id.ll_edit2);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).setSelectedIndex(0);
        confirm();
        click(edit, R.id.ll_edit3);
        input("42011120100301002X");
        click(edit, R.id.ll_edit4);
        input("xiao@example.com");
        // The ID card and e-mail are reopened with other valid values and then cancelled. The
        // values confirmed above must be the ones saved.
        click(edit, R.id.ll_edit3);
        cancel("420111201003010036");
        click(edit, R.id.ll_edit4);
        cancel("other@example.com");
        assertEquals("女", text(edit, R.id.tv_gender));
        click(edit, R.id.btn_done);
        // The toast appears only after the server answers, so it is awaited, not asserted.
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject user = user(mobile);
        assertEquals("晓晓", user.get("nickname").getAsString());
        assertEquals(0, user.get("gender").getAsInt());
        assertEquals("42011120100301002X", user.get("idcard").getAsString());
        assertEquals("xiao@example.com", user.get("email").getAsString());

        tap(mine(mobile), R.id.iv_avatar);
        edit = open(EditActivity.class);
        pictureInGallery("head.png");
        click(edit, R.id.ll_avatar);
        ((ViewGroup) popup().getContentView().findViewById(R.id.w_menus)).getChildAt(1).performClick();
        // The server stores an uploaded head under a path starting with upload/head/.
        await(() -> user(mobile).get("head").getAsString().startsWith("upload/head/"));
    }

    /** Job 29 and M-12: the push switch is sent to the server and still shows its new state when settings reopen. */
    @Test
    public void pushSwitchPersists() {
        String mobile = register();
        Fragment mine = mine(mobile);
        tap(mine, R.id.w_nav_back);
        SettingActivity setting = open(SettingActivity.class);
        // A new account starts with the switch checked. After one tap the server holds issend 1
        // and the saved user push 1. When reopened, the switch shows unchecked.
        assertTrue(((SwitchButton) setting.findViewById(R.id.switcher)).isChecked());
        click(setting, R.id.switcher);
        await(() -> user(mobile).get("issend").getAsInt() == 1 && UserHelper.getSavedUser().push == 1);
        // The screen is closed and opened again from the Mine tab, so its state is rebuilt rather
        // than left over in the old views.
        setting.finish();
        tap(mine, R.id.w_nav_back);
        setting = open(SettingActivity.class);
        assertFalse(((SwitchButton) setting.findViewById(R.id.switcher)).isChecked());
    }

    /** Job 29: clearing the cache empties Glide's disk cache and the size shown drops to 0B. */
    @Test
    public void clearCache() throws Exception {
        freshGlide();
        Fragment mine = mine("13800000003");
        // 1536 bytes in Glide's photo cache dir make the shown size nonzero. MineRulesTest shows
        // this file as 1.50KB.
        try (OutputStream out = new FileOutputStream(new File(Glide.getPhotoCacheDir(mine.getActivity()), "cached"))) {
            out.write(new byte[1536]);
        }
        tap(mine, R.id.w_nav_back);
        SettingActivity setting = open(SettingActivity.class);
        assertNotEquals("0B", text(setting, R.id.tv_cache_size));
        click(setting, R.id.ll_setting2);
        // Clearing waits for the confirm dialog; the toast and the 0B are checked right after it.
        confirm();
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0B", text(setting, R.id.tv_cache_size));
    }

    /** Job 29: about and help open web pages with the server's text. */
    @Test
    public void aboutAndHelp() {
        tap(mine("13800000003"), R.id.w_nav_back);
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.ll_setting3);
        // The settings screen fetches the page text before it asks for WebActivity, so the start
        // request is awaited.
        await(() -> asked(WebActivity.class, false) != null);
        WebActivity about = open(WebActivity.class);
        assertEquals("关于我们", text(about, R.id.w_nav_title));
        // The page is loaded as data with a base URL, so the server's text is looked for in that
        // data.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("智慧校园"));
        // The settings screen stays open behind the first page, so its help entry can still be
        // tapped.
        click(setting, R.id.ll_setting4);
        await(() -> asked(WebActivity.class, false) != null);
        assertEquals("帮助中心", text(open(WebActivity.class), R.id.w_nav_title));
    }

    /** Job 29: changing the password on one's own account ends the session; the new password logs in. */
    @Test
    public void changePassword() {
        String mobile = register();
        tap(mine(mobile), R.id.w_nav_back);
        click(open(SettingActivity.class), R.id.ll_setting1);
        AlterPwdActivity alter = open(AlterPwdActivity.class);
        type(alter, R.id.et_old_pwd, "123456");
        type(alter, R.id.et_new_pwd, "abc12345");
        click(alter, R.id.btn_sure);
        // The password change clears the saved user and asks for the entry screen. remove is false
        // because nothing opens it.
        await(() -> asked(EntryActivity.class, false) != null);
        assertNull(UserHelper.getSavedUser());

        // The altered-password screen serves only as the Context for the login intent.
        LoginActivity login = start(LoginActivity.class, LoginActivity.getLaunchIntent(alter, false));
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "abc12345");
        click(login, R.id.btn_login);
        await(() -> UserHelper.getSavedUser() != null);
        assertEquals(mobile, UserHelper.getUserPhone());
    }

    /** Job 29: logging out closes the app's screens and opens the entry screen. */
    @Test
    public void logout() {
        Fragment mine = mine("13800000003");
        tap(mine, R.id.w_nav_back);
        click(open(SettingActivity.class), R.id.btn_logout);
        confirm();
        assertNull(UserHelper.getSavedUser());
        // Logout finishes the main screen that hosts the Mine tab.
        assertTrue(mine.getActivity().isFinishing());
        assertNotNull(asked(EntryActivity.class, true));
    }

    /** Job 30: the pay records list the server's payments. */
    @Test
    public void payRecords() {
        tap(mine("13800000003"), R.id.ll_mine1);
        PayRecordActivity records = open(PayRecordActivity.class);
        // The adapter is taken before the list loads; its count is polled until the server's rows
        // arrive.
        ListAdapter adapter = list(records, R.id.ptr).getAdapter();
        await(() -> adapter.getCount() > 0);
        // A null convertView makes the adapter build a fresh row just for inspection.
        assertEquals("缴费项目：2016年秋季学费", text(adapter.getView(0, null, list(records, R.id.ptr)), R.id.tv_des));
    }

    /** Job 31: collections list the collected products; add to cart and cancel through the menu reach the server. */
    @Test
    public void collections() {
        String mobile = register();
        long uid = user(mobile).get("id").getAsLong();
        // type=0 adds product 2 to this user's collection, so the list below must hold exactly one
        // row.
        call("collect/saveOrRemove", "productid=2&userinfoid=" + uid + "&type=0");
        tap(mine(mobile), R.id.ll_mine3);
        AbsListView list = list(open(CollectionActivity.class), R.id.ptr);
        await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("学生作业本10本", text(row, R.id.tv_name));

        addToCart(row);
        // Exactly one cart row for this user shows the add happened once.
        assertEquals(1, server.rows("carts").stream().filter(c -> c.get("userinfoid").getAsLong() == uid).count());

        // The long press is sent straight to the listener for position 0. The first entry of the
        // menu it opens cancels the collection.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, list.getAdapter().getItemId(0));
        ((ViewGroup) popup().getContentView().findViewById(R.id.w_menus)).getChildAt(0).performClick();
        await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 0);
        assertFalse(server.rows("collects").stream().anyMatch(c -> c.get("userinfoid").getAsLong() == uid));
    }

    /** Job 32: browse history lists viewed products newest first, adds one to the cart and clears on the server. */
    @Test
    public void browseHistory() {
        String mobile = register();
        long uid = user(mobile).get("id").getAsLong();
        // Viewing products 3 and then 4 as this user records both. Row 0 is product 4, the newest,
        // as the cart check below confirms.
        call("product/info", "id=3&userinfoid=" + uid);
        call("product/info", "id=4&userinfoid=" + uid);
        tap(mine(mobile), R.id.ll_mine2);
        RecordActivity records = open(RecordActivity.class);
        ListAdapter adapter = list(records, R.id.ptr).getAdapter();
        await(() -> adapter.getCount() == 2);
        View row = adapter.getView(0, null, list(records, R.id.ptr));
        assertEquals("一年级数学同步练习", text(row, R.id.tv_name));

        addToCart(row);
        assertTrue(server.rows("carts").stream().anyMatch(c -> c.get("userinfoid").getAsLong() == uid && c.get("productid").getAsLong() == 4));

        click(records, R.id.w_nav_right_text);
        confirm();
        await(() -> "浏览记录已清空".equals(ShadowToast.getTextOfLatestToast()));
        // With no records left, the list's empty view shows.
        assertEquals(View.VISIBLE, records.findViewById(R.id.empty).getVisibility());
        assertFalse(server.rows("records").stream().anyMatch(r -> r.get("userinfoid").getAsLong() == uid));
    }

    /** Job 33: advice is stored by the server and the screen closes. */
    @Test
    public void advice() {
        String mobile = register();
        long uid = user(mobile).get("id").getAsLong();
        tap(mine(mobile), R.id.ll_mine5);
        AdviceActivity advice = open(AdviceActivity.class);
        type(advice, R.id.et_advice, "希望增加作业提醒");
        click(advice, R.id.btn_submit);
        // The screen closes only once the server has accepted the advice.
        await(advice::isFinishing);
        assertTrue(server.rows("feedbacks").stream().anyMatch(f -> f.get("userinfoid").getAsLong() == uid
                && f.get("content").getAsString().equals("希望增加作业提醒")));
    }

    /** Job 35: logged in, the Mine tab shows the name; once the session ends it offers login and its entries lead to the entry screen. */
    @Test
    public void mineHeader() {
        Fragment mine = mine("13800000003");
        assertEquals("小明", text(mine.getView(), R.id.tv_name));
        assertEquals("账号：13800000003", text(mine.getView(), R.id.tv_account));
        assertEquals(View.GONE, mine.getView().findViewById(R.id.ll_login_actions).getVisibility());

        // The session ends only on the device. Leaving the tab and coming back makes Mine render
        // the logged-out state.
        UserHelper.clearUser();
        MainActivity main = (MainActivity) mine.getActivity();
        tab(main, R.string.tab_store);
        mine = tab(main, R.string.tab_mine);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.ll_login_actions).getVisibility());
        assertEquals(View.GONE, mine.getView().findViewById(R.id.ll_account).getVisibility());
        tap(mine, R.id.ll_mine3);
        // Logged out, collections must not open; the app asks for the entry screen instead. Both
        // requests are consumed.
        assertNull(asked(CollectionActivity.class, true));
        assertNotNull(asked(EntryActivity.class, true));
    }

    /** Job 36: the entry screen's school entrance opens the "in development" page with its title. */
    @Test
    public void developingPlaceholder() {
        // The entry request opened next is the one the main screen makes.
        main();
        click(open(EntryActivity.class), R.id.school);
        assertEquals("学校入口", text(open(DevelopingActivity.class), R.id.w_nav_title));
    }

    /** Jobs 28 and 35: the teacher's Mine tab shows the name and opens the teacher profile, whose gallery pick becomes the head. */
    @Test
    public void teacherEdit() throws IOException {
        login("13800000002", true);
        Fragment mine = tab(main(), R.string.tab_mine);
        assertEquals("张老师", text(mine.getView(), R.id.tv_name));
        tap(mine, R.id.iv_avatar);
        TeacherEditActivity edit = open(TeacherEditActivity.class);
        assertEquals("13800000002", text(edit, R.id.tv_account));
        pictureInGallery("head.png");
        click(edit, R.id.ll_avatar);
        ((ViewGroup) popup().getContentView().findViewById(R.id.w_menus)).getChildAt(1).performClick();
        await(() -> user("13800000002").get("head").getAsString().startsWith("upload/head/"));
    }

    /** Job 34: the teacher's home shows ads, the notice and products; the class picked stays chosen after a restart and opens the shortcuts. */
    @Test
    public void teacherHome() {
        login("13800000001", true);
        MainActivity main = main();
        // Each tab's fragment is tagged with its tab title.
        View home = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_main)).getView();
        ListView products = (ListView) ((PtrAutoLoadMoreLayout<?>) home.findViewById(R.id.ptr_home)).getPtrView();
        // The ad pager is the first child of v_ad.
        ViewPager ads = (ViewPager) ((ViewGroup) home.findViewById(R.id.v_ad)).getChildAt(0);
        // Class, products, notice and ads load separately, so all four are awaited before anything
        // is checked.
        await(() -> text(home, R.id.tv_class).equals("一年级1班") && products.getAdapter().getCount() > 1
                && !text(home, R.id.tv_notification).isEmpty() && ads.getAdapter() != null);
        assertEquals(3, ads.getAdapter().getCount());

        home.findViewById(R.id.tv_class).performClick();
        ListView classes = (ListView) popup().getContentView();
        // Position 1 is the second class, 一年级2班.
        classes.performItemClick(null, 1, 0);
        assertEquals("一年级2班", text(home, R.id.tv_class));
        // A fresh main screen must restore the picked class, not the first one.
        main.finish();
        View again = main().getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_main)).getView();
        await(() -> text(again, R.id.tv_class).equals("一年级2班"));

        again.findViewById(R.id.homework).performClick();
        assertEquals("作业管理", text(open(DevelopingActivity.class), R.id.w_nav_title));
    }

    private static MainActivity main() {
        // Started with the application as Context, so it does not depend on any screen still
        // running.
        return start(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
    }

    /** Logs in, starts the tv main screen, lets its profile refresh arrive and shows its Mine tab. */
    private static Fragment mine(String mobile) {
        // Logs in only when no user is saved, so a session started earlier in the test is kept.
        if (UserHelper.getSavedUser() == null) login(mobile, false);
        boolean[] refreshed = {false};
        // The subscription is made before the main screen starts, so its profile refresh event
        // can't be missed. It is dropped afterwards so it doesn't outlive this call.
        Subscription refresh = RxBus.getDefault().toObservable(Constant.UserInfoUpdatedEvent.class).subscribe(event -> refreshed[0] = true);
        MainActivity main = main();
        // A one-element array, because the lambda can only capture effectively final variables.
        await(() -> refreshed[0]);
        refresh.unsubscribe();
        return tab(main, R.string.tab_mine);
    }

    private static Fragment tab(MainActivity main, int title) {
        String tag = main.getString(title);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // Idling commits the tab's fragment transaction before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void tap(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The request to start a screen of this type that the app made, or null; taken off the list if remove. */
    private Intent asked(Class<? extends Activity> type, boolean remove) {
        // getNextStartedActivity takes each request off the shadow's queue, so all of them are
        // moved into asked for later calls.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) asked.add(intent);
        for (Intent intent : asked) {
            // Requests without a component are never matched.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                // Returning right after the removal ends the loop before it reads the changed
                // list. The earliest matching request wins.
                if (remove) asked.remove(intent);
                return intent;
            }
        }
        return null;
    }

    /** Starts the screen of this type that the app asked for. */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = asked(type, true);
        // Fails with the screen's name if the app never asked for it.
        assertNotNull("not started: " + type.getSimpleName(), intent);
        return start(type, intent);
    }

    /** Taps the row's cart icon and confirms the standard picker. */
    private static void addToCart(View row) {
        row.findViewById(R.id.iv_cart).performClick();
        // The picker is a popup that appears asynchronously.
        await(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.ok).performClick();
        await(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void input(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        confirm();
    }

    /** Types a valid value into the open dialog and cancels it. */
    private static void cancel(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        // The negative button dismisses without saving.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers an own student account with password 123456, as the register screen would. */
    private static String register() {
        // For example, call 1 gives 13940000001. MineRulesTest uses 13941 and OrderJobsTest 13953,
        // so the classes don't collide. The number keeps 11 digits only up to 999999 calls.
        String mobile = String.format("13940%06d", ++accounts);
        register(mobile);
        return mobile;
    }
}
