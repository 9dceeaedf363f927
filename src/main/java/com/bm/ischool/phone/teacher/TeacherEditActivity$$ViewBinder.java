/*
 * Connects TeacherEditActivity to ac_teacher_edit. bind finds and casts the nav bar, avatar, name
 * and account views into the activity's fields and makes ll_avatar call chooseAvatar on a
 * debounced click; unbind nulls the four fields.
 */
package com.bm.ischool.phone.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds the fields and the avatar tap of TeacherEditActivity; every id is required in
 * ac_teacher_edit.
 */
public class TeacherEditActivity$$ViewBinder<T extends TeacherEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    // ll_avatar has no field, only the click method, so nothing is cast and unbind leaves it
    // alone.
    view = finder.findRequiredView(source, R.id.ll_avatar, "method 'chooseAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced listener drops a quick second tap, so the avatar chooser is not asked to
        // show twice.
        target.chooseAvatar();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nav = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvAccount = null;
  }
}
