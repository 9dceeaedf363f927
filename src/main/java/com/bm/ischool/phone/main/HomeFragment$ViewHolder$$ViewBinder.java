/*
 * Wires the home list header holder. Seven widget ids are looked up and cast into holder fields,
 * and eight clickable ids get a debounced listener that calls the matching holder method. The
 * location text is both a field and a click target, so a single lookup serves both. Unbind clears
 * only the seven fields and leaves the click listeners attached to their views.
 */
package com.bm.ischool.phone.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.ischool.R;

public class HomeFragment$ViewHolder$$ViewBinder<T extends HomeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.v_ad, "field 'vAd'");
        target.vAd = finder.castView(view, R.id.v_ad, "field 'vAd'");
        // The view found here is reused for the listener set just below, so the cast field and the
        // click handler share one lookup.
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'toLocation'");
        target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // posted through, so a fast double tap calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLocation();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_notification, "field 'tvNotification'");
        target.tvNotification = finder.castView(view, R.id.tv_notification, "field 'tvNotification'");
        view = finder.findRequiredView(source, R.id.iv_school_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_school_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.iv_school_text, "field 'tvText'");
        target.tvText = finder.castView(view, R.id.iv_school_text, "field 'tvText'");
        view = finder.findRequiredView(source, R.id.iv_school_text_en, "field 'tvTextEn'");
        target.tvTextEn = finder.castView(view, R.id.iv_school_text_en, "field 'tvTextEn'");
        view = finder.findRequiredView(source, R.id.ll_notice, "field 'llNotice'");
        target.llNotice = finder.castView(view, R.id.ll_notice, "field 'llNotice'");
        // From here on the ids are bound only for clicks and no field keeps them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.my_school, "method 'toMySchool'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMySchool();
            }
        });
        view = finder.findRequiredView(source, R.id.my_timetable, "method 'toMyTimetable'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyTimetable();
            }
        });
        view = finder.findRequiredView(source, R.id.vacate, "method 'toVacate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toVacate();
            }
        });
        view = finder.findRequiredView(source, R.id.monitor, "method 'toMonitor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMonitor();
            }
        });
        view = finder.findRequiredView(source, R.id.homework, "method 'toHomework'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHomework();
            }
        });
        view = finder.findRequiredView(source, R.id.my_status, "method 'toMyStatus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyStatus();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_more, "method 'toMoreNotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMoreNotice();
            }
        });
    }

    /**
     * Nulls the seven view fields so the holder no longer references the header views; the
     * listeners set in bind stay on those views.
     */
    @Override
    public void unbind(T target) {
        target.vAd = null;
        target.tvLocation = null;
        target.tvNotification = null;
        target.ivIcon = null;
        target.tvText = null;
        target.tvTextEn = null;
        target.llNotice = null;
    }
}
