/*
 * Binds RecordActivity's three view fields, nav, ptr and empty, by resource id with ButterKnife.
 * findRequiredView throws if any of them is missing from the layout, and unbind sets the same
 * three back to null.
 */
package com.bm.ischool.phone.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class RecordActivity$$ViewBinder<T extends RecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.nav = null;
    target.ptr = null;
    target.empty = null;
  }
}
