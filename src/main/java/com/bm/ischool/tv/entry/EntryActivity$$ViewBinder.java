/*
 * Connects the entry screen's three buttons to EntryActivity. bind looks up each view by id in the
 * source and gives it a click listener that calls the matching target method. Nothing is stored on
 * the target, so unbind has nothing to clear.
 */
package com.bm.ischool.tv.entry;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

public class EntryActivity$$ViewBinder<T extends EntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding with this description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.student, "method 'toStudent'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStudent();
      }
    });
    view = finder.findRequiredView(source, R.id.teacher, "method 'toTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTeacher();
      }
    });
    view = finder.findRequiredView(source, R.id.school, "method 'toSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSchool();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
