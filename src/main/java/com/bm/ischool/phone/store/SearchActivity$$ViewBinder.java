/*
 * Looks up each view that SearchActivity needs in the given source by resource id, casts it to the
 * field's declared type and stores it on the target. It then wires two click handlers that call
 * the activity's clear and searchProduct methods. bind must run before the activity reads any
 * bound field. unbind later clears those fields so the activity stops holding the views.
 */
package com.bm.ischool.phone.store;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.HorizontalMenu;
import com.bm.ischool.widget.NavBar;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field in the error raised when the id is missing, so a
    // layout without any of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = (NavBar) finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'");
    target.lvHistory = (ListView) finder.castView(view, R.id.lv_history, "field 'lvHistory'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.search_parent, "field 'searchParent'");
    target.searchParent = (LinearLayout) finder.castView(view, R.id.search_parent, "field 'searchParent'");
    view = finder.findRequiredView(source, R.id.ptr_products, "field 'ptrProducts'");
    target.ptrProducts = (PtrAutoLoadMoreLayout) finder.castView(view, R.id.ptr_products, "field 'ptrProducts'");
    view = finder.findRequiredView(source, R.id.ll_search_below_nav, "field 'llSearch'");
    target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search_below_nav, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = (HorizontalMenu) finder.castView(view, R.id.menu, "field 'menu'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
    // The two click-only views are not stored on the target; only the listener set below links
    // them to the activity.
    view = finder.findRequiredView(source, R.id.tv_clear, "method 'clear'");
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // opens one clear dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_below_nav, "method 'searchProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchProduct();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the nine fields are nulled; the click listeners stay attached to tv_clear and
    // tv_search_below_nav.
    target.nav = null;
    target.etSearch = null;
    target.lvHistory = null;
    target.tvEmpty = null;
    target.searchParent = null;
    target.ptrProducts = null;
    target.llSearch = null;
    target.menu = null;
    target.empty = null;
  }
}
