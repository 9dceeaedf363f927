/*
 * Each view is cast to its field's type, so a view of another class throws during binding; unbind
 * nulls the same four fields.
 */
package com.bm.ischool.phone.school;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

/**
 * Binds nav, menu, ptr and empty of SchoolActivity; all are required in ac_school.
 */
public class SchoolActivity$$ViewBinder<T extends SchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    // menu must be a SimpleHorizontalMenu and ptr a PtrAutoLoadMoreLayout, matching the fields.
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding has no listeners to remove, since bind sets none.
    target.nav = null;
    target.menu = null;
    target.ptr = null;
    target.empty = null;
  }
}
