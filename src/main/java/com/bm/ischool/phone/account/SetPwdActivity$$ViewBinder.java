/*
 * Wires SetPwdActivity to its layout. It finds the nav bar, the password field and the visibility
 * toggle into the activity's fields, and routes taps on the confirm button to sure(). unbind
 * clears the fields but leaves the click listener on the button.
 */
package com.bm.ischool.phone.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds the fields and the confirm tap of SetPwdActivity; every id is required in ac_set_pwd.
 */
public class SetPwdActivity$$ViewBinder<T extends SetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.pvv, "field 'pvv'");
    target.pvv = finder.castView(view, R.id.pvv, "field 'pvv'");
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'sure'");
    // The debouncing listener ignores a tap that comes too quickly after another, so a double tap
    // does not submit the password twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.etPwd = null;
    target.pvv = null;
  }
}
