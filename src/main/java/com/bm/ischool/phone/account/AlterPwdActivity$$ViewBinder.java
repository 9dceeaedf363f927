/*
 * Connects an AlterPwdActivity to its layout: bind looks up each required view by id, casts it
 * into the matching activity field and wires the confirm button to sure(), and unbind clears those
 * fields again.
 */
package com.bm.ischool.phone.account;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.PasswordVisibleView;

public class AlterPwdActivity$$ViewBinder<T extends AlterPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field description if the layout lacks
    // this id, so a removed or renamed view shows up at bind time rather than as a later null
    // field.
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.pvv_old, "field 'pvvOld'");
    target.pvvOld = finder.castView(view, R.id.pvv_old, "field 'pvvOld'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.pvv_new, "field 'pvvNew'");
    target.pvvNew = finder.castView(view, R.id.pvv_new, "field 'pvvNew'");
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'sure'");
    // The debouncing listener swallows rapid repeated clicks, so a double tap does not submit the
    // password change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored view fields are cleared; the click listener stays attached to the confirm
    // button.
    target.nav = null;
    target.etOldPwd = null;
    target.pvvOld = null;
    target.etNewPwd = null;
    target.pvvNew = null;
  }
}
