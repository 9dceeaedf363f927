/*
 * Makes one child view per adapter item and lays the children out in rows that wrap, left to
 * right. Registering with the adapter makes every data change rebuild all children through
 * bindViews. onMeasure and onLayout walk the children with the same cursor and wrap rule, so the
 * row breaks they compute agree only while the two stay in step.
 */
package com.bm.ischool.widget.tag_layout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.corelibs.utils.DisplayUtil;

/**
 * Lays the adapter's views out in rows, left to right, and starts a new row where the next view
 * does not fit. The views are made again whenever the adapter reports a change.
 */
public class TagCloudLayout extends ViewGroup {
    private BaseAdapter adapter;
    private TagItemClickListener listener;
    /**
     * Gap between two tags, both across and down.
     */
    private int spacing;

    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }

        @Override
        public void onInvalidated() {
            bindViews();
        }
    };

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DisplayUtil.dip2px(context, 10);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering the old adapter stops its changes from rebuilding this layout; the new
        // adapter must not be null, since it is registered at once.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        bindViews();
    }

    /**
     * A tap on a tag then reports the tag's position. Without a listener the tags keep the click
     * listeners the adapter gave them.
     */
    public void setItemClickListener(TagItemClickListener listener) {
        this.listener = listener;
        if (adapter != null) {
            bindViews();
        }
    }

    private void bindViews() {
        // Views are made anew with no view to reuse, so every rebuild inflates each tag again.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(i, null, this);
            if (listener != null) {
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.itemClick(position);
                    }
                });
            }
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A tag wraps only when its row already holds one, so a tag wider than the row gets a
            // row of its own. Say the right edge is 300 px, the left padding 0, the spacing 10 px
            // and the tags 120, 120 and 100 px wide: the first ends with x at 130, the second fits
            // (130 + 120 = 250) and leaves x at 260, and the third (260 + 100 = 360) starts a new
            // row.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The spacing after a row's last tag is added to x but never to the height, so the height
        // is the last row's bottom plus the bottom padding, fitted to the spec by resolveSize.
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Places the tags by the same rule as onMeasure.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r - l is the width actually given, in the layout's own coordinates, so the rows match
        // onMeasure when that width equals the measured one.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Sizes come from the last measure pass, so the children must have been measured
            // before layout.
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public interface TagItemClickListener {
        void itemClick(int position);
    }
}
