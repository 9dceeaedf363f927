/*
 * Wires the teacher "mine" layout to a TeacherMineFragment for ButterKnife. bind looks up each
 * view by resource id in the given source, stores six of them in the fragment's fields, and
 * attaches click listeners that forward to the fragment's handler methods. unbind clears only
 * those six fields, so the listeners stay on the views. bind must run after the layout exists and
 * before any bound field is read.
 */
package com.bm.ischool.phone.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

public class TeacherMineFragment$$ViewBinder<T extends TeacherMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description
    // when the id is absent from the layout, so renaming an id on either side breaks binding at
    // this point.
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    // The avatar is both stored and made clickable, which is why its lookup description names a
    // field and a method.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'avatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled on the main thread, so a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatar();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_actions, "field 'llLoginActions'");
    target.llLoginActions = finder.castView(view, R.id.ll_login_actions, "field 'llLoginActions'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.ll_account, "field 'llAccount'");
    target.llAccount = finder.castView(view, R.id.ll_account, "field 'llAccount'");
    // From here on, views are looked up only to attach listeners. None of them is stored, so the
    // fragment keeps no reference to them.
    view = finder.findRequiredView(source, R.id.ll_order, "method 'toAllOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAllOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order1, "method 'toUnPayOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUnPayOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order2, "method 'toUnSendOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUnSendOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order3, "method 'toUnEvaluateOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUnEvaluateOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order4, "method 'toReturnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReturnOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine2, "method 'toVisitRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVisitRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine3, "method 'toCollections'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollections();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine4, "method 'toMyAddresses'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyAddresses();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine5, "method 'toAdvice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAdvice();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'toLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reg, "method 'toReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReg();
      }
    });
  }

  /**
   * Nulls exactly the six fields bind assigned. The views bound only for clicks have no field to
   * clear.
   */
  @Override
  public void unbind(T target) {
    target.nav = null;
    target.ivAvatar = null;
    target.llLoginActions = null;
    target.tvName = null;
    target.tvAccount = null;
    target.llAccount = null;
  }
}
