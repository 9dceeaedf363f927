/*
 * Binds a MonitorFragment's class tag cloud, public tag cloud and empty-hint label to its fields,
 * failing if any id is missing. unbind nulls all three fields.
 */
package com.bm.ischool.phone.monitor;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class MonitorFragment$$ViewBinder<T extends com.bm.ischool.phone.monitor.MonitorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_class, "field 'gvClass'");
    target.gvClass = finder.castView(view, R.id.gv_class, "field 'gvClass'");
    view = finder.findRequiredView(source, R.id.gv_public, "field 'gvPublic'");
    target.gvPublic = finder.castView(view, R.id.gv_public, "field 'gvPublic'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    target.gvClass = null;
    target.gvPublic = null;
    target.empty = null;
  }
}
