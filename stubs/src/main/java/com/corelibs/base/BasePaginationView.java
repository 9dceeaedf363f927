package com.corelibs.base;

/**
 * Stands in for the outside com.corelibs framework: a view showing a paged list.
 */
public interface BasePaginationView extends BaseView {

    /** A page request has finished. */
    void onLoadingCompleted();

    /** The last page has arrived; BasePaginationPresenter.markAsLastPage calls it. */
    void onAllPageLoaded();
}
