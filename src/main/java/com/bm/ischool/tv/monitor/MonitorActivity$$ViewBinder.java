/*
 * Binds MonitorActivity's nav bar, horizontal menu and ViewPager into its fields, throwing if an
 * id is missing or a view has the wrong type. unbind nulls all three fields, and no click
 * listeners are set.
 */
package com.bm.ischool.tv.monitor;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class MonitorActivity$$ViewBinder<T extends MonitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.nav = null;
    target.menu = null;
    target.vp = null;
  }
}
