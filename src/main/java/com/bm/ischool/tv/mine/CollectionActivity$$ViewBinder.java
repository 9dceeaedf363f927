/*
 * Binds the collection screen's navigation bar, pull-to-refresh list container and empty-hint text
 * to a CollectionActivity. No listeners are attached here; the activity sets them up itself.
 * unbind nulls the same three fields.
 */
package com.bm.ischool.tv.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    // Each view is looked up as required, so a layout without one of these ids fails at bind time
    // instead of leaving a null field.
    target.nav = (NavBar) finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = (PtrAutoLoadMoreLayout) finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.ptr = null;
    target.empty = null;
  }
}
