/*
 * Fills CourseDetailActivity's six view fields. For each id it finds the view in the source,
 * failing with the given description if it is absent, and casts it to the field's type. unbind
 * clears all six so the activity no longer references the layout's views.
 */
package com.bm.ischool.tv.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_course, "field 'tvCourse'");
    target.tvCourse = finder.castView(view, R.id.tv_course, "field 'tvCourse'");
    view = finder.findRequiredView(source, R.id.tv_room, "field 'tvRoom'");
    target.tvRoom = finder.castView(view, R.id.tv_room, "field 'tvRoom'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    // CourseDetailActivity.onDestroy also sets this field to null after tearing the web view down.
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.tvCourse = null;
    target.tvRoom = null;
    target.tvTime = null;
    target.tvTeacher = null;
    target.web = null;
  }
}
