/*
 * Connects a RegisterActivity to its layout: bind stores the nav, the phone, code and password
 * fields, the code link and pvv, and routes clicks from the code link, agreement link and confirm
 * button to getCode, agreement and reg. unbind nulls the six stored fields.
 */
package com.bm.ischool.phone.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.PasswordVisibleView;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    // The code link is both kept in a field and given a listener, because the activity disables it
    // and rewrites its text during the countdown while clicks still reach getCode.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // pvv is only stored here; the activity's init later pairs it with the password field.
    view = finder.findRequiredView(source, R.id.pvv, "field 'pvv'");
    target.pvv = finder.castView(view, R.id.pvv, "field 'pvv'");
    // The agreement link and confirm button get listeners but no fields, so they only need to
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are dropped; listeners set in bind remain on the views.
    target.nav = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.tvGetCode = null;
    target.pvv = null;
  }
}
