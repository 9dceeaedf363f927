/*
 * Looks up nav, et_title and et_detail in source during bind. Each is required and cast to its
 * field's type, so a missing or mismatched view fails at once with the quoted name. unbind sets
 * the three fields back to null.
 */
package com.bm.ischool.phone.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

/**
 * Binds nav, et_title and et_detail of PostNoticeActivity; all are required in ac_post_notice.
 */
public class PostNoticeActivity$$ViewBinder<T extends PostNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_detail, "field 'etDetail'");
    target.etDetail = finder.castView(view, R.id.et_detail, "field 'etDetail'");
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.etTitle = null;
    target.etDetail = null;
  }
}
