package com.corelibs.views.ptr.loadmore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Stands in for the outside com.corelibs framework: the GridView child of a PtrAutoLoadMoreLayout,
 * which watches its scrolling to load more.
 */
public class AutoLoadMoreGridView extends GridView {

    public AutoLoadMoreGridView(Context context) {
        super(context);
    }

    public AutoLoadMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLoadMoreGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
