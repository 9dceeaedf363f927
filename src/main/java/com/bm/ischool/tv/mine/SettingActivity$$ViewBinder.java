/*
 * Wires SettingActivity to its layout with ButterKnife. bind looks up each view by id, stores the
 * nav bar, push switch and cache-size label in the activity's fields, and attaches click listeners
 * that forward to the activity's handler methods. unbind clears only the three stored fields, and
 * the listeners stay on the views.
 */
package com.bm.ischool.tv.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout.
    // castView throws if the view is not of the field's type, so each id below must exist with a
    // matching type.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.switcher, "field 'switcher' and method 'updatePushStatus'");
    target.switcher = finder.castView(view, R.id.switcher, "field 'switcher'");
    // The switch is both stored and clickable, and a click calls updatePushStatus, which reads its
    // checked state. DebouncingOnClickListener makes a rapid double tap run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updatePushStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    // The four setting rows and the logout button are only click targets, so no field keeps them.
    view = finder.findRequiredView(source, R.id.ll_setting1, "method 'alterPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.alterPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting2, "method 'clearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting3, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting4, "method 'help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.help();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nav = null;
    target.switcher = null;
    target.tvCacheSize = null;
  }
}
