/*
 * Screen contract that supplies a course id and receives the course.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Course;
import com.corelibs.base.BaseView;

public interface CourseDetailView extends BaseView {

    long getId();

    void renderCourse(Course course);

}
