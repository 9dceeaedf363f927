/*
 * Binds MyStatusActivity's thirteen view fields by id from the activity's view: the nav bar,
 * eleven text labels and the avatar image. If any id is missing from the layout, findRequiredView
 * fails and its message names the field in the quoted text. unbind clears the same thirteen
 * fields, so the activity holds no view references afterwards.
 */
package com.bm.ischool.tv.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;

public class MyStatusActivity$$ViewBinder<T extends MyStatusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * castView converts each found view to the field's declared type, so the layout widgets must
   * match: NavBar for nav, ImageView for iv_avatar, TextView for the rest. A mismatch fails and
   * the message carries the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
    target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth'");
    target.tvBirth = finder.castView(view, R.id.tv_birth, "field 'tvBirth'");
    view = finder.findRequiredView(source, R.id.tv_join_date, "field 'tvJoinDate'");
    target.tvJoinDate = finder.castView(view, R.id.tv_join_date, "field 'tvJoinDate'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor'");
    target.tvMajor = finder.castView(view, R.id.tv_major, "field 'tvMajor'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
  }

  /**
   * Each reference set in bind is dropped here; a render call after this point would dereference
   * null fields.
   */
  @Override public void unbind(T target) {
    target.nav = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvBirth = null;
    target.tvJoinDate = null;
    target.tvEndDate = null;
    target.tvSchool = null;
    target.tvAddress = null;
    target.tvMajor = null;
    target.tvType = null;
    target.tvNo = null;
    target.tvResult = null;
    target.ivAvatar = null;
  }
}
