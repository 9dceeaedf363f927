/*
 * Binds the category screen's four views by id into the activity's fields, with no click bindings.
 * A missing id makes bind throw, and unbind nulls all four.
 */
package com.bm.ischool.phone.store;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The activity sets its own click handling on the list rows and the grid, so only fields are
    // bound here.
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.lv_category, "field 'lvCategory'");
    target.lvCategory = finder.castView(view, R.id.lv_category, "field 'lvCategory'");
    view = finder.findRequiredView(source, R.id.gv_category, "field 'gvCategory'");
    target.gvCategory = finder.castView(view, R.id.gv_category, "field 'gvCategory'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.lvCategory = null;
    target.gvCategory = null;
    target.tvEmpty = null;
  }
}
