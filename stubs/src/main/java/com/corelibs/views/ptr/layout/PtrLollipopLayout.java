package com.corelibs.views.ptr.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.corelibs.views.cube.ptr.PtrFrameLayout;

/**
 * Stands in for the outside com.corelibs framework: pull-to-refresh around one child, the list,
 * which getPtrView returns. A pull, or setRefreshing from code, calls the RefreshCallback; complete
 * ends the refresh.
 */
public class PtrLollipopLayout<T extends View> extends PtrFrameLayout {

    private RefreshCallback refreshCallback;

    public PtrLollipopLayout(Context context) {
        super(context);
    }

    public PtrLollipopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrLollipopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unchecked")
    public T getPtrView() {
        return (T) getContentView();
    }

    public void setRefreshCallback(RefreshCallback callback) {
        refreshCallback = callback;
    }

    @Override
    protected void onRefreshBegin() {
        if (refreshCallback != null) refreshCallback.onRefreshing(this);
    }

    /** Starts a refresh from code: onRefreshing follows at once with isAutoRefresh() true. */
    public void setRefreshing() {
        autoRefresh();
    }

    /** Ends a running refresh. */
    public void complete() {
        if (isRefreshing()) refreshComplete();
    }

    public interface RefreshCallback {
        void onRefreshing(PtrFrameLayout frame);
    }
}
