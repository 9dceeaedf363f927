/*
 * Assigns the SimpleUiVideoPlayer with id player to VideoPlayActivity's player field, failing when
 * the layout has no such view, and clears the field again on unbind.
 */
package com.bm.ischool.phone;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.SimpleUiVideoPlayer;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player, "field 'player'");
    target.player = finder.castView(view, R.id.player, "field 'player'");
  }

  @Override
  public void unbind(T target) {
    target.player = null;
  }
}
