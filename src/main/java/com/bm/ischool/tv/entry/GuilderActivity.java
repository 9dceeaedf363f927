/*
 * Shows a three-page introduction in a ViewPager with one dot per page, and leaves for
 * MainActivity from the last page. init inflates the pages and gives the third page a click
 * listener and a touch listener. It then installs the adapter and a page listener that owns the
 * dots built by initDots. A tap on the last page, or a leftward drag on it, ends in onClick.
 */
package com.bm.ischool.tv.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.adapter.GuilderAdapter;
import com.bm.ischool.tv.MainActivity;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuilderActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.vp_guilder)
    ViewPager vpGuilder;
    @Bind(R.id.ll_dots)
    LinearLayout llDots;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, GuilderActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_guilder;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Pages are inflated against the pager for layout params but not attached, because the
        // adapter adds them. The handling below depends on there being three pages, since the last
        // one is fetched by index 2.
        List<View> views = Arrays.asList(
                getLayoutInflater().inflate(R.layout.l_guilder1, vpGuilder, false),
                getLayoutInflater().inflate(R.layout.l_guilder2, vpGuilder, false),
                getLayoutInflater().inflate(R.layout.l_guilder3, vpGuilder, false));

        views.get(2).setOnClickListener(this);
        views.get(2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("down", "down");
                        // The down point is kept in the downX and downY fields because each
                        // MotionEvent arrives in a separate onTouch call.
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // dx is positive when the finger has moved left. Example: down at x=300
                        // and move to x=200 with y unchanged gives dx=100 and dy=0, so the
                        // horizontal branch fires and leaves the guide.
                        float dx = downX - event.getX();
                        float dy = downY - event.getY();
                        Log.e("or", dx + "");
                        Log.e("or", dy + "h");

                        if (Math.abs(dx) == Math.abs(dy)) {
                            // diagonal move: no direction
                        } else if (Math.abs(dx) > Math.abs(dy)) {
                            Log.e("or", "h");
                            // A rightward drag (dx < 0) is ignored here, and the event is not
                            // consumed.
                            if (dx > 0) {
                                onClick(null);
                                return true;
                            }
                        } else {
                            Log.e("or", "v");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e("up", "up");
                        break;
                    default:
                        break;
                }

                // Every other event is left unconsumed, so the page's own click handling still
                // runs for a tap.
                return false;
            }
        });


        vpGuilder.setAdapter(new GuilderAdapter(views));
        vpGuilder.addOnPageChangeListener(new GuilderPageChangedListener(initDots(views.size())));
    }

    float downX = 0;
    float downY = 0;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Dots are added to llDots and to the returned list in the same order, so list index equals
     * page position. Only the first starts focused, matching the pager's initial page 0.
     */
    private List<View> initDots(int amount) {
        List<View> dots = new ArrayList<>();
        for (int i = 0; i < amount; i++) {
            View v = buildDot(i == 0);
            llDots.addView(v);
            dots.add(v);
        }
        return dots;
    }

    private View buildDot(boolean checked) {
        View v = new View(this);
        // Each dot is square. Its side (8) and its left and right margins (3) go through
        // DisplayUtil.dip2px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 8), DisplayUtil.dip2px(this, 8));
        setDotBackground(v, checked);
        params.setMargins(DisplayUtil.dip2px(this, 3), 0, DisplayUtil.dip2px(this, 3), 0);
        v.setLayoutParams(params);
        return v;
    }

    private void setDotBackground(View v, boolean checked) {
        if (checked) {
            v.setBackgroundResource(R.drawable.dot_focused);
        } else {
            v.setBackgroundResource(R.drawable.dot_normal);
        }
    }

    @Override
    public void onClick(View v) {
        // A swipe sends several MOVE events; only the first leaves, the later ones find the guide
        // already finishing. Finishing removes the guide from the back stack so Back does not
        // return to it.
        if (isFinishing()) return;
        startActivity(MainActivity.getLaunchIntent(GuilderActivity.this));
        finish();
    }

    class GuilderPageChangedListener implements ViewPager.OnPageChangeListener {
        private List<View> dots;
        private int count;

        public GuilderPageChangedListener(List<View> dots) {
            this.dots = dots;
            count = this.dots.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Re-marks every dot so exactly one is focused. Example with three pages: selecting
            // position 1 sets dots 0 and 2 to normal and dot 1 to focused.
            for (int index = 0; index < count; index++) {
                setDotBackground(dots.get(index), index == position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
