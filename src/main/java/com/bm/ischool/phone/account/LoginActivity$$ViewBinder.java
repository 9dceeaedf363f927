/*
 * Connects a LoginActivity to its layout: bind stores the nav, phone field and password field, and
 * routes clicks from the login button, forgot link and two third-party icons to their activity
 * methods, and unbind clears only the three stored fields.
 */
package com.bm.ischool.phone.account;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    // The four clickable views are looked up only to attach listeners and have no field on the
    // activity, yet each must still exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'forgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    // Because findRequiredView rejects a missing id, both the teacher and default login layouts
    // chosen by getLayoutId must contain the wx and qq icons.
    view = finder.findRequiredView(source, R.id.iv_wx, "method 'wxLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "method 'qqLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The four click listeners are not removed here; they stay on their views.
    target.nav = null;
    target.etPhone = null;
    target.etPwd = null;
  }
}
