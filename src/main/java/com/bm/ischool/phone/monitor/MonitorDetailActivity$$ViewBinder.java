/*
 * Binds a MonitorDetailActivity's nav bar, school and class labels and video player to its fields,
 * failing if any id is missing from the layout. unbind nulls all four fields. No click listeners
 * are attached.
 */
package com.bm.ischool.phone.monitor;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class MonitorDetailActivity$$ViewBinder<T extends com.bm.ischool.phone.monitor.MonitorDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.player, "field 'player'");
    target.player = finder.castView(view, R.id.player, "field 'player'");
  }

  /**
   * Clears only the four bound fields; the views themselves are not touched.
   */
  @Override
  public void unbind(T target) {
    target.nav = null;
    target.tvSchool = null;
    target.tvClass = null;
    target.player = null;
  }
}
