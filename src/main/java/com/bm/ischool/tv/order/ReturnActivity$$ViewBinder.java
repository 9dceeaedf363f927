/*
 * Binds ReturnActivity's title bar, advice input and submit button from source onto the target;
 * unbind nulls those three fields when the views are released.
 */
package com.bm.ischool.tv.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;

/**
 * Binds ReturnActivity's views; btn_submit serves as both a field
 * and the submit click target.
 */
public class ReturnActivity$$ViewBinder<T extends ReturnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_advice, "field 'etAdvice'");
    target.etAdvice = finder.castView(view, R.id.et_advice, "field 'etAdvice'");
    // The debounced listener calls submit, and it fires only while the button is enabled, which
    // ReturnActivity ties to non-blank advice text.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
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
    target.etAdvice = null;
    target.btnSubmit = null;
  }
}
