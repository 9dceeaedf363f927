/*
 * Fills the six view fields of TimetableActivity and wires the previous and next week labels to
 * prevWeek and nextWeek with debounced taps. unbind clears only the fields and leaves both
 * listeners on their views.
 */
package com.bm.ischool.phone.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds the fields and the week taps of TimetableActivity; every id is required in ac_timetable.
 */
public class TimetableActivity$$ViewBinder<T extends TimetableActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an absent id, or a view that cannot be cast to the field's type,
    // fails bind with the quoted description.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'tvPeriod'");
    target.tvPeriod = finder.castView(view, R.id.tv_period, "field 'tvPeriod'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.gv_week, "field 'gvWeek'");
    target.gvWeek = finder.castView(view, R.id.gv_week, "field 'gvWeek'");
    view = finder.findRequiredView(source, R.id.ll_index, "field 'llIndex'");
    target.llIndex = finder.castView(view, R.id.ll_index, "field 'llIndex'");
    view = finder.findRequiredView(source, R.id.gv_course, "field 'gvCourse'");
    target.gvCourse = finder.castView(view, R.id.gv_course, "field 'gvCourse'");
    // tv_prev and tv_next get no field, only a listener.
    view = finder.findRequiredView(source, R.id.tv_prev, "method 'prevWeek'");
    // Debouncing drops a second tap made before the first is handled, so a quick double tap moves
    // one week, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prevWeek();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'nextWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextWeek();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.tvPeriod = null;
    target.tvMonth = null;
    target.gvWeek = null;
    target.llIndex = null;
    target.gvCourse = null;
  }
}
