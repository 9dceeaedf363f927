/*
 * Connects DoneActivity to its layout. bind finds nav and ptr and casts each to its field's type.
 * It then puts click listeners on the orders and store texts, which are not kept as fields. unbind
 * clears only the two fields.
 */
package com.bm.ischool.phone.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds the paid page's views and its orders and store clicks; each id must exist in ac_done or
 * binding throws.
 */
public class DoneActivity$$ViewBinder<T extends DoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only names the target in the exception thrown when the view is missing or
    // is of another class.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.tv_orders, "method 'showOrders'");
    // The debouncing listener ignores a tap that follows another too closely, so a double tap
    // cannot open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrders();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_store, "method 'backToStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToStore();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.ptr = null;
  }
}
