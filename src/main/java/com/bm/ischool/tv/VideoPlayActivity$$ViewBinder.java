/*
 * Binds VideoPlayActivity's player field to the view with id player. It fails with a message
 * naming the field if the layout lacks that view, and nulls the field on unbind.
 */
package com.bm.ischool.tv;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.SimpleUiVideoPlayer;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player, "field 'player'");
    target.player = finder.castView(view, R.id.player, "field 'player'");
  }

  @Override public void unbind(T target) {
    target.player = null;
  }
}
