/*
 * Fills the nine view fields of OrderDetailActivity from the layout. Each id is looked up with
 * findRequiredView and cast to its field's type, so a missing id or a mismatched widget class
 * throws while the activity binds. No listeners are set here. unbind sets the same nine fields
 * back to null, so code that reads them after unbinding sees null.
 */
package com.bm.ischool.phone.order;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

/**
 * Binds the order detail's views; binding fails if any id is missing from ac_order_detail.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tvConsignee'");
    // The message strings name the field only for the text of the thrown error.
    target.tvConsignee = finder.castView(view, R.id.tv_consignee, "field 'tvConsignee'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // llItems must be a LinearLayout, matching the field type, or castView throws.
    view = finder.findRequiredView(source, R.id.ll_items, "field 'llItems'");
    target.llItems = finder.castView(view, R.id.ll_items, "field 'llItems'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_freight_price, "field 'tvFreightPrice'");
    target.tvFreightPrice = finder.castView(view, R.id.tv_freight_price, "field 'tvFreightPrice'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
  }

  @Override
  public void unbind(T target) {
    // Any field added to bind needs a matching line here, or the view stays referenced after
    // unbinding.
    target.nav = null;
    target.tvConsignee = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.llItems = null;
    target.tvProductPrice = null;
    target.tvFreightPrice = null;
    target.tvTotal = null;
    target.tvInfo = null;
  }
}
