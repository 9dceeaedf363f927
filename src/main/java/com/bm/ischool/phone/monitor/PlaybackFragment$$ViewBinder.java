/*
 * Wires the fragment's two view fields for ButterKnife: bind finds each required view by id in the
 * source and casts it into the target's field, and unbind clears both fields so the target stops
 * holding the views.
 */
package com.bm.ischool.phone.monitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class PlaybackFragment$$ViewBinder<T extends PlaybackFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
