/*
 * Builds a weekly timetable grid of 7 weekday columns by 9 period rows for the week that lies
 * offset weeks from today, and lets the view step backward and forward by whole weeks. A single
 * shared Calendar is reset to "now plus offset weeks" and moved by each helper, so no method can
 * rely on where a previous call left it. Courses from the server are keyed by period and weekday
 * in indexer and flattened into 63 row-major cell titles. getCourse, getCourseId, getIndex and
 * getDate map a grid position back through the same position2Condition arithmetic.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.R;
import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.Course;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.WeekInfo;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.TimetableView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.Observable;

public class TimetablePresenter extends BasePresenter<TimetableView> {

    public static final int WEEK_COUNT = 7;

    public static final int COURSE_COUNT = 9;

    private SchoolApi api;

    /**
     * Shared, mutable scratch calendar; each helper resets it before use.
     */
    private Calendar calendar;
    private HashMap<Condition, Course> indexer = new HashMap<>();
    /**
     * Week offset from the current week: 0 is this week, negative values are past weeks.
     */
    private int offset = 0;

    @Override
    public void onStart() {
        api = getApi(SchoolApi.class);
        calendar = Calendar.getInstance(Locale.CHINA);
        // resetToMonday computes its shift from the fixed DAY_OF_WEEK constants, so it does not
        // depend on this setting.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        getData();
    }

    public void nextWeek() {
        offset ++;
        getData();
    }

    public void prevWeek() {
        offset --;
        getData();
    }

    public void getData() {
        view.renderCurrentDatePeriod(getMon2SunDateString());
        getMonth();
        getWeekInfo();
        getCourses();
    }

    public void getCourses() {
        view.showLoading();
        resetTime();
        resetToMonday();
        // Advances from Monday to Tuesday, and that date is the one sent; for example, if Monday
        // is the 10th, the request carries the 11th.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        Observable<BaseData<MapData<Course>>> observable;
        // Teachers query by the saved class id; all other users query by their user id.
        if(UserHelper.isTeacher()) {
            observable = api.getCourses(null, UserHelper.getClassId(), getDateString());
        }else {
            observable = api.getCourses(UserHelper.getUserId(), null, getDateString());
        }
        observable.compose(new ResponseTransformer<BaseData<MapData<Course>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<Course>>>(view) {
                    @Override
                    public void success(BaseData<MapData<Course>> baseData) {
                        if(checkDataNotNull(baseData)) {
                            // The highlighted column index is -1 when a week other than the
                            // current one is shown.
                            view.renderContent(handleCourseData(baseData.data.list), getCurrentDayIndexInWeek());
                        }
                    }
                });
    }

    public void getMonth() {
        resetTime();
        // MONTH is zero-based, hence the +1. The month comes from today shifted by offset weeks,
        // not from that week's Monday.
        view.renderMonth(calendar.get(Calendar.MONTH) + 1);
    }

    private String getMon2SunDateString() {
        resetTime();
        resetToMonday();
        String mon = getDateString();
        // The calendar is lenient, so an overflowing day rolls into the next month: a Monday on
        // the 28th of a 30-day month gives a Sunday on the 4th.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 6);
        return mon + " ~ " + getDateString();
    }

    private String getDateString() {
        return calendar.get(Calendar.YEAR) + "-" +
                addZero(calendar.get(Calendar.MONTH) + 1) + "-" +
                addZero(calendar.get(Calendar.DAY_OF_MONTH));
    }

    private String addZero(int i) {
        // Pads a single digit, so 7 becomes "07" and 12 stays "12".
        return i < 10 ? "0" + i : "" + i;
    }

    public void getWeekInfo() {
        List<WeekInfo> weekInfos = new ArrayList<>();
        int[] days = getDaysOfWeek();
        // The loop follows the resource array's length while days always has seven entries, so the
        // array must not hold more than seven labels.
        String[] tmp = getContext().getResources().getStringArray(R.array.weeks);
        for(int i = 0; i < tmp.length; i++) {
            weekInfos.add(new WeekInfo(tmp[i], String.valueOf(days[i])));
        }
        view.renderWeekInfo(weekInfos, getCurrentDayIndexInWeek());
    }

    public String getDate(int position) {
        int week = position2Condition(position).week;
        resetTime();
        resetToMonday();
        // For example, position 10 gives week 4, and Monday plus three days is Thursday.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + week - 1);
        return getDateString();
    }

    public Course getCourse(int position) {
        return indexer.get(position2Condition(position));
    }

    public long getCourseId(int position) {
        Course c = getCourse(position);
        // An empty cell yields 0.
        return c != null ? c.id : 0L;
    }

    private List<String> handleCourseData(List<Course> list) {
        // Cleared even when the list is null, so courses from the previously shown week never
        // linger.
        indexer.clear();
        if(list != null) {
            for(Course c : list) {
                int week = getWeek(c.date);
                // Converts Calendar's Sunday=1..Saturday=7 into Monday=1..Sunday=7. Two courses
                // with the same period and weekday leave only the later one.
                indexer.put(new Condition(c.index, week == 1 ? 7 : week - 1), c);
            }
        }
        List<String> result = new ArrayList<>();
        for(int i = 0 ; i < WEEK_COUNT * COURSE_COUNT; i++) {
            Course c = indexer.get(position2Condition(i));
            if(c != null) {
                result.add(c.course);
            }else {
                result.add("");
            }
        }
        return result;
    }

    /**
     * Moves the shared calendar to the parsed date. On a parse failure the stack trace is printed
     * and the weekday of the calendar's previous position is returned.
     */
    private int getWeek(String dateStr) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            calendar.setTime(df.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    private Condition position2Condition(int position) {
        // Row-major mapping: position 0 becomes (1,1), 6 becomes (1,7) and 7 becomes (2,1).
        int index = position / WEEK_COUNT + 1;
        int week = position - (index - 1) * WEEK_COUNT + 1;
        return new Condition(index, week);
    }

    public int getIndex(int position) {
        return position2Condition(position).index;
    }


    private int[] getDaysOfWeek(){
        resetTime();
        int[] result = new int[WEEK_COUNT];
        resetToMonday();
        result[0] = calendar.get(Calendar.DAY_OF_MONTH);
        for(int i=1; i<WEEK_COUNT; i++){
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            result[i] = calendar.get(Calendar.DAY_OF_MONTH);
        }
        return result;
    }

    private int getCurrentDayIndexInWeek() {
        int day = 0;
        if(offset != 0) {
            day = -1;
        }else {
            resetTime();
            int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Maps Monday to 0 through Sunday to 6; for example, Wednesday (4) gives 2.
            day = currentDayOfWeek == 1 ? 6 : currentDayOfWeek - 2;
        }
        return day;
    }

    private void resetTime() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Lenient set carries the shifted day across month and year boundaries.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + offset * 7);
    }

    private void resetToMonday() {
        int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday (1) steps back 6 days, Monday (2) stays put and Saturday (7) steps back 5, so
        // each Sunday belongs to the Monday before it.
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.get(Calendar.DAY_OF_MONTH)
                        - (currentDayOfWeek == 1 ? 6 : (currentDayOfWeek - 2)));
    }

    class Condition {
        int index;
        int week;

        public Condition(int index, int week) {
            this.index = index;
            this.week = week;
        }

        @Override
        public int hashCode() {
            // Distinct keys can share a hash, for example (index 8, week 1) and (index 1, week 2)
            // both give 15; equals tells them apart.
            return week * WEEK_COUNT + index;
        }

        @Override
        public boolean equals(Object o) {
            if(o instanceof Condition) {
                Condition c = (Condition) o;
                return c.index == index && c.week == week;
            }

            // Falls back to identity comparison, which is false for any non-Condition object.
            return super.equals(o);
        }

        @Override
        public String toString() {
            return "index: " + index + " , week: " + week;
        }
    }

}
