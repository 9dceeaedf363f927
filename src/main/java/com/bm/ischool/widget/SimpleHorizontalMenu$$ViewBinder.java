/*
 * Wires the horizontal menu's three labels to its fields, and wires its three tab containers to
 * the tab click handlers. findRequiredView fails with the quoted description if an id is missing
 * from the inflated layout. Each click goes through ButterKnife's DebouncingOnClickListener, which
 * drops rapid repeat taps.
 */
package com.bm.ischool.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

public class SimpleHorizontalMenu$$ViewBinder<T extends com.bm.ischool.widget.SimpleHorizontalMenu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_first, "field 'tvFirst'");
    target.tvFirst = finder.castView(view, R.id.tv_first, "field 'tvFirst'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_third, "field 'tvThird'");
    target.tvThird = finder.castView(view, R.id.tv_third, "field 'tvThird'");
    // The click targets are the ll_* containers rather than the tv_* labels, so a tap anywhere in
    // a tab's row triggers its handler.
    view = finder.findRequiredView(source, R.id.ll_first, "method 'onFirst'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirst();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_second, "method 'onSecond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecond();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_third, "method 'onThird'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThird();
      }
    });
  }

  /**
   * Only the three label references are cleared; the click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
  }
}
