/*
 * Binds a MonitorActivity's nav bar, horizontal menu and ViewPager to its fields, failing if any
 * id is missing from the layout. unbind nulls the same three fields. No click listeners are
 * attached.
 */
package com.bm.ischool.phone.monitor;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class MonitorActivity$$ViewBinder<T extends com.bm.ischool.phone.monitor.MonitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.menu = null;
    target.vp = null;
  }
}
