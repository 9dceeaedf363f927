/*
 * Connects EvaluateActivity's five view fields for ButterKnife. bind finds each required view by
 * resource id in the source, casts it to the field's type and stores it on the target. The quoted
 * field name labels the error if a view is missing or has the wrong type.
 */
package com.bm.ischool.phone.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;
import com.corelibs.views.FlexibleRatingBar;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
        view = finder.findRequiredView(source, R.id.shop_rating, "field 'shopRating'");
        target.shopRating = finder.castView(view, R.id.shop_rating, "field 'shopRating'");
        view = finder.findRequiredView(source, R.id.service_rating, "field 'serviceRating'");
        target.serviceRating = finder.castView(view, R.id.service_rating, "field 'serviceRating'");
        view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
        target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    }

    /**
     * Nulls every field that bind sets, so the target no longer references the views. A field
     * added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.nav = null;
        target.shopRating = null;
        target.serviceRating = null;
        target.etComment = null;
        target.tvLeft = null;
    }
}
