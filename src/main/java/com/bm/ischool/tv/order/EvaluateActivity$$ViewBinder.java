/*
 * Binds the evaluation screen's nav bar, two rating bars, comment field and remaining-characters
 * label into the activity's fields. findRequiredView makes a missing id fail during binding
 * instead of later, and castView converts each view to the field's declared type. unbind clears
 * all five fields so the finished activity keeps no view references.
 */
package com.bm.ischool.tv.order;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    // Shop and service ratings are separate widgets, both read only when the user presses submit.
    view = finder.findRequiredView(source, R.id.shop_rating, "field 'shopRating'");
    target.shopRating = finder.castView(view, R.id.shop_rating, "field 'shopRating'");
    view = finder.findRequiredView(source, R.id.service_rating, "field 'serviceRating'");
    target.serviceRating = finder.castView(view, R.id.service_rating, "field 'serviceRating'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.shopRating = null;
    target.serviceRating = null;
    target.etComment = null;
    target.tvLeft = null;
  }
}
