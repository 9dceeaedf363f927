/*
 * Looks up each view by id in the bound source, casts it into the activity's matching field, and
 * routes two taps to the activity's methods. unbind then drops the field references again.
 */
package com.bm.ischool.phone.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds the fields and the search and clear taps of SearchSchoolActivity; every id is required in
 * ac_search_school.
 */
public class SearchSchoolActivity$$ViewBinder<T extends SearchSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws with the quoted description
    // when an id is absent, so a layout missing any of these ids fails here instead of later with
    // a null field.
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'");
    target.lvHistory = finder.castView(view, R.id.lv_history, "field 'lvHistory'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_search, "method 'search'");
    // DebouncingOnClickListener drops taps that arrive before the main thread has run again after
    // the first one, so a quick double tap calls search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear, "method 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are nulled; the listeners set in bind stay attached to their views.
    target.nav = null;
    target.etSearch = null;
    target.lvHistory = null;
    target.tvEmpty = null;
  }
}
