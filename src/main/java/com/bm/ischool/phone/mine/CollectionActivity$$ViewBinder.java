/*
 * Connects a CollectionActivity to its layout. bind finds the nav bar, the pull-to-refresh list
 * layout and the empty-state text in source and stores each on the target. unbind sets the same
 * three fields back to null.
 */
package com.bm.ischool.phone.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class CollectionActivity$$ViewBinder<T extends com.bm.ischool.phone.mine.CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids fails here instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.ptr = null;
    target.empty = null;
  }
}
