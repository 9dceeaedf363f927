/*
 * Finds StoreFragment's nav bar and pull-to-refresh list in the source by id, casts them to the
 * field types and stores them; unbind nulls both fields.
 */
package com.bm.ischool.phone.store;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;
import com.corelibs.views.ptr.layout.PtrLollipopLayout;

public class StoreFragment$$ViewBinder<T extends StoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = (NavBar) finder.castView(view, R.id.nav, "field 'nav'");
    // A missing id fails here, with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = (PtrLollipopLayout) finder.castView(view, R.id.ptr, "field 'ptr'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.ptr = null;
  }
}
