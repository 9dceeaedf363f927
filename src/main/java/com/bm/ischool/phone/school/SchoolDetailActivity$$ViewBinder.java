/*
 * Wires SchoolDetailActivity to its layout. Eight display views are found, cast to their field
 * types and stored. The three buttons are also stored and given click listeners that call pay,
 * transfer and apply. A view that is absent or of another class throws while binding. unbind nulls
 * all eleven fields but leaves the listeners on the buttons.
 */
package com.bm.ischool.phone.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds the fields and the pay, transfer and apply taps of SchoolDetailActivity; every id is
 * required in ac_school_detail.
 */
public class SchoolDetailActivity$$ViewBinder<T extends SchoolDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.v_ad, "field 'vAd'");
    target.vAd = finder.castView(view, R.id.v_ad, "field 'vAd'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_website, "field 'tvWebsite'");
    target.tvWebsite = finder.castView(view, R.id.tv_website, "field 'tvWebsite'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    // web must be a ConfiguredWebView; the activity's onDestroy tears it down and nulls it itself.
    target.web = finder.castView(view, R.id.web, "field 'web'");
    // One lookup serves both the field and the listener, so its message names both.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'pay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    // Debouncing ignores a tap that follows another too closely, so one press asks for the pay
    // amount only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'transfer'");
    target.btnTransfer = finder.castView(view, R.id.btn_transfer, "field 'btnTransfer'");
    // The listener holds target, which is why target is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transfer();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'apply'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.vAd = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvWebsite = null;
    // Nulling web here does not destroy it; that happens in onDestroy.
    target.web = null;
    target.btnPay = null;
    target.btnTransfer = null;
    target.btnApply = null;
  }
}
