/*
 * Binds the toolbar, filter menu, paged list container and empty hint of a VideoFragment by id,
 * and nulls them on unbind.
 */
package com.bm.ischool.phone.video;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.ischool.R;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.SimpleHorizontalMenu;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails if the id is missing from source, so the layout must hold all four views
     * with these types.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
        view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
        target.menu = finder.castView(view, R.id.menu, "field 'menu'");
        view = finder.findRequiredView(source, R.id.ptr_video, "field 'ptrVideo'");
        target.ptrVideo = finder.castView(view, R.id.ptr_video, "field 'ptrVideo'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    }

    /**
     * Clearing the references lets the fragment's views be released once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.nav = null;
        target.menu = null;
        target.ptrVideo = null;
        target.empty = null;
    }
}
