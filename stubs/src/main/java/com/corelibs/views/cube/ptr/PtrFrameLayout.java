package com.corelibs.views.cube.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stands in for the outside com.corelibs framework: the pull-to-refresh frame. Written in a layout
 * with one child, the content; a header line of text above it is added in code. Pulling the content
 * down past the header's height and letting go starts a refresh, and so does autoRefresh from code;
 * isAutoRefresh() tells the two apart. While refreshing, the header shows above the content until
 * refreshComplete.
 * <p>
 * Header and content move at once, without animation, so every state change is done when the call
 * returns. (ultra-ptr's frame animates by reposting itself on the main looper without delay, which
 * never ends on a paused test looper, and with a zero duration it does not move at all.)
 */
public class PtrFrameLayout extends ViewGroup {

    /** Pulled distance per finger distance. */
    private static final float RESISTANCE = 0.5f;

    private final int touchSlop;
    private View content;
    private TextView header;
    private int pullOffset;
    private boolean refreshing;
    private boolean autoRefresh;
    private boolean disableWhenHorizontalMove;
    private boolean dragging;
    private float downX;
    private float downY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = new TextView(getContext());
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        header.setPadding(0, padding, 0, padding);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        addView(header);
    }

    protected View getContentView() {
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        content.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        header.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = refreshing ? header.getMeasuredHeight() : pullOffset;
        header.layout(0, top - header.getMeasuredHeight(), getWidth(), top);
        content.layout(0, top, getWidth(), top + content.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDragStart(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (dragging) setPullOffset((int) Math.max(0, (ev.getY() - downY) * RESISTANCE));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (pullOffset >= header.getHeight()) {
                        pullOffset = 0;
                        startRefresh(false);
                    } else {
                        setPullOffset(0);
                    }
                }
                break;
        }
        return true;
    }

    /** A pull starts on a downward move while the content is scrolled to its top. */
    private void checkDragStart(MotionEvent ev) {
        if (dragging || refreshing) return;
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (dy > touchSlop && !(disableWhenHorizontalMove && Math.abs(dx) > dy)
                && !content.canScrollVertically(-1)) {
            dragging = true;
        }
    }

    private void setPullOffset(int offset) {
        pullOffset = offset;
        header.setText(offset >= header.getHeight() ? "松开刷新" : "下拉刷新");
        requestLayout();
    }

    private void startRefresh(boolean auto) {
        if (refreshing) return;
        refreshing = true;
        autoRefresh = auto;
        header.setText("正在刷新...");
        requestLayout();
        onRefreshBegin();
    }

    /** A refresh has started; isAutoRefresh() says whether from code. */
    protected void onRefreshBegin() {
    }

    /** Starts a refresh from code, unless one is running. */
    public void autoRefresh() {
        startRefresh(true);
    }

    public void refreshComplete() {
        refreshing = false;
        autoRefresh = false;
        setPullOffset(0);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** True while a refresh started by autoRefresh runs; false for one started by a pull. */
    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /** Whether a move more sideways than down is left to the content instead of starting a pull. */
    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }
}
