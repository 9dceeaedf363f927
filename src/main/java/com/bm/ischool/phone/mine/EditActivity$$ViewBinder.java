/*
 * Binds an edit-profile screen's views and click handlers to the target activity. `bind` looks up
 * each required view by id in `source` and casts it into the matching field. It also attaches
 * debounced click listeners that call the target's handler methods. `unbind` clears the view
 * fields so the target stops holding them. `bind` needs the layout to be present already, because
 * `findRequiredView` fails on an absent id and quotes the given field or method description in its
 * error.
 */
package com.bm.ischool.phone.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;

public class EditActivity$$ViewBinder<T extends com.bm.ischool.phone.mine.EditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * `finder` abstracts where views are looked up, and `source` is the object it searches. Field
   * lookups come first, then listener wiring, and each uses the same `findRequiredView` contract.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'tvIdCard'");
    target.tvIdCard = finder.castView(view, R.id.tv_id_card, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    // The ids ll_edit5 and ll_edit6 are kept as fields rather than given click handlers, so the
    // activity can hide those rows when there is no school.
    view = finder.findRequiredView(source, R.id.ll_edit5, "field 'llEditClass'");
    target.llEditClass = finder.castView(view, R.id.ll_edit5, "field 'llEditClass'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.ll_edit6, "field 'llEditId'");
    target.llEditId = finder.castView(view, R.id.ll_edit6, "field 'llEditId'");
    // Dividers are stored as plain `View` with no cast, since only their visibility is changed.
    view = finder.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider1 = view;
    view = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
    target.divider2 = view;
    // Click-only rows such as ll_avatar are not stored in any field; the lookup exists just to
    // attach the listener.
    view = finder.findRequiredView(source, R.id.ll_avatar, "method 'chooseAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chooseAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_edit1, "method 'editName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editName();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_edit2, "method 'editGender'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editGender();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_edit3, "method 'editIdCard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editIdCard();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_edit4, "method 'editEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.editEmail();
        }
      });
    // The done button forwards to `done`, which asks the presenter to save.
    view = finder.findRequiredView(source, R.id.btn_done, "method 'done'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.done();
        }
      });
  }

  /**
   * Only the twelve bound fields are cleared here. Click listeners stay on their views and go away
   * with the layout.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvIdCard = null;
    target.tvEmail = null;
    target.tvClass = null;
    target.llEditClass = null;
    target.tvId = null;
    target.llEditId = null;
    target.divider1 = null;
    target.divider2 = null;
  }
}
