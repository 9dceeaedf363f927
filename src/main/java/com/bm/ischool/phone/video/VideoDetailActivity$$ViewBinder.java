/*
 * Binds the toolbar, title, name, time label, web view and player of a VideoDetailActivity by id,
 * and nulls them on unbind.
 */
package com.bm.ischool.phone.video;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.ConfiguredWebView;
import com.bm.ischool.widget.NavBar;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * All six lookups are required. tv_profile must be a ConfiguredWebView and player a
     * JCVideoPlayerStandard, or the cast fails with the quoted field name in its message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
        view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_video_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_profile, "field 'web'");
        target.web = finder.castView(view, R.id.tv_profile, "field 'web'");
        view = finder.findRequiredView(source, R.id.player, "field 'player'");
        target.player = finder.castView(view, R.id.player, "field 'player'");
    }

    /**
     * Clearing the fields keeps the activity from holding views once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.nav = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvTime = null;
        target.web = null;
        target.player = null;
    }
}
