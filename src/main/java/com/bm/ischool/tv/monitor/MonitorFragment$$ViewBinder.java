/*
 * Binds MonitorFragment's class and public tag layouts and its empty-state label into fields,
 * throwing if an id is missing or a view has the wrong type. unbind nulls all three fields. Item
 * clicks are not wired here; the fragment sets them itself.
 */
package com.bm.ischool.tv.monitor;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class MonitorFragment$$ViewBinder<T extends MonitorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_class, "field 'gvClass'");
    target.gvClass = finder.castView(view, R.id.gv_class, "field 'gvClass'");
    view = finder.findRequiredView(source, R.id.gv_public, "field 'gvPublic'");
    target.gvPublic = finder.castView(view, R.id.gv_public, "field 'gvPublic'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.gvClass = null;
    target.gvPublic = null;
    target.empty = null;
  }
}
