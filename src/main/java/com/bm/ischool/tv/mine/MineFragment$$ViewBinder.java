/*
 * Wires MineFragment's views to its fields and click methods through ButterKnife's ViewBinder
 * contract. bind looks up each view id in source and stores six views in the target's fields. It
 * also attaches a debouncing click listener to the avatar and to every order, menu and login
 * entry, and each listener forwards to a target method. unbind later clears only the six fields.
 * Each lookup is required, so a layout missing any of these ids fails at bind time, with an error
 * naming the field or method given in the description string, rather than leaving a null field or
 * a dead button.
 */
package com.bm.ischool.tv.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, which is harmless because each listener captures
    // target, not view.
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    // The avatar is both stored and made clickable, so this one lookup serves both the field and
    // the method, as its description says.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'avatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap starts one screen, not two.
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
    // From here on the views only get listeners and are not stored, which is why unbind has no
    // field to clear for them.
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
    view = finder.findRequiredView(source, R.id.ll_mine0, "method 'toVideoRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVideoRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine1, "method 'toPayRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPayRecord();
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
    // The registration button is the last of the fourteen click bindings.
    view = finder.findRequiredView(source, R.id.tv_reg, "method 'toReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReg();
      }
    });
  }

  /**
   * Only the bound fields are cleared; the click listeners stay on their views and keep a
   * reference to the target until those views are discarded.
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
