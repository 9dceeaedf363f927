/*
 * Connects AddCourseActivity to the views of its layout. bind looks up each required id in source
 * and casts it into the matching field. It also puts a debounced tap listener on the four picker
 * rows, each calling the activity's matching choose method. unbind clears the eight view fields
 * again, and the tap listeners stay on their views.
 */
package com.bm.ischool.phone.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds the fields and the row taps of AddCourseActivity; every id is required in ac_add_course.
 */
public class AddCourseActivity$$ViewBinder<T extends AddCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, and
    // castView fails with it when the view is not of the field's type, so a layout change shows up
    // at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.et_room, "field 'etRoom'");
    target.etRoom = finder.castView(view, R.id.et_room, "field 'etRoom'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.ll_subject, "method 'chooseSubject'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap opens one menu or picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSubject();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_teacher, "method 'chooseTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTeacher();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_start, "method 'chooseStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseStart();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end, "method 'chooseEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseEnd();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the course and the menus the activity holds are left as
    // they are.
    target.nav = null;
    target.tvDate = null;
    target.tvIndex = null;
    target.tvSubject = null;
    target.tvTeacher = null;
    target.etRoom = null;
    target.tvStart = null;
    target.tvEnd = null;
  }
}
