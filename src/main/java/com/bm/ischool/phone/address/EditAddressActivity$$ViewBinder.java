/*
 * Finds the address form's nav bar, name, phone, region, street and default-box views into
 * EditAddressActivity's fields. It also makes the region view open the province picker through
 * chooseProvince(). unbind nulls all six fields, while the region view keeps its listener.
 */
package com.bm.ischool.phone.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds the address form and its region click; each id must exist in ac_edit_address or binding
 * throws.
 */
public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // The region view is both a field and a click target, so this one lookup serves both, and its
    // description names both for error messages.
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'chooseProvince'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    // Debounced so that a quick double tap does not stack two province dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProvince();
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.cb_default, "field 'cbDefault'");
    target.cbDefault = finder.castView(view, R.id.cb_default, "field 'cbDefault'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etAddress = null;
    target.cbDefault = null;
  }
}
