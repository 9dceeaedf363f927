package com.corelibs.views.ptr.loadmore;

/**
 * Stands in for the outside com.corelibs framework: told of the scrolls of the list inside a
 * PtrAutoLoadMoreLayout.
 */
public interface OnScrollListener<T> {

    void onScroll(T view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
