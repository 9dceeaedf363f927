/*
 * Connects PayTypeActivity's fields and click handlers to the views of its layout. bind looks up
 * each view by id and stores three of them in target fields. It then sets click listeners so that
 * the ll_zfb row and the cb_zfb button both call chooseZfb, the two wx views both call chooseWx,
 * and btn_submit calls submit. unbind clears only the three fields.
 */
package com.bm.ischool.phone.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

public class PayTypeActivity$$ViewBinder<T extends PayTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // member in that error message.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.cb_zfb, "field 'cbZfb' and method 'chooseZfb'");
    target.cbZfb = finder.castView(view, R.id.cb_zfb, "field 'cbZfb'");
    // The debouncing listener ignores a further click that arrives in quick succession, so one tap
    // runs chooseZfb once.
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

  /**
   * The row and submit views have no field, so nothing is cleared for them and their listeners
   * stay attached.
   */
  @Override
  public void unbind(T target) {
    target.nav = null;
    target.cbZfb = null;
    target.cbWx = null;
  }
}
