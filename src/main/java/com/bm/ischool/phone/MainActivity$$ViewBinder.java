/*
 * Assigns the view with the platform id android.R.id.tabhost to MainActivity's tabHost when
 * binding, requiring it in the layout, and sets the field back to null on unbind.
 */
package com.bm.ischool.phone;

import android.view.View;

import butterknife.ButterKnife;

import com.corelibs.views.tab.InterceptedFragmentTabHost;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'tabHost'");
    target.tabHost = finder.castView(view, android.R.id.tabhost, "field 'tabHost'");
  }

  @Override
  public void unbind(T target) {
    target.tabHost = null;
  }
}
