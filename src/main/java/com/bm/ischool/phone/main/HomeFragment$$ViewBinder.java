/*
 * Looks up the pull-to-refresh list layout and the navigation bar in the source view and stores
 * them in the fragment's fields. Unbind sets both fields back to null.
 */
package com.bm.ischool.phone.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source view.
        view = finder.findRequiredView(source, R.id.ptr_home, "field 'ptrHome'");
        target.ptrHome = finder.castView(view, R.id.ptr_home, "field 'ptrHome'");
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    }

    @Override
    public void unbind(T target) {
        target.ptrHome = null;
        target.nav = null;
    }
}
