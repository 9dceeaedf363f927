/*
 * Binds the order screen's nav bar, status menu, pull-to-refresh order list and empty hint into
 * the activity's fields, failing during binding if any id is missing; the list field ptrOrders
 * comes from the ptr_order id. unbind nulls all four fields so the activity drops its view
 * references.
 */
package com.bm.ischool.tv.order;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.ptr_order, "field 'ptrOrders'");
    target.ptrOrders = finder.castView(view, R.id.ptr_order, "field 'ptrOrders'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.menu = null;
    target.ptrOrders = null;
    target.empty = null;
  }
}
