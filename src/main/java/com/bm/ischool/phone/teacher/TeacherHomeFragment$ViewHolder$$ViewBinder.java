/*
 * Wires the fragment's list header. Three fields get their views, and eight clickable ids send
 * taps to the holder's navigation methods through debounced listeners that drop rapid repeat
 * clicks. Every lookup is required, so the header layout must contain all eleven ids. unbind only
 * nulls the three fields.
 */
package com.bm.ischool.phone.teacher;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.AdView;

public class TeacherHomeFragment$ViewHolder$$ViewBinder<T extends com.bm.ischool.phone.teacher.TeacherHomeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ad banner is cast to the declared field type, so a view of another type at v_ad fails
    // here rather than later.
    view = finder.findRequiredView(source, R.id.v_ad, "field 'vAd'");
    target.vAd = finder.castView(view, R.id.v_ad, "field 'vAd'");
    view = finder.findRequiredView(source, R.id.tv_notification, "field 'tvNotification'");
    target.tvNotification = finder.castView(view, R.id.tv_notification, "field 'tvNotification'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.monitor, "method 'toMonitor'");
    // Each anonymous listener captures the final target, so later taps still reach the same holder
    // even after unbind has run.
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
    // tv_more and notice are separate views that both open the notice list, so each one gets its
    // own listener calling the same method.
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
   * Click listeners stay attached to their views here; only the field references are released.
   */
  @Override
  public void unbind(T target) {
    target.vAd = null;
    target.tvNotification = null;
    target.tvClass = null;
  }
}
