/*
 * Wires a SettingActivity to its settings layout. bind looks up each required view by id, casts
 * three of them into the activity's fields, and attaches click listeners that call the activity's
 * handler methods. unbind clears those fields again. Each findRequiredView call fails if its id is
 * missing from the layout, and its description string names the field or method in that error.
 */
package com.bm.ischool.phone.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

public class SettingActivity$$ViewBinder<T extends com.bm.ischool.phone.mine.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    // The switcher is both a field and a click target, so the same view is cast into the field and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.switcher, "field 'switcher' and method 'updatePushStatus'");
    target.switcher = finder.castView(view, R.id.switcher, "field 'switcher'");
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePushStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    // These rows are only click targets, so no field is assigned for them.
    view = finder.findRequiredView(source, R.id.ll_setting1, "method 'alterPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alterPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting2, "method 'clearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting3, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting4, "method 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  /**
   * Only the three fields are cleared; the listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.nav = null;
    target.switcher = null;
    target.tvCacheSize = null;
  }
}
