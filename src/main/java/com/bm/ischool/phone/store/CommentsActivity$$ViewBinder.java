/*
 * Resolves the comments screen's title bar, rating text, pull-to-refresh layout and empty text by
 * id, casting each into the activity's fields. unbind nulls them again.
 */
package com.bm.ischool.phone.store;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

/**
 * Binds the four views of the comments screen; binding fails if any id is missing from the
 * layout.
 */
public class CommentsActivity$$ViewBinder<T extends CommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_rating, "field 'tvRating'");
    target.tvRating = finder.castView(view, R.id.tv_rating, "field 'tvRating'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    // The cast checks only PtrAutoLoadMoreLayout; its list type argument is erased and cannot be
    // checked at run time.
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.tvRating = null;
    target.ptr = null;
    target.empty = null;
  }
}
