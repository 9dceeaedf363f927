/*
 * Connects an AdviceActivity to its layout. bind finds the nav bar, the advice text field and the
 * submit button in source, stores each on the target, and makes a button click call submit. unbind
 * sets the same three fields back to null.
 */
package com.bm.ischool.phone.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

public class AdviceActivity$$ViewBinder<T extends com.bm.ischool.phone.mine.AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_advice, "field 'etAdvice'");
    target.etAdvice = finder.castView(view, R.id.et_advice, "field 'etAdvice'");
    // The description names both the field and the submit method, so the error raised when this
    // view is missing points at both.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.etAdvice = null;
    target.btnSubmit = null;
  }
}
