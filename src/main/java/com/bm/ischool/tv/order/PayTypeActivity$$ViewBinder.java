/*
 * Wires PayTypeActivity to its layout. bind looks up each view in source, stores nav, cbZfb and
 * cbWx on the target, and attaches debounced click listeners. unbind clears those three fields
 * again. Each radio button and its surrounding row (cb_zfb with ll_zfb, cb_wx with ll_wx) call the
 * same choose method, so tapping either one selects that option; btn_submit triggers submit.
 */
package com.bm.ischool.tv.order;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;

public class PayTypeActivity$$ViewBinder<T extends PayTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id looked
    // up here must exist in the ac_pay_type layout.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb' and method 'chooseZfb'");
    target.cbZfb = finder.castView(view, R.id.cb_zfb, "field 'cbZfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseZfb();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'chooseWx'");
    target.cbWx = finder.castView(view, R.id.cb_wx, "field 'cbWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWx();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zfb, "method 'chooseZfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseZfb();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wx, "method 'chooseWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWx();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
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
    target.cbZfb = null;
    target.cbWx = null;
  }
}
