package com.bm.ischool;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.constants.PayTypeFrom;
import com.bm.ischool.model.bean.ClassVideo;
import com.bm.ischool.model.bean.Video;
import com.bm.ischool.tv.video.ClassVideoDetailActivity;
import com.bm.ischool.tv.video.VideoDetailActivity;
import com.pay.billing.Billing;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Class videos (jobs 19 to 21): the 发现 tab by category, paying for a video, the purchase records,
 * and the school videos tab by grade and class.
 */
public class VideoJobsTest extends ServerTestCase {
    /**
     * Counts new students across the tests of this class, so each newStudent call gets a number no
     * earlier call used; the first is 13955000001.
     */
    private static int accounts;

    /** Job 19: 分类 → 小学 → 数学 leaves only that category's videos in the 发现 list. */
    @Test
    public void browsesByCategory() {
        login("13800000003", false);
        Activity main = openTab(R.string.tab_find);
        await(() -> titles(main).contains("初中物理：力与运动"));
        click(main, R.id.w_nav_right_text);
        Activity category = follow(main);
        AbsListView top = (AbsListView) category.findViewById(R.id.lv_category);
        AbsListView sub = (AbsListView) category.findViewById(R.id.gv_category);
        await(() -> sub.getCount() == 2);
        assertEquals("小学", text(top.getChildAt(0), R.id.tv_name));
        // Clicks the second sub-category (position 1) with its adapter item id, as a real tap
        // would.
        sub.performItemClick(sub.getChildAt(1), 1, sub.getAdapter().getItemId(1));
        // Runs the work the click posted to the main looper before waiting on the list.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> titles(main).equals(Arrays.asList("20以内口算技巧")));
    }

    /** Job 19: a paid video asks to pay; once paid the list shows it bought and its detail opens. */
    @Test
    public void paysForAVideoThenOpensIt() {
        newStudent();
        Activity main = openTab(R.string.tab_find);
        await(() -> titles(main).contains("20以内口算技巧"));
        assertEquals("¥9.9", price(main, "20以内口算技巧"));
        tapVideo(main, "20以内口算技巧");
        // Waits for the pay prompt before confirm(), so confirm() never acts on an earlier dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        confirm();
        Activity pay = follow(main);
        assertEquals(PayTypeFrom.VIDEO, pay.getIntent().getSerializableExtra("EXTRA_FROM"));
        assertEquals(9.9, pay.getIntent().getDoubleExtra("EXTRA_TOTAL_PRICE", 0), 0.001);

        // The app never reports a payment to the backend, so the test marks the order paid on the
        // server itself. Both steps happen before the submit.
        Billing.setPaid(true);
        server.paid(pay.getIntent().getStringExtra("EXTRA_ORDER_NUM"), 1);
        click(pay, R.id.ll_zfb);
        click(pay, R.id.btn_submit);
        Activity detail = follow(main);
        assertEquals(ClassVideoDetailActivity.class, detail.getClass());
        await(() -> "20以内口算技巧".equals(text(detail, R.id.tv_video_title)));
        await(() -> "已购买".equals(price(main, "20以内口算技巧")));
    }

    /** Job 19: an unpaid answer from billing leaves the video unbought and opens nothing. */
    @Test
    public void unpaidVideoStaysClosed() {
        newStudent();
        Activity main = openTab(R.string.tab_find);
        await(() -> titles(main).contains("初中物理：力与运动"));
        tapVideo(main, "初中物理：力与运动");
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        confirm();
        Activity pay = follow(main);
        click(pay, R.id.ll_zfb);
        click(pay, R.id.btn_submit);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Drains every started intent until next() gives null. None may open the class video
        // detail, and an intent without a component counts as not opening it.
        for (Intent started; (started = next(main)) != null; )
            assertNotEquals(ClassVideoDetailActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        // The price, not "已购买", shows the video stayed unbought.
        assertEquals("¥19.9", price(main, "初中物理：力与运动"));
    }

    /** Job 20 (M-22): Mine → purchase records lists the bought video, and a tap opens that video. */
    @Test
    public void purchaseRecordOpensTheBoughtVideo() {
        login("13800000003", false);
        Activity main = openTab(R.string.tab_mine);
        click(main, R.id.ll_mine0);
        Activity records = follow(main);
        await(() -> titles(records).contains("看图写话"));
        tapVideo(records, "看图写话");
        Activity detail = follow(records);
        await(() -> "看图写话".equals(text(detail, R.id.tv_video_title)));
    }

    /** Job 21: the 校园视频 tab lists the school's videos; a grade, then a class, narrows the list, and a row opens its detail. */
    @Test
    public void schoolVideosByGradeAndClass() {
        login("13800000003", false);
        Activity main = openTab(R.string.video);
        await(() -> titles(main).equals(Arrays.asList("一年级语文公开课", "数学公开课：认识钟表", "二年级英语公开课")));
        click(main, R.id.ll_second);
        await(() -> popupRows() != null);
        choose(0);
        await(() -> titles(main).equals(Arrays.asList("一年级语文公开课", "数学公开课：认识钟表")));
        click(main, R.id.ll_third);
        // The class popup is refilled after the grade choice, so the test waits for the chosen
        // grade's two classes before choosing.
        await(() -> popupRows() != null && popupRows().getCount() == 2);
        choose(1);
        await(() -> titles(main).equals(Arrays.asList("数学公开课：认识钟表")));
        tapVideo(main, "数学公开课：认识钟表");
        Activity detail = follow(main);
        assertEquals(VideoDetailActivity.class, detail.getClass());
        await(() -> "数学公开课：认识钟表".equals(text(detail, R.id.tv_video_title)));
    }

    // ---------------------------------------------------------------- helpers

    /** The titles of the class videos or, on the 校园视频 tab, the school videos the list holds. */
    private static List<String> titles(Activity screen) {
        AbsListView list = list(screen, R.id.ptr_video);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object video = list.getItemAtPosition(i);
            // The list holds either Video or ClassVideo rows; any other item fails the cast.
            out.add(video instanceof Video ? ((Video) video).title : ((ClassVideo) video).title);
        }
        return out;
    }

    /** The row the list shows for the video, scrolled into view. */
    private static View row(Activity screen, String title) {
        AbsListView list = list(screen, R.id.ptr_video);
        // A title not in the list gives -1, which is why callers await the title first.
        int position = titles(screen).indexOf(title);
        list.setSelection(position);
        // Idling lets the list lay out after setSelection, so the row exists as a child.
        shadowOf(Looper.getMainLooper()).idle();
        // Child views are indexed from the first visible position, not the adapter. Position 7
        // with first visible 5 is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Gives the row's price text, such as "¥9.9", or "已购买" once bought.
     */
    private static String price(Activity screen, String title) {
        return text(row(screen, title), R.id.tv_price);
    }

    private static void tapVideo(Activity screen, String title) {
        AbsListView list = list(screen, R.id.ptr_video);
        int position = titles(screen).indexOf(title);
        list.performItemClick(row(screen, title), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a new student (a 13955 number unique to this class) and logs in through the app. */
    private static void newStudent() {
        // %06d pads the count to six digits, so 13955 plus it makes an 11-digit number while the
        // count stays under 1000000.
        String mobile = String.format("13955%06d", ++accounts);
        register(mobile);
        login(mobile, false);
    }
}
