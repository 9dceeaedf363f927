/*
 * Finds each view of the upload screen by id, casts it into the activity's field, and wires the
 * two card images and the add-other text to the activity's picker methods. unbind nulls the five
 * fields.
 */
package com.bm.ischool.phone.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

/**
 * Binds the fields and the image taps of UploadPersonalInfoActivity; every id is required in
 * ac_upload_personal_info.
 */
public class UploadPersonalInfoActivity$$ViewBinder<T extends UploadPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.et_reason, "field 'etReason'");
    // The card image is both a field and a click target, so the looked-up view is assigned and
    // then given a listener. The description names both, so a missing id reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.iv_card_p, "field 'ivCardP' and method 'chooseCardP'");
    target.ivCardP = finder.castView(view, R.id.iv_card_p, "field 'ivCardP'");
    // A tap arriving before the main thread has run again after the previous one is dropped, so a
    // double tap opens one gallery, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCardP();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card_n, "field 'ivCardN' and method 'chooseCardN'");
    target.ivCardN = finder.castView(view, R.id.iv_card_n, "field 'ivCardN'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCardN();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_others, "field 'llOthers'");
    target.llOthers = finder.castView(view, R.id.ll_others, "field 'llOthers'");
    // tv_add_other is bound only for its click; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.tv_add_other, "method 'addOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOther();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only view fields are cleared; the picked files held by the activity are untouched.
    target.nav = null;
    target.etReason = null;
    target.ivCardP = null;
    target.ivCardN = null;
    target.llOthers = null;
  }
}
