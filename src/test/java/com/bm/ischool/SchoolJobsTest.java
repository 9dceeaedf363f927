package com.bm.ischool;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.constants.PayTypeFrom;
import com.bm.ischool.model.bean.School;
import com.bm.ischool.phone.main.SelectCityActivity;
import com.bm.ischool.phone.mine.PayRecordActivity;
import com.bm.ischool.phone.school.SchoolActivity;
import com.google.gson.JsonObject;
import com.pay.billing.Billing;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Schools (job 22) from the tv Home tab's 我的学校: the list of the chosen city with its area and
 * level filters and search, the detail, applying, paying the tuition and transferring.
 */
public class SchoolJobsTest extends ServerTestCase {
    /**
     * The chosen city's two schools, in the order the unfiltered list shows them.
     */
    private static final String PRIMARY = "武汉市洪山实验小学", MIDDLE = "武昌区第一初级中学";
    /**
     * Static, because JUnit makes a new instance for each test and every test must register a
     * mobile not used before.
     */
    private static int accounts;

    /** Job 22, M-05: a user without a school browses the city's schools by area, then by level. */
    @Test
    public void browsesSchoolsByAreaAndLevel() {
        newStudent(0);
        Activity schools = openMySchool();
        assertEquals(SchoolActivity.class, schools.getClass());
        await(() -> names(schools).equals(Arrays.asList(PRIMARY, MIDDLE)));

        click(schools, R.id.ll_second);
        await(() -> popupRows() != null);
        // Area row 0 keeps only PRIMARY and becomes the filter's label.
        choose(0);
        await(() -> names(schools).equals(Arrays.asList(PRIMARY)));
        assertEquals("洪山区", text(schools, R.id.tv_second));

        // Resetting with the first filter brings both schools back, so the level result below
        // comes from the level filter alone.
        click(schools, R.id.ll_first);
        await(() -> names(schools).size() == 2);
        click(schools, R.id.ll_third);
        // The level drop-down holds four rows, and row 1 is 小学.
        await(() -> popupRows() != null && popupRows().getCount() == 4);
        choose(1);
        await(() -> names(schools).equals(Arrays.asList(PRIMARY)));
        assertEquals("小学", text(schools, R.id.tv_third));
    }

    /** Job 22: 搜索 on the school list hands the key back to the list, which shows the matching school. */
    @Test
    public void searchesSchools() {
        newStudent(0);
        Activity schools = openMySchool();
        await(() -> names(schools).size() == 2);
        click(schools, R.id.w_nav_right_text);
        Activity search = follow(schools);
        type(search, R.id.et_search, "初级中学");
        click(search, R.id.tv_search);
        assertTrue(search.isFinishing());
        await(() -> names(schools).equals(Arrays.asList(MIDDLE)));
    }

    /** Job 22: a school's detail offers applying; the application with the ID card photos puts the user in it. */
    @Test
    public void appliesForAdmission() throws IOException {
        long user = newStudent(0);
        pictureInGallery("card.png");
        Activity schools = openMySchool();
        await(() -> names(schools).size() == 2);
        // row() scrolls the school into view first, so the click reaches a laid-out row with its
        // listener.
        row(schools, 0).findViewById(R.id.parent).performClick();
        Activity detail = follow(schools);
        await(() -> PRIMARY.equals(text(detail, R.id.tv_name)));
        // A user who is in no school gets no pay button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
        click(detail, R.id.btn_apply);
        Activity apply = follow(detail);
        type(apply, R.id.et_reason, "就近入学");
        // Both ID card slots pick the picture pictureInGallery inserted.
        click(apply, R.id.iv_card_p);
        click(apply, R.id.iv_card_n);
        click(apply, R.id.w_nav_right_text);
        await(apply::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        // The newest enrols row is the application just sent.
        JsonObject enrol = server.rows("enrols").get(server.rows("enrols").size() - 1);
        assertEquals(user, enrol.get("userinfoid").getAsLong());
        assertEquals("就近入学", enrol.get("reason").getAsString());
    }

    /** Job 22: in the user's own school the tuition is paid; a paid answer opens the pay records. */
    @Test
    public void paysTheTuition() {
        // In school 1, 我的学校 opens the school's detail rather than the list.
        newStudent(1);
        Activity detail = openMySchool();
        await(() -> PRIMARY.equals(text(detail, R.id.tv_name)));
        click(detail, R.id.btn_pay);
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("本期学费1500.00元，是否现在缴纳？", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Activity pay = follow(detail);
        assertEquals(PayTypeFrom.SCHOOL, pay.getIntent().getSerializableExtra("EXTRA_FROM"));

        Billing.setPaid(true);
        // Marks this order paid on the server so that the pay records list it.
        server.paid(pay.getIntent().getStringExtra("EXTRA_ORDER_NUM"), 1);
        click(pay, R.id.ll_zfb);
        click(pay, R.id.btn_submit);
        Activity records = follow(pay);
        assertEquals(PayRecordActivity.class, records.getClass());
        await(() -> visibleText(records).contains(PRIMARY + "学费"));
    }

    /** Job 22: 转学 from the user's own school, picking another school in the list, moves the user there. */
    @Test
    public void transfersToAnotherSchool() {
        long user = newStudent(1);
        Activity detail = openMySchool();
        await(() -> PRIMARY.equals(text(detail, R.id.tv_name)));
        click(detail, R.id.btn_transfer);
        Activity picker = follow(detail);
        await(() -> names(picker).size() == 2);
        // Picker row 1 is the other school, which the check below expects to be school 2.
        row(picker, 1).findViewById(R.id.cb).performClick();
        click(picker, R.id.w_nav_right_text);
        await(picker::isFinishing);
        assertEquals("转学成功", ShadowToast.getTextOfLatestToast());
        for (JsonObject u : server.rows("users"))
            if (u.get("id").getAsLong() == user) assertEquals(2, u.get("schoolid").getAsLong());
    }

    // ---------------------------------------------------------------- helpers

    /** Chooses 武汉市 on the city screen, then opens 我的学校 on the tv Home tab. */
    private static Activity openMySchool() {
        SelectCityActivity city = start(SelectCityActivity.class, SelectCityActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        ListView cities = (ListView) city.findViewById(R.id.lv_city);
        await(() -> cities.getCount() > 0);
        // Position 0 is 武汉市, the city whose schools the tests expect.
        cities.performItemClick(null, 0, 0);
        Activity main = openTab(R.string.tab_main);
        await(() -> main.findViewById(R.id.my_school) != null);
        click(main, R.id.my_school);
        return follow(main);
    }

    /**
     * Reads the School items rather than row views, so rows off screen still count.
     */
    private static List<String> names(Activity schools) {
        AbsListView list = list(schools, R.id.ptr);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) out.add(((School) list.getItemAtPosition(i)).name);
        return out;
    }

    /** The row the list shows at that position, scrolled into view. */
    private static View row(Activity schools, int position) {
        AbsListView list = list(schools, R.id.ptr);
        // setSelection and then an idle lay the row out; the child index is counted from the first
        // visible position.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Unlike texts(), this walks hidden views too and ends each text with a newline.
     */
    private static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                out.append(visibleText(((android.view.ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    private static String visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    /** Registers a new student (a 13956 number unique to this class), in the school when above 0, and logs in. */
    private static long newStudent(long school) {
        // The prefix plus a six-digit counter, e.g. 13956000001 for the first account;
        // StoreJobsTest uses 13925, so the two classes never collide.
        String mobile = String.format("13956%06d", ++accounts);
        long id = register(mobile);
        // A new registration has no school; transfer/change puts the user into the given one.
        if (school > 0) call("transfer/change", "userinfoid=" + id + "&schoolid=" + school);
        login(mobile, false);
        return id;
    }
}
