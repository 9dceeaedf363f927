/*
 * Binds the store header's ad view to the holder's vAd field by id, and nulls it again in unbind.
 */
package com.bm.ischool.phone.store;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.AdView;

public class StoreFragment$ViewHolder$$ViewBinder<T extends StoreFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_ad, "field 'vAd'");
    target.vAd = (AdView) finder.castView(view, R.id.v_ad, "field 'vAd'");
  }

  @Override
  public void unbind(T target) {
    target.vAd = null;
  }
}
