/*
 * Assigns the NavBar with id nav to DevelopingActivity's nav field on bind, failing when the
 * layout has no such view, and sets the field back to null on unbind.
 */
package com.bm.ischool.phone;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;

public class DevelopingActivity$$ViewBinder<T extends DevelopingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
  }
}
