/*
 * Looks up WebActivity's nav bar and web view in the given source and assigns them to the
 * activity's fields; unbind clears both again.
 */
package com.bm.ischool.phone;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

/**
 * Binds nav and web of WebActivity; both are required in ac_web.
 */
public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    // castView converts the found view to the field's type, NavBar here, and reports the quoted
    // field name if that cast fails.
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.web = null;
  }
}
