/*
 * Binds the view fields and two click handlers of a SearchActivity from a view hierarchy through
 * ButterKnife's Finder, and clears those fields again. bind looks up each required id, casts the
 * view to the field's declared type and stores it on the target. It then attaches debouncing click
 * listeners that call target.clear and target.searchProduct. unbind nulls the same nine fields.
 * bind needs the layout's views to be reachable from source, because every lookup is a required
 * one.
 */
package com.bm.ischool.tv.store;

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
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is absent, and castView
        // reports a type mismatch the same way. A layout change that drops or retypes any of these
        // views therefore breaks binding at once, not when the field is first used.
        View view = (View) finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = (NavBar) finder.castView(view, R.id.nav, "field 'nav'");
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = (View) finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'");
        target.lvHistory = (ListView) finder.castView(view, R.id.lv_history, "field 'lvHistory'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.search_parent, "field 'searchParent'");
        target.searchParent = (LinearLayout) finder.castView(view, R.id.search_parent, "field 'searchParent'");
        view = (View) finder.findRequiredView(source, R.id.ptr_products, "field 'ptrProducts'");
        target.ptrProducts = (PtrAutoLoadMoreLayout) finder.castView(view, R.id.ptr_products, "field 'ptrProducts'");
        view = (View) finder.findRequiredView(source, R.id.ll_search_below_nav, "field 'llSearch'");
        target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search_below_nav, "field 'llSearch'");
        view = (View) finder.findRequiredView(source, R.id.menu, "field 'menu'");
        target.menu = (HorizontalMenu) finder.castView(view, R.id.menu, "field 'menu'");
        view = (View) finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = (TextView) finder.castView(view, R.id.empty, "field 'empty'");
        ((View) finder.findRequiredView(source, R.id.tv_clear, "method 'clear'")).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing listener ignores repeat clicks that arrive in quick succession, so
            // rapid taps here open one confirmation dialog rather than several.
            public void doClick(View p0) {
                target.clear();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_search_below_nav, "method 'searchProduct'")).setOnClickListener(new DebouncingOnClickListener() {
            // Routes through the same search path as the keyboard's search action in
            // SearchActivity.
            public void doClick(View p0) {
                target.searchProduct();
            }
        });
    }

    /**
     * Only the field references are cleared here; the click listeners set in bind stay on their
     * views.
     */
    public void unbind(T target) {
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
