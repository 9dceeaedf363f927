/*
 * Connects the fragment's nav bar and pull-to-refresh list fields to their views in the given
 * source. Each id is required, so a layout missing either one fails at bind time. unbind nulls
 * both fields and leaves the views as they are.
 */
package com.bm.ischool.phone.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class TeacherHomeFragment$$ViewBinder<T extends com.bm.ischool.phone.teacher.TeacherHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
