package com.corelibs.utils.adapter.multi;

import com.corelibs.utils.adapter.BaseAdapterHelper;

/**
 * Stands in for the outside com.corelibs framework: one kind of row of a RecyclerMultiAdapter.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    /** Whether this delegate shows the item. */
    boolean isForViewType(T item, int position);

    void convert(BaseAdapterHelper helper, T item, int position);
}
