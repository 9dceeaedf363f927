/*
 * Copies the views of ClassVideoDetailActivity out of its inflated layout into the activity's
 * package-visible fields, and clears them again. bind finds each id through the ButterKnife
 * Finder, which fails with the quoted field name when the id is absent. It then casts each view to
 * the field's declared type. unbind nulls the same seven fields so the activity stops holding
 * those views.
 */
package com.bm.ischool.tv.video;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.ConfiguredWebView;
import com.bm.ischool.widget.NavBar;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ClassVideoDetailActivity$$ViewBinder<T extends ClassVideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each find and cast must stay paired in
    // this order.
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_video_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_free, "field 'tvFree'");
    target.tvFree = finder.castView(view, R.id.tv_free, "field 'tvFree'");
    // The web field is bound to the tv_profile id, so castView only succeeds if the layout puts a
    // ConfiguredWebView under that id.
    view = finder.findRequiredView(source, R.id.tv_profile, "field 'web'");
    target.web = finder.castView(view, R.id.tv_profile, "field 'web'");
    view = finder.findRequiredView(source, R.id.player, "field 'player'");
    target.player = finder.castView(view, R.id.player, "field 'player'");
  }

  /**
   * Must clear exactly the fields bind set; a field left out here would keep its view referenced
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.nav = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvFree = null;
    target.web = null;
    target.player = null;
  }
}
