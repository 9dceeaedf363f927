/*
 * Shows one week of the timetable for TimetablePresenter, which maps each grid position to its
 * date, period, course and course id. init builds the period labels and the two grids. The
 * presenter fills them through renderWeekInfo (day headers and today's column) and renderContent
 * (one text per cell), and the month labels through renderMonth and renderCurrentDatePeriod. A tap
 * on a cell branches on the user's role, and a successful save in AddCourseActivity makes the
 * presenter load the courses again.
 */
package com.bm.ischool.phone.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.model.bean.WeekInfo;
import com.bm.ischool.presenter.TimetablePresenter;
import com.bm.ischool.tv.main.CourseDetailActivity;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.TimetableView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

/**
 * Week timetable: 7 days by 9 periods, with previous and next week. A course opens its detail; a
 * teacher also adds a course in an empty cell and edits a course through AddCourseActivity.
 */
public class TimetableActivity extends BaseActivity<TimetableView, TimetablePresenter> implements TimetableView {

    /**
     * Request code for AddCourseActivity; onActivityResult reloads only for this code.
     */
    private static final int REQUEST_EDIT = 1;

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_period)
    TextView tvPeriod;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.gv_week)
    GridView gvWeek;
    @Bind(R.id.ll_index)
    LinearLayout llIndex;
    @Bind(R.id.gv_course)
    GridView gvCourse;

    private QuickAdapter<WeekInfo> weekAdapter;
    private QuickAdapter<String> courseAdapter;
    /**
     * Column of today in the shown week, or -1 when another week is shown.
     */
    private int weekPosition = -1;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, TimetableActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_timetable;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.tt_title);
        initIndex();
        initGrid();
    }

    @Override
    protected TimetablePresenter createPresenter() {
        return new TimetablePresenter();
    }

    private void initIndex() {
        int height = getResources().getDimensionPixelSize(R.dimen.tt_cell_height);
        // One label per period, numbered 1 to COURSE_COUNT, each with the fixed pixel height
        // tt_cell_height.
        for (int i = 1; i <= TimetablePresenter.COURSE_COUNT; i++) {
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setText(String.valueOf(i));
            llIndex.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    private void initGrid() {
        weekAdapter = new QuickAdapter<WeekInfo>(this, R.layout.i_tt_week) {
            @Override
            protected void convert(BaseAdapterHelper helper, WeekInfo item, int position) {
                // The column equal to weekPosition is drawn in the primary colour and the rest in
                // the normal text colour; with -1 no column matches.
                int color = ContextCompat.getColor(context, position == weekPosition ? R.color.colorPrimary : R.color.campus_text);
                helper.setText(R.id.tv_week, item.week).setText(R.id.tv_date, item.date)
                        .setTextColor(R.id.tv_week, color).setTextColor(R.id.tv_date, color);
            }
        };
        gvWeek.setAdapter(weekAdapter);

        courseAdapter = new QuickAdapter<String>(this, R.layout.i_tt_course) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item, int position) {
                // A selected cell is drawn filled, so taken periods stand out.
                helper.setText(R.id.tv_course, item).setSelected(R.id.tv_course, !TextUtils.isEmpty(item));
            }
        };
        gvCourse.setAdapter(courseAdapter);
        gvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCourseClick(position);
            }
        });
    }

    private void onCourseClick(final int position) {
        final long courseId = presenter.getCourseId(position);
        // There are four cases. A student on a course opens its detail, and a student on an empty
        // cell does nothing. A teacher on a course picks an action from a dialog, and a teacher on
        // an empty cell goes straight to adding one. Only a positive id counts as a course.
        if (!UserHelper.isTeacher()) {
            if (courseId > 0) {
                startActivity(CourseDetailActivity.getLaunchIntent(this, courseId));
            }
        } else if (courseId > 0) {
            new MaterialDialog.Builder(this).items(R.array.tt_actions)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // Item 0 of tt_actions opens the detail; any other item edits the
                            // course.
                            if (which == 0) {
                                startActivity(CourseDetailActivity.getLaunchIntent(TimetableActivity.this, courseId));
                            } else {
                                editCourse(position);
                            }
                        }
                    })
                    .show();
        } else {
            editCourse(position);
        }
    }

    private void editCourse(int position) {
        // The cell's date, period and course come from the presenter by grid position;
        // AddCourseActivity treats a null course as a new one.
        startActivityForResult(AddCourseActivity.getLaunchIntent(this, presenter.getDate(position),
                presenter.getIndex(position), presenter.getCourse(position)), REQUEST_EDIT);
    }

    /**
     * A saved course comes back as RESULT_OK and the shown week is loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel or any other result leaves the shown week as it is.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            presenter.getCourses();
        }
    }

    @OnClick(R.id.tv_prev)
    public void prevWeek() {
        // Week navigation lives in the presenter; this screen keeps no week of its own.
        presenter.prevWeek();
    }

    @OnClick(R.id.tv_next)
    public void nextWeek() {
        presenter.nextWeek();
    }

    @Override
    public void renderMonth(int month) {
        tvMonth.setText(String.format(getString(R.string.tt_month), month));
    }

    @Override
    public void renderCurrentDatePeriod(String monthDay) {
        tvPeriod.setText(monthDay);
    }

    @Override
    public void renderWeekInfo(List<WeekInfo> weekInfos, int weekPosition) {
        // Set before replaceAll, because replaceAll redraws the headers and convert reads
        // weekPosition to pick the highlight.
        this.weekPosition = weekPosition;
        weekAdapter.replaceAll(weekInfos);
    }

    @Override
    public void renderContent(List<String> hours, int weekPosition) {
        // The list holds one string per cell, in grid order. An empty string leaves its cell
        // unselected, and any other string selects it.
        courseAdapter.replaceAll(hours);
    }
}
