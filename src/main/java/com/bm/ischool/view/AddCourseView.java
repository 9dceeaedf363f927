package com.bm.ischool.view;

import com.bm.ischool.model.bean.Course;
import com.bm.ischool.model.bean.Subject;
import com.bm.ischool.model.bean.Teacher;
import com.corelibs.base.BaseView;

import java.util.List;

/**
 * Screen for creating or editing a course.
 */
public interface AddCourseView extends BaseView {

    Course getCourse();

    void saveSuccess();

    void renderSubjects(List<Subject> subjects);

    void renderTeachers(List<Teacher> teachers);

    void renderCourse(Course course);

    /**
     * The period of the day the course takes, as supplied by the screen.
     */
    int getIndex();

}
