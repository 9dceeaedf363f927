/*
 * Binds MainActivity's tabHost field to the view with the platform id android.R.id.tabhost, so the
 * layout must use that id. Unbind sets the field back to null.
 */
package com.bm.ischool.tv;

import android.view.View;

import butterknife.ButterKnife;

import com.corelibs.views.tab.InterceptedFragmentTabHost;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabHost'");
    target.tabHost = finder.castView(view, android.R.id.tabhost, "field 'tabHost'");
  }

  @Override public void unbind(T target) {
    target.tabHost = null;
  }
}
