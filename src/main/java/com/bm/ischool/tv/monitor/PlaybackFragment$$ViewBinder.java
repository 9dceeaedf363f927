/*
 * Wires the playback fragment's grid and empty-hint views into its fields after layout inflation,
 * failing at bind time if either id is absent, and nulls both fields on unbind so the fragment
 * holds no references to destroyed views.
 */
package com.bm.ischool.tv.monitor;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class PlaybackFragment$$ViewBinder<T extends PlaybackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.playback, "field 'playback'");
    target.playback = finder.castView(view, R.id.playback, "field 'playback'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    target.playback = null;
    target.empty = null;
  }
}
