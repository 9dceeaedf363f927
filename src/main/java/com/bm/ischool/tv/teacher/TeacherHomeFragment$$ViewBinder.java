/*
 * Looks up the fragment's pull-to-refresh list layout and its navigation bar in the inflated view
 * and stores them in the fragment's fields; unbind clears both references again.
 */
package com.bm.ischool.tv.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class TeacherHomeFragment$$ViewBinder<T extends com.bm.ischool.tv.teacher.TeacherHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_home, "field 'ptrHome'");
    target.ptrHome = finder.castView(view, R.id.ptr_home, "field 'ptrHome'");
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
  }

  /**
   * Drops both view references so the fragment keeps no views after teardown.
   */
  @Override
  public void unbind(T target) {
    target.ptrHome = null;
    target.nav = null;
  }
}
