/*
 * Wires the teacher home list header. Three views are stored in the holder's fields, and eight
 * clickable views are hooked to the holder's navigation methods; both the notice block and the
 * "more" link open the notice list. Every lookup uses findRequiredView, so a layout missing any of
 * these ids fails when bind runs rather than on first use.
 */
package com.bm.ischool.tv.teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.AdView;

public class TeacherHomeFragment$ViewHolder$$ViewBinder<T extends com.bm.ischool.tv.teacher.TeacherHomeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused for each lookup, and every field binding pairs findRequiredView
    // with castView to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.v_ad, "field 'vAd'");
    target.vAd = finder.castView(view, R.id.v_ad, "field 'vAd'");
    view = finder.findRequiredView(source, R.id.tv_notification, "field 'tvNotification'");
    target.tvNotification = finder.castView(view, R.id.tv_notification, "field 'tvNotification'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.monitor, "method 'toMonitor'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not launch the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMonitor();
      }
    });
    view = finder.findRequiredView(source, R.id.timetable, "method 'toTimetable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTimetable();
      }
    });
    view = finder.findRequiredView(source, R.id.homework, "method 'toHomework'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHomework();
      }
    });
    view = finder.findRequiredView(source, R.id.vacate, "method 'toVacate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVacate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'toMoreNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMoreNotice();
      }
    });
    // This is the second view bound to toMoreNotice, so the notice block and the "more" link
    // behave the same.
    view = finder.findRequiredView(source, R.id.notice, "method 'toMoreNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMoreNotice();
      }
    });
    view = finder.findRequiredView(source, R.id.attendance, "method 'toAttendance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAttendance();
      }
    });
    view = finder.findRequiredView(source, R.id.registration, "method 'toRegistration'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegistration();
      }
    });
  }

  /**
   * Only the three fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.vAd = null;
    target.tvNotification = null;
    target.tvClass = null;
  }
}
