/*
 * Connects the teacher profile fragment's layout to its fields and click handlers. bind finds each
 * required view by id, stores six of them in the fragment's fields and attaches a debouncing click
 * listener to twelve views, each forwarding to one fragment method. unbind clears only those six
 * fields.
 */
package com.bm.ischool.tv.teacher;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class TeacherMineFragment$$ViewBinder<T extends com.bm.ischool.tv.teacher.TeacherMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is not in the source view tree, and the description string is
   * used in that error message. As a result, every id here must exist in the fragment's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until its field is
    // stored or its listener is attached.
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    // The avatar view both fills a field and receives a listener, so its description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'avatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated clicks into a single
    // doClick call. A double tap therefore opens the target screen once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.avatar();
        }
      });
    // The login-actions and account rows are kept in fields so the fragment can swap their
    // visibility when the login state changes.
    view = finder.findRequiredView(source, R.id.ll_login_actions, "field 'llLoginActions'");
    target.llLoginActions = finder.castView(view, R.id.ll_login_actions, "field 'llLoginActions'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.ll_account, "field 'llAccount'");
    target.llAccount = finder.castView(view, R.id.ll_account, "field 'llAccount'");
    // Views bound only for clicks are not stored in fields, so unbind never touches them.
    view = finder.findRequiredView(source, R.id.ll_order, "method 'toAllOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toAllOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order1, "method 'toUnPayOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toUnPayOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order2, "method 'toUnSendOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toUnSendOrder();
        }
      });
    // The four order tabs tv_order1 to tv_order4 each call their own fragment method. Those
    // methods differ only in the number they pass to the order screen.
    view = finder.findRequiredView(source, R.id.tv_order3, "method 'toUnEvaluateOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toUnEvaluateOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order4, "method 'toReturnOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toReturnOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mine2, "method 'toVisitRecord'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toVisitRecord();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mine3, "method 'toCollections'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toCollections();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mine4, "method 'toMyAddresses'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toMyAddresses();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mine5, "method 'toAdvice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toAdvice();
        }
      });
    // The login and register buttons sit inside the login-actions row. They can be seen only while
    // the fragment shows that row.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'toLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_reg, "method 'toReg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toReg();
        }
      });
  }

  /**
   * Only the six stored fields are nulled. The click listeners stay attached to their views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.ivAvatar = null;
    target.llLoginActions = null;
    target.tvName = null;
    target.tvAccount = null;
    target.llAccount = null;
  }
}
