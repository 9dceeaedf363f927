/*
 * Wires the home list header's holder. Each bound field is looked up as a required view and cast
 * to its type. Each clickable id gets a debouncing listener that calls the matching holder method,
 * and that method forwards to the fragment. The tv_location view is both stored in a field and
 * made clickable. unbind nulls only the seven fields, and the listeners stay attached to their
 * views.
 */
package com.bm.ischool.tv.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.AdView;

public class HomeFragment$ViewHolder$$ViewBinder<T extends HomeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the header layout, and its message quotes
    // the field or method text given here, so every id looked up must exist in the inflated
    // header.
    view = finder.findRequiredView(source, R.id.v_ad, "field 'vAd'");
    target.vAd = finder.castView(view, R.id.v_ad, "field 'vAd'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'toLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    // The listener captures target, which is why it is declared final, so a click calls toLocation
    // on the holder that was bound. DebouncingOnClickListener ignores repeat clicks that arrive
    // before it is re-enabled on the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notification, "field 'tvNotification'");
    target.tvNotification = finder.castView(view, R.id.tv_notification, "field 'tvNotification'");
    view = finder.findRequiredView(source, R.id.iv_school_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_school_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.iv_school_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.iv_school_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.iv_school_text_en, "field 'tvTextEn'");
    target.tvTextEn = finder.castView(view, R.id.iv_school_text_en, "field 'tvTextEn'");
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'llNotice'");
    target.llNotice = finder.castView(view, R.id.ll_notice, "field 'llNotice'");
    // From here on the views are only click targets: the local variable is reused for each lookup
    // and no field keeps these views.
    view = finder.findRequiredView(source, R.id.my_school, "method 'toMySchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toMySchool();
      }
    });
    view = finder.findRequiredView(source, R.id.my_timetable, "method 'toMyTimetable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toMyTimetable();
      }
    });
    view = finder.findRequiredView(source, R.id.vacate, "method 'toVacate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toVacate();
      }
    });
    view = finder.findRequiredView(source, R.id.monitor, "method 'toMonitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toMonitor();
      }
    });
    view = finder.findRequiredView(source, R.id.homework, "method 'toHomework'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toHomework();
      }
    });
    view = finder.findRequiredView(source, R.id.my_status, "method 'toMyStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toMyStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'toMoreNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toMoreNotice();
      }
    });
  }

  /**
   * Only the field references are cleared; views that got just a listener were never stored, so
   * there is nothing to null for them.
   */
  @Override public void unbind(T target) {
    target.vAd = null;
    target.tvLocation = null;
    target.tvNotification = null;
    target.ivIcon = null;
    target.tvText = null;
    target.tvTextEn = null;
    target.llNotice = null;
  }
}
