/*
 * Resolves each of the cart screen's six views by id into the activity's fields and routes taps on
 * the select-all box and the checkout text to the activity. unbind clears all six fields.
 */
package com.bm.ischool.phone.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds CartActivity's views and its select-all and checkout clicks; each id must exist in
 * ac_cart or binding throws.
 */
public class CartActivity$$ViewBinder<T extends CartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.lv_cart, "field 'lvCart'");
    target.lvCart = finder.castView(view, R.id.lv_cart, "field 'lvCart'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    // A CheckBox toggles itself before its click listener runs, so selectAll reads the new checked
    // state.
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'selectAll'");
    target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    // Checkout is both a field, whose text shows the ticked count, and a click target.
    view = finder.findRequiredView(source, R.id.tv_checkout, "field 'tvCheckout' and method 'checkout'");
    target.tvCheckout = finder.castView(view, R.id.tv_checkout, "field 'tvCheckout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkout();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only view references are dropped; the activity's adapter and its items are not touched.
    target.nav = null;
    target.lvCart = null;
    target.empty = null;
    target.cbAll = null;
    target.tvTotal = null;
    target.tvCheckout = null;
  }
}
