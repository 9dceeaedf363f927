/*
 * Finds the ad view inside the store header for StoreFragment.ViewHolder, stores it in vAd, and
 * clears that field on unbind.
 */
package com.bm.ischool.tv.store;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.AdView;

public class StoreFragment$ViewHolder$$ViewBinder<T extends StoreFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.v_ad, "field 'vAd'");
        target.vAd = (AdView) finder.castView(view, R.id.v_ad, "field 'vAd'");
    }

    public void unbind(T target) {
        target.vAd = null;
    }
}
