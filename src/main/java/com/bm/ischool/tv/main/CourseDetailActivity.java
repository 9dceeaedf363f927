/*
 * Shows one course, identified by a long id carried in the launch Intent. init reads the id, and
 * the presenter reads it back through getId. renderCourse fills the title, four labelled lines and
 * an HTML profile from the Course it is given. onDestroy tears down the web view before the
 * activity itself is destroyed.
 */
package com.bm.ischool.tv.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.Course;
import com.bm.ischool.presenter.CourseDetailPresenter;
import com.bm.ischool.view.CourseDetailView;
import com.bm.ischool.widget.ConfiguredWebView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;

public class CourseDetailActivity extends BaseActivity<CourseDetailView, CourseDetailPresenter> implements CourseDetailView {

    private static final String EXTRA_ID = "EXTRA_ID";

    public static Intent getLaunchIntent(Context context, long id) {
        return new Intent(context, CourseDetailActivity.class).putExtra(EXTRA_ID, id);
    }

    private long id;

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_course)
    TextView tvCourse;
    @Bind(R.id.tv_room)
    TextView tvRoom;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.web)
    ConfiguredWebView web;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_course_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra yields id 0.
        id = getIntent().getLongExtra(EXTRA_ID, 0);
    }

    @Override
    protected CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void renderCourse(Course c) {
        nav.setTitle(c.course);
        // Each line fills a format string resource with one Course value. The time line passes
        // time and endTime already joined with " - " as a single argument.
        tvCourse.setText(String.format(getString(R.string.cd_course), c.course));
        tvRoom.setText(String.format(getString(R.string.cd_room), c.room));
        tvTime.setText(String.format(getString(R.string.cd_time), c.time + " - " + c.endTime));
        tvTeacher.setText(String.format(getString(R.string.cd_teacher), c.teacher));
        web.loadHtml(c.profile);
    }

    @Override
    protected void onDestroy() {
        // The view is detached and removed from its parent before destroy. The null check skips
        // this when web is absent or already cleared, and nulling it drops the reference.
        if (web != null) {
            web.detach();
            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            web = null;
        }
        super.onDestroy();
    }
}
