/*
 * Fills the five view fields of SelectCityActivity in bind and clears them in unbind. Every lookup
 * is required, so a missing or mistyped id fails at bind time with the quoted description.
 */
package com.bm.ischool.phone.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds the fields and the located-city tap of SelectCityActivity; every id is required in
 * ac_select_city.
 */
public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_current, "field 'tvCurrent'");
    target.tvCurrent = finder.castView(view, R.id.tv_current, "field 'tvCurrent'");
    // tv_locale is both a field and a tap target. The same view is cast into tvLocale and given a
    // debounced listener that calls selectLocaleCity, which is why its description names both.
    view = finder.findRequiredView(source, R.id.tv_locale, "field 'tvLocale' and method 'selectLocaleCity'");
    target.tvLocale = finder.castView(view, R.id.tv_locale, "field 'tvLocale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocaleCity();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'");
    target.lvCity = finder.castView(view, R.id.lv_city, "field 'lvCity'");
  }

  @Override
  public void unbind(T target) {
    // The listener on tv_locale is left in place.
    target.nav = null;
    target.etSearch = null;
    target.tvCurrent = null;
    target.tvLocale = null;
    target.lvCity = null;
  }
}
