/*
 * Builds one timetable cell's course and hands it to AddCoursePresenter to save. init reads the
 * date, period index and optional course from the launch intent and fills the form. The course
 * field is the one object the pickers write into: the menus set its subject and teacher ids, the
 * time pickers its start and end, and getCourse adds the typed room before it is returned. A
 * successful save returns RESULT_OK to the caller and closes the screen.
 */
package com.bm.ischool.phone.main;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.model.DataMapper;
import com.bm.ischool.model.bean.Course;
import com.bm.ischool.model.bean.MenuItem;
import com.bm.ischool.model.bean.Subject;
import com.bm.ischool.model.bean.Teacher;
import com.bm.ischool.presenter.AddCoursePresenter;
import com.bm.ischool.view.AddCourseView;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.PopMenu;
import com.corelibs.base.BaseActivity;

import java.util.List;
import java.util.Locale;

/**
 * Adds a course to one period of one day of the timetable, or edits the course given in the launch
 * extras. Subject and teacher are picked from pop-up menus, the times from time pickers.
 */
public class AddCourseActivity extends BaseActivity<AddCourseView, AddCoursePresenter> implements AddCourseView {

    private static final String EXTRA_DATE = "EXTRA_DATE";
    private static final String EXTRA_INDEX = "EXTRA_INDEX";
    private static final String EXTRA_COURSE = "EXTRA_COURSE";

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_index)
    TextView tvIndex;
    @Bind(R.id.tv_subject)
    TextView tvSubject;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.et_room)
    EditText etRoom;
    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.tv_end)
    TextView tvEnd;

    /**
     * Set in init and replaced by renderCourse; the picker callbacks and getCourse all work on
     * whichever object is held at that moment.
     */
    private Course course;
    /**
     * yyyy-MM-dd of the cell; the times are sent as this date plus the picked time.
     */
    private String date;
    private PopMenu subjectMenu;
    private PopMenu teacherMenu;

    /**
     * course is null to add a course in an empty cell.
     */
    public static Intent getLaunchIntent(Context context, String date, int index, Course course) {
        return new Intent(context, AddCourseActivity.class)
                .putExtra(EXTRA_DATE, date)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_COURSE, course);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_add_course;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        date = getIntent().getStringExtra(EXTRA_DATE);
        course = (Course) getIntent().getSerializableExtra(EXTRA_COURSE);
        // With no course extra a fresh Course is filled by the pickers; otherwise the form is
        // prefilled from the course that was passed in.
        if (course == null) {
            course = new Course();
        } else {
            renderCourse(course);
        }
        // Only a positive id gets the edit title; zero or a negative id gets the add title.
        nav.setTitle(course.id > 0 ? R.string.adc_edit : R.string.adc_add);
        nav.showRightText(R.string.submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.save();
            }
        });
        tvDate.setText(date);
        tvIndex.setText(String.format(getString(R.string.adc_index), getIndex()));
    }

    @Override
    protected AddCoursePresenter createPresenter() {
        return new AddCoursePresenter();
    }

    @Override
    public Course getCourse() {
        // The room is copied from the text field when the course is read, because no callback
        // writes it while the user types, unlike subject, teacher and times.
        course.room = getText(etRoom);
        return course;
    }

    @Override
    public int getIndex() {
        return getIntent().getIntExtra(EXTRA_INDEX, 0);
    }

    @Override
    public void renderCourse(Course c) {
        course = c;
        tvSubject.setText(c.course);
        tvTeacher.setText(c.teacher);
        etRoom.setText(c.room);
        // Stored times also carry the date, so only hh:mm is shown; a missing or malformed time
        // shows as blank.
        tvStart.setText(toHourMinute(c.time));
        tvEnd.setText(toHourMinute(c.endTime));
    }

    @Override
    public void renderSubjects(List<Subject> subjects) {
        if (subjectMenu == null) {
            subjectMenu = new PopMenu(this, new PopMenu.Callback() {
                @Override
                public void onChoose(int position, MenuItem item) {
                    // The menu item's id becomes the subject id that is saved; the visible name
                    // goes only to the label.
                    course.subjectId = item.getId();
                    tvSubject.setText(item.getMenu());
                    // The teachers belong to a subject, so a new subject clears the teacher.
                    course.teacherId = 0;
                    tvTeacher.setText("");
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        // The items are set again on every call, so the reused menu always lists the subjects
        // passed in last.
        subjectMenu.setMenu(DataMapper.subjectToMenu(subjects));
        subjectMenu.showInCenter(nav);
    }

    @Override
    public void renderTeachers(List<Teacher> teachers) {
        if (teacherMenu == null) {
            teacherMenu = new PopMenu(this, new PopMenu.Callback() {
                @Override
                public void onChoose(int position, MenuItem item) {
                    course.teacherId = item.getId();
                    tvTeacher.setText(item.getMenu());
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        teacherMenu.setMenu(DataMapper.teacherToMenu(teachers));
        teacherMenu.showInCenter(nav);
    }

    @Override
    public void saveSuccess() {
        showToast(R.string.adc_success);
        // TimetableActivity waits for RESULT_OK on its edit request and reloads the week when it
        // gets it.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.ll_subject)
    public void chooseSubject() {
        // This only asks for the list; the menu itself is opened by renderSubjects.
        presenter.getSubjects();
    }

    @OnClick(R.id.ll_teacher)
    public void chooseTeacher() {
        presenter.getTeachers();
    }

    @OnClick(R.id.ll_start)
    public void chooseStart() {
        chooseTime(true);
    }

    @OnClick(R.id.ll_end)
    public void chooseEnd() {
        chooseTime(false);
    }

    /**
     * Both time rows share this picker, and start chooses which course field and label get the
     * result. The dialog always opens at 08:00 in 24-hour mode, whatever time is already set.
     */
    private void chooseTime(final boolean start) {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Example: 9 h 5 min formats as "09:05" and is stored as date + " 09:05:00". The
                // fixed locale keeps the digits from following the device language.
                String time = String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute);
                if (start) {
                    course.time = date + " " + time + ":00";
                    tvStart.setText(time);
                } else {
                    course.endTime = date + " " + time + ":00";
                    tvEnd.setText(time);
                }
            }
        }, 8, 0, true).show();
    }

    // keeps only the hour and minute of a "date hh:mm:ss" value
    private String toHourMinute(String time) {
        // Splits on a single space. For "<date> 09:05:00", part 1 is "09:05:00" and its first five
        // characters, "09:05", are returned. Null, a value with no space, or a time part shorter
        // than five characters gives an empty string.
        String[] parts = time == null ? new String[0] : time.split("[ ]");
        return parts.length > 1 && parts[1].length() >= 5 ? parts[1].substring(0, 5) : "";
    }
}
