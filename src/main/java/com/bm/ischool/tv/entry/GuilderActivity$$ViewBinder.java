/*
 * Looks up the pager and the dot container by id and casts them into GuilderActivity's fields.
 * unbind nulls both so the activity stops holding the views.
 */
package com.bm.ischool.tv.entry;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class GuilderActivity$$ViewBinder<T extends GuilderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Binding fails with this description if ac_guilder lacks the id.
    view = finder.findRequiredView(source, R.id.vp_guilder, "field 'vpGuilder'");
    target.vpGuilder = finder.castView(view, R.id.vp_guilder, "field 'vpGuilder'");
    view = finder.findRequiredView(source, R.id.ll_dots, "field 'llDots'");
    target.llDots = finder.castView(view, R.id.ll_dots, "field 'llDots'");
  }

  @Override
  public void unbind(T target) {
    target.vpGuilder = null;
    target.llDots = null;
  }
}
