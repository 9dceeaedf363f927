package com.corelibs.views.ptr.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.loadmore.OnScrollListener;

/**
 * Stands in for the outside com.corelibs framework: PtrLollipopLayout whose list also loads more.
 * When the list is scrolled to its last row (header and footer rows aside) while loading is
 * enabled and no refresh or load runs, onLoading is called once; complete ends it.
 * disableLoading stops further onLoading calls until enableLoading.
 */
public class PtrAutoLoadMoreLayout<T extends AbsListView> extends PtrLollipopLayout<T> {

    private RefreshLoadCallback refreshLoadCallback;
    private OnScrollListener<T> onScrollListener;
    private boolean loadingEnabled = true;
    private boolean loading;

    public PtrAutoLoadMoreLayout(Context context) {
        super(context);
    }

    public PtrAutoLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrAutoLoadMoreLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getPtrView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(getPtrView(), firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (refreshLoadCallback != null && loadingEnabled && !loading && !isRefreshing()
                        && totalItemCount > extraRows() && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    refreshLoadCallback.onLoading(PtrAutoLoadMoreLayout.this);
                }
            }
        });
    }

    private int extraRows() {
        if (getPtrView() instanceof ListView) {
            ListView list = (ListView) getPtrView();
            return list.getHeaderViewsCount() + list.getFooterViewsCount();
        }
        return 0;
    }

    public void setRefreshLoadCallback(RefreshLoadCallback callback) {
        refreshLoadCallback = callback;
        super.setRefreshCallback(callback);
    }

    /** The same as setRefreshLoadCallback. */
    public void setRefreshCallback(RefreshLoadCallback callback) {
        setRefreshLoadCallback(callback);
    }

    /** Told of every scroll of the list. */
    public void setOnScrollListener(OnScrollListener<T> listener) {
        onScrollListener = listener;
    }

    /** Ends both the refresh and the load-more. */
    @Override
    public void complete() {
        super.complete();
        loading = false;
    }

    public void enableLoading() {
        loadingEnabled = true;
    }

    public void disableLoading() {
        loadingEnabled = false;
    }

    public interface RefreshLoadCallback extends RefreshCallback {
        void onLoading(PtrFrameLayout frame);
    }
}
