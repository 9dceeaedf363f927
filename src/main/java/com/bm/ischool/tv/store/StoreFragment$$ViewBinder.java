/*
 * Binds the nav bar and pull-to-refresh list of a StoreFragment from its view by required id and
 * cast, failing with the field name if either view is missing or of the wrong type; unbind nulls
 * both fields.
 */
package com.bm.ischool.tv.store;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;
import com.corelibs.views.ptr.layout.PtrLollipopLayout;

public class StoreFragment$$ViewBinder<T extends StoreFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = (NavBar) finder.castView(view, R.id.nav, "field 'nav'");
        view = (View) finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
        target.ptr = (PtrLollipopLayout) finder.castView(view, R.id.ptr, "field 'ptr'");
    }

    public void unbind(T target) {
        target.nav = null;
        target.ptr = null;
    }
}
