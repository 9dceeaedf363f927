/*
 * Drives the tv app through Robolectric against the server that ServerTestCase holds. Each test
 * logs in a seeded student or teacher, opens an entry from the home tab, and waits for the
 * screen's data. It then checks views, started intents, toasts, dialogs or the rows the server
 * stored. openFromHome and openAsTeacherOfClass2 return the activity the tapped entry started,
 * pickTime drives the time dialog, last reads a table's newest row, and newStudentInClass2 builds
 * a fresh student placed in class 2 for the notice test.
 */
package com.bm.ischool;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.model.bean.MonitorInfo;
import com.bm.ischool.model.bean.Notice;
import com.bm.ischool.phone.main.AddCourseActivity;
import com.bm.ischool.tv.MainActivity;
import com.bm.ischool.tv.main.CourseDetailActivity;
import com.bm.ischool.tv.monitor.MonitorDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A school's daily life (jobs 23 to 26) from the tv Home tabs: monitor, my status, timetable and
 * notices, for a student and for a teacher of the class.
 */
public class CampusJobsTest extends ServerTestCase {
    /**
     * Counts the students that newStudentInClass2 makes; being static, it keeps rising across
     * tests in one run, so each new mobile number differs.
     */
    private static int accounts;

    /** Job 23: 监控 shows the class and public cameras, which open live, and the playbacks by day. */
    @Test
    public void monitorShowsCamerasAndPlaybacks() {
        login("13800000003", false);
        Activity monitor = openFromHome(R.id.monitor);
        ViewGroup publics = (ViewGroup) monitor.findViewById(R.id.gv_public);
        // The public camera grid fills only once the data arrives, so the check waits for all
        // three cells before it reads or clicks one.
        await(() -> publics.getChildCount() == 3);
        assertEquals("校门口", text(publics.getChildAt(0), R.id.tv_standard));
        publics.getChildAt(0).performClick();
        // next(monitor) gives the intent the click started; the camera travels in it as a
        // serialized MonitorInfo whose url names the live video.
        MonitorInfo gate = (MonitorInfo) next(monitor).getSerializableExtra("EXTRA_VIDEO_ID");
        assertTrue(gate.url.endsWith("static/video/gate.mp4"));

        ((ViewGroup) monitor.findViewById(R.id.menu)).getChildAt(1).performClick();
        RecyclerView playback = (RecyclerView) monitor.findViewById(R.id.playback);
        await(() -> playback.getAdapter() != null && playback.getAdapter().getItemCount() == 5);
        // RecyclerView creates its child views only during layout, so the test measures and lays
        // it out at an exact 480 by 2000 pixel size; without this, getChildAt finds no rows.
        playback.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        playback.layout(0, 0, 480, 2000);
        // The row checked is child index 1, and the teacher and parent-click checks below rely on
        // that position.
        View first = playback.getChildAt(1);
        assertTrue(text(first, R.id.tv_teacher).contains("王芳"));
        first.findViewById(R.id.parent).performClick();
        assertEquals(MonitorDetailActivity.class.getName(), next(monitor).getComponent().getClassName());
    }

    /** Job 24: 我的学籍 shows the student's archive. */
    @Test
    public void myStatusShowsTheArchive() {
        login("13800000003", false);
        Activity status = openFromHome(R.id.my_status);
        // The archive loads later, so the first field is awaited; the other fields are then read
        // without waiting.
        await(() -> text(status, R.id.tv_no).contains("XJ420111201003010001"));
        assertTrue(text(status, R.id.tv_name).contains("李明"));
        assertTrue(text(status, R.id.tv_school).contains("武汉市洪山实验小学"));
    }

    /** Job 25: the student's week grid opens a course's detail; 下一周 moves the week on. */
    @Test
    public void timetableShowsTheWeekAndOpensACourse() {
        login("13800000003", false);
        Activity timetable = openFromHome(R.id.my_timetable);
        GridView grid = (GridView) timetable.findViewById(R.id.gv_course);
        // The grid counts 63 cells even before data arrives, so the wait also needs cell 0 to read
        // 语文, which shows the week has loaded.
        await(() -> grid.getCount() == 63 && "语文".equals(grid.getItemAtPosition(0)));
        assertEquals("数学", grid.getItemAtPosition(7));
        // An empty string marks a cell with no course.
        assertEquals("", grid.getItemAtPosition(5));
        // The week label is kept so the check after 下一周 can show that it changed.
        String week = text(timetable, R.id.tv_period);

        // The click passes a null view with position 7 and id 7, so the grid's listener must work
        // from the position alone.
        grid.performItemClick(null, 7, 7);
        Activity detail = follow(timetable);
        assertEquals(CourseDetailActivity.class, detail.getClass());
        await(() -> text(detail, R.id.tv_course).contains("数学"));

        // A one-element array lets the anonymous observer count onChanged calls, since it may only
        // capture effectively final locals.
        int[] renders = {0};
        // The observer is registered after the detail check, so it counts only the changes the
        // next-week load makes.
        grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                renders[0]++;
            }
        });
        click(timetable, R.id.tv_next);
        // This is asserted right after the click with no wait, so the label must change at once;
        // the data is awaited below.
        assertNotEquals(week, text(timetable, R.id.tv_period));
        // A render count above zero shows the adapter was notified, and 语文 in cell 0 shows the
        // next week's data is in place.
        await(() -> renders[0] > 0 && "语文".equals(grid.getItemAtPosition(0)));
    }

    /** Job 25: a teacher adds a course in an empty cell of the chosen class's timetable. */
    @Test
    public void teacherAddsACourse() {
        Activity timetable = openAsTeacherOfClass2(R.id.timetable);
        GridView grid = (GridView) timetable.findViewById(R.id.gv_course);
        await(() -> grid.getCount() == 63);
        // Cell 40 must be empty first, because an empty cell is what leads to adding a course.
        assertEquals("", grid.getItemAtPosition(40));
        grid.performItemClick(null, 40, 40);
        Activity add = follow(timetable);
        assertEquals(AddCourseActivity.class, add.getClass());
        click(add, R.id.ll_subject);
        // popupRows stays null until a popup list is showing, so the wait holds the click until
        // the subject list appears.
        await(() -> popupRows() != null);
        popupRows().performItemClick(null, 0, 0);
        click(add, R.id.ll_teacher);
        // The teacher list must have rows and the teacher field must still be blank, so the later
        // pick is what fills it.
        await(() -> popupRows() != null && popupRows().getCount() > 0 && ((TextView) add.findViewById(R.id.tv_teacher)).length() == 0);
        popupRows().performItemClick(null, 0, 0);
        type(add, R.id.et_room, "多媒体教室");
        // A start at 15:00 and an end at 16:00 give the course an end after its start.
        pickTime(add, R.id.ll_start, 15);
        pickTime(add, R.id.ll_end, 16);
        click(add, R.id.w_nav_right_text);
        await(add::isFinishing);
        assertEquals("课程已保存", ShadowToast.getTextOfLatestToast());
        // The newest syllabus row carries classesid 2, which shows the class picked on the
        // teacher's home reached the saved course.
        JsonObject course = last("syllabus");
        assertEquals(2, course.get("classesid").getAsLong());
        assertEquals("多媒体教室", course.get("schoolroom").getAsString());
    }

    /** Job 26: a teacher posts a notice to the class; its student sees it unread, and reading marks it. */
    @Test
    public void teacherPostsANoticeThatTheStudentReads() {
        // The student is made before the teacher logs in, because the later login switches the
        // session to the student.
        String student = newStudentInClass2();
        Activity notices = openAsTeacherOfClass2(R.id.tv_more);
        click(notices, R.id.w_nav_right_text);
        Activity post = follow(notices);
        type(post, R.id.et_title, "春游通知");
        type(post, R.id.et_detail, "周五去东湖春游。");
        click(post, R.id.w_nav_right_text);
        await(post::isFinishing);

        login(student, false);
        Activity mine = openFromHome(R.id.tv_more);
        AbsListView list = list(mine, R.id.ptr);
        // The posted notice must be the first item, and its row is checked below, so the wait
        // needs it on top.
        await(() -> list.getCount() > 0 && "春游通知".equals(((Notice) list.getItemAtPosition(0)).title));
        // A visible dot marks the notice as unread before it is opened.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.v_dot).getVisibility());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Idling the main looper runs the posted work, so the notice dialog exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周五去东湖春游。", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // The dot on the same row is hidden once the notice has been opened.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.v_dot).getVisibility());
        // The server's isread flag is awaited rather than asserted, so it may change after the
        // dialog shows.
        await(() -> last("notices").get("isread").getAsInt() == 1);
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the tv main screen and taps an entry on its home tab, once the home shows it. */
    private static Activity openFromHome(int entry) {
        Activity main = openTab(R.string.tab_main);
        // The entry may not exist or be shown until home is ready, and a click before then would
        // miss it.
        await(() -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        click(main, entry);
        return follow(main);
    }

    /** Logs in teacher 王芳, picks 一年级2班 on the teacher's home and taps the entry. */
    private static Activity openAsTeacherOfClass2(int entry) {
        login("13800000001", true);
        Activity main = start(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        // The teacher's home starts on 一年级1班, and the wait makes sure it has loaded before the
        // class popup is opened.
        await(() -> main.findViewById(R.id.tv_class) != null && "一年级1班".equals(text(main, R.id.tv_class)));
        click(main, R.id.tv_class);
        // Row 1 of the class popup is 一年级2班, as the next line checks.
        popupRows().performItemClick(null, 1, 0);
        assertEquals("一年级2班", text(main, R.id.tv_class));
        click(main, entry);
        return follow(main);
    }

    /**
     * Opens the row's time dialog, sets the given hour with minute 0, presses OK, and idles the
     * main looper so the chosen time reaches the screen.
     */
    private static void pickTime(Activity add, int row, int hour) {
        click(add, row);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the newest row of a table, which is the last in the list; the size and get run under
     * the server's lock, the same one newStudentInClass2 holds while it edits a row.
     */
    private static JsonObject last(String table) {
        List<JsonObject> rows = server.rows(table);
        synchronized (server) {
            return rows.get(rows.size() - 1);
        }
    }

    /** Registers a student (a 13957 number unique to this class) in 洪山实验小学's 一年级2班, which no seed student is in. */
    private static String newStudentInClass2() {
        // The number is 13957 followed by the counter padded to six digits, so the first call
        // gives 13957000001.
        String mobile = String.format("13957%06d", ++accounts);
        long id = register(mobile);
        // Sends the new user's id with schoolid 1 through the server's transfer/change call.
        call("transfer/change", "userinfoid=" + id + "&schoolid=1");
        // Each classesuserinfo row of this user gets classesid 2, set directly in the server's
        // data under its lock.
        for (JsonObject m : server.rows("classesuserinfo")) if (m.get("userinfoid").getAsLong() == id) {
            synchronized (server) {
                m.addProperty("classesid", 2);
            }
        }
        // Returns the mobile number, not the id, because the test logs in with it later.
        return mobile;
    }
}
