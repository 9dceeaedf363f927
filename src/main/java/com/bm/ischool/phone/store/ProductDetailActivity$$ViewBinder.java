/*
 * Wires ProductDetailActivity to its layout. bind looks up each id in source, casts it into the
 * activity's field and sets debounced click listeners that call showComments, collect, addToCart
 * and buy; unbind clears the view fields again. The text passed with each lookup names the field
 * or method, and it shows up only in the error raised for a missing id or a view of the wrong
 * type. Until bind has run, every one of these fields in the activity is null.
 */
package com.bm.ischool.phone.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds ProductDetailActivity's views and its comment, collect, cart and buy clicks; each id must
 * exist in ac_product_detail or binding throws.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: the cast result goes into the field, and the raw view
    // keeps a listener where one is needed.
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.v_ad, "field 'vAd'");
    target.vAd = finder.castView(view, R.id.v_ad, "field 'vAd'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_sold, "field 'tvSold'");
    target.tvSold = finder.castView(view, R.id.tv_sold, "field 'tvSold'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'");
    target.tvFreight = finder.castView(view, R.id.tv_freight, "field 'tvFreight'");
    // ll_comment is both a field and a click target, so its description names both, and the
    // listener goes on the same view that was just cast.
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'showComments'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    // ButterKnife's debouncing listener drops further clicks on bound views until the main thread
    // re-enables them, so a double tap does not open the comments twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showComments();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_comment_user, "field 'tvCommentUser'");
    target.tvCommentUser = finder.castView(view, R.id.tv_comment_user, "field 'tvCommentUser'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    // tv_collect is also both a field and a click target; a double tap is debounced here too,
    // which keeps collect from flipping the state twice.
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'collect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    // tv_add_cart and tv_buy have no field in the activity, only a click method, so nothing is
    // cast and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_add_cart, "method 'addToCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCart();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "method 'buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
  }

  /**
   * Only the view fields are nulled; the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.nav = null;
    target.vAd = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvPrice = null;
    target.tvSold = null;
    target.tvFreight = null;
    target.llComment = null;
    target.tvCommentCount = null;
    target.tvCommentUser = null;
    target.tvCommentContent = null;
    target.web = null;
    target.tvCollect = null;
  }
}
