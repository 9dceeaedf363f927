/*
 * Binds the status screen. The nav bar, eleven text views and the avatar image are each looked up
 * by id in the source, cast and stored on the activity. Unbind sets all thirteen fields back to
 * null, and no click listeners are set here.
 */
package com.bm.ischool.phone.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.ischool.R;

public class MyStatusActivity$$ViewBinder<T extends MyStatusActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if the id is missing from the source, naming the field in its
        // message. A layout that lacks any of these views therefore fails at bind time rather than
        // on first use.
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        // castView takes its target type from the field being assigned. A view of the wrong class
        // fails here with the same field description.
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
        // The avatar is the only non-text view bound here; renderStatus fills it only when the
        // record carries an avatar value.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    }

    @Override
    public void unbind(T target) {
        // By the end of unbind every view field is null, so renderStatus must not run after this
        // point.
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
