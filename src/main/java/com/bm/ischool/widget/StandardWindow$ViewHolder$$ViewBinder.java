/*
 * Binds the standard picker's holder fields to the popup layout and routes its clicks. Three views
 * get click handlers: parent for dismiss, ok for confirm and container for the empty handler.
 * Lookups fail with the quoted description when an id is missing. Clicks are debounced so that
 * double taps do not fire twice.
 */
package com.bm.ischool.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.tag_layout.TagCloudLayout;

public class StandardWindow$ViewHolder$$ViewBinder<T extends com.bm.ischool.widget.StandardWindow.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // parent is both a bound field and a click target, so a single lookup serves both. A tap on
    // the full-screen backdrop closes the window.
    view = finder.findRequiredView(source, R.id.parent, "field 'parent' and method 'dismiss'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.standards_parent, "field 'standardsParent'");
    target.standardsParent = finder.castView(view, R.id.standards_parent, "field 'standardsParent'");
    view = finder.findRequiredView(source, R.id.standards, "field 'standards'");
    target.standards = finder.castView(view, R.id.standards, "field 'standards'");
    view = finder.findRequiredView(source, R.id.counter, "field 'counter'");
    target.counter = finder.castView(view, R.id.counter, "field 'counter'");
    // ok has no field, only a click handler that forwards to the window's confirm logic.
    view = finder.findRequiredView(source, R.id.ok, "method 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    // container gets a listener that does nothing. A view with a click listener consumes its own
    // taps, so taps on it are not handled by the backdrop's dismiss.
    view = finder.findRequiredView(source, R.id.container, "method 'empty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.empty();
      }
    });
  }

  /**
   * Clears the field references but leaves the three click listeners attached.
   */
  @Override
  public void unbind(T target) {
    target.parent = null;
    target.icon = null;
    target.price = null;
    target.standardsParent = null;
    target.standards = null;
    target.counter = null;
  }
}
