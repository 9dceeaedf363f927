/*
 * Attaches SubmitOrderActivity's views from source. It stores ten views on the target and installs
 * debounced click listeners for three actions: the address row calls chooseAddress, the
 * empty-address hint calls addAddress, and tv_checkout calls submit. tv_checkout is only a click
 * target and gets no field. unbind nulls the ten stored fields and leaves the listeners in place.
 */
package com.bm.ischool.tv.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;

public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any one of these ids makes bind fail with the
    // quoted field or method name in the message.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // This view is both stored and clickable. SubmitOrderActivity toggles its visibility against
    // tv_empty_address, so once renderAddress or renderEmptyAddress has run, only one of these two
    // listeners can be reached.
    view = finder.findRequiredView(source, R.id.ll_address_detail, "field 'llAddressDetail' and method 'chooseAddress'");
    target.llAddressDetail = finder.castView(view, R.id.ll_address_detail, "field 'llAddressDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress();
      }
    });
    // lv_items gets no click listener here; item clicks are set up in
    // SubmitOrderActivity.initList.
    view = finder.findRequiredView(source, R.id.lv_items, "field 'lvItems'");
    target.lvItems = finder.castView(view, R.id.lv_items, "field 'lvItems'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_empty_address, "field 'tvEmptyAddress' and method 'addAddress'");
    target.tvEmptyAddress = finder.castView(view, R.id.tv_empty_address, "field 'tvEmptyAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_freight_price, "field 'tvFreightPrice'");
    target.tvFreightPrice = finder.castView(view, R.id.tv_freight_price, "field 'tvFreightPrice'");
    view = finder.findRequiredView(source, R.id.tv_checkout, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAdd = null;
    target.llAddressDetail = null;
    target.lvItems = null;
    target.tvTotal = null;
    target.tvEmptyAddress = null;
    target.tvProductPrice = null;
    target.tvFreightPrice = null;
  }
}
