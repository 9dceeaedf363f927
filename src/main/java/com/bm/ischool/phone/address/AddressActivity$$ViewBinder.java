/*
 * Finds AddressActivity's nav bar, address list and empty hint into its fields and sends taps on
 * the add view to add(); unbind nulls those three fields.
 */
package com.bm.ischool.phone.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds AddressActivity's views and its add click; each id must exist in ac_address or binding
 * throws.
 */
public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lvAddress'");
    target.lvAddress = finder.castView(view, R.id.lv_address, "field 'lvAddress'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    // The add view is looked up only for its click. The activity keeps no field for it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'add'");
    // Debouncing keeps a quick double tap on add from opening the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.lvAddress = null;
    target.empty = null;
  }
}
