/*
 * Binds the advice screen's views to an AdviceActivity. bind finds each required view by id in the
 * source, casts it into the matching field, and gives the submit button a debounced click listener
 * that calls submit. unbind clears the same three fields.
 */
package com.bm.ischool.tv.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_advice, "field 'etAdvice'");
    target.etAdvice = finder.castView(view, R.id.et_advice, "field 'etAdvice'");
    // One lookup serves both the button field and its click handler. The description string names
    // both, so a missing id reports which member needed it.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not send the advice
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the views, so the activity no longer holds them
    // after teardown.
    target.nav = null;
    target.etAdvice = null;
    target.btnSubmit = null;
  }
}
