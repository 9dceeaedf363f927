package com.corelibs.base;

import java.util.List;

/**
 * Stands in for the outside com.corelibs framework: page bookkeeping for paged lists. Pages are
 * counted from 1, as the server counts them.
 */
public abstract class BasePaginationPresenter<V extends BasePaginationView> extends BasePresenter<V> {

    private static final int PAGE_SIZE = 10;

    private int pageNo = 0;
    private boolean lastPage;

    /**
     * Decides whether a request goes out and moves the page number. reload restarts from the
     * first page; otherwise the next page is taken, and nothing is requested once the last page
     * is marked.
     */
    protected boolean doPagination(boolean reload) {
        if (reload) {
            pageNo = 1;
            lastPage = false;
            return true;
        }
        if (lastPage) return false;
        pageNo++;
        return true;
    }

    protected int getPageNo() {
        return pageNo;
    }

    protected int getPageSize() {
        return PAGE_SIZE;
    }

    /** A page shorter than the page size is the last one. */
    protected boolean isLastPage(List<?> list) {
        return list == null || list.size() < getPageSize();
    }

    protected void markAsLastPage() {
        lastPage = true;
        view.onAllPageLoaded();
    }
}
