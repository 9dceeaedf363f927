/*
 * Binds OrderActivity's nav bar, tab menu, pull-to-refresh list layout and empty hint for
 * ButterKnife, looking up each required view by id and casting it into the matching field; unbind
 * clears the same four fields so the activity drops its view references.
 */
package com.bm.ischool.phone.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.HorizontalMenu;
import com.bm.ischool.widget.NavBar;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
        view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
        target.menu = finder.castView(view, R.id.menu, "field 'menu'");
        // The view id is ptr_order while the field is ptrOrders; the quoted name must match the
        // field.
        view = finder.findRequiredView(source, R.id.ptr_order, "field 'ptrOrders'");
        target.ptrOrders = finder.castView(view, R.id.ptr_order, "field 'ptrOrders'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    }

    @Override
    public void unbind(T target) {
        target.nav = null;
        target.menu = null;
        target.ptrOrders = null;
        target.empty = null;
    }
}
