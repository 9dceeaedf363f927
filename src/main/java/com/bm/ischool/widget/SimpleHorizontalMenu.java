/*
 * A three-tab filter bar whose second and third tabs open a shared PopMenu drop-down. A tab click
 * records its index in position and asks the Callback for that tab's rows. The owner then passes
 * them to setSecondMenus or setThirdMenus, which show the popup. Choosing a row relabels that tab,
 * moves the highlight to it and reports the choice. Dismissing the popup turns the tab's arrow
 * back down. setMenuText must run first, because it installs the callback that every tab click
 * depends on.
 */
package com.bm.ischool.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.MenuItem;

import java.util.List;

public class SimpleHorizontalMenu extends FrameLayout {
    @Bind(R.id.tv_first)
    TextView tvFirst;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_third)
    TextView tvThird;
    private Callback callback;
    private PopMenu menu;
    /**
     * Tab index shared by the click handlers and the popup callbacks: 0 is the first tab, 1 the
     * second and 2 the third.
     */
    private int position = 0;
    private List<MenuItem> secondItems, thirdItems;


    public SimpleHorizontalMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.v_shm, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Only the second and third labels are set here, so the first tab's text comes from the
     * layout. The first tab starts highlighted.
     */
    public void setMenuText(@StringRes int second, @StringRes int third, Callback callback) {
        tvSecond.setText(second);
        tvThird.setText(third);
        tvFirst.setSelected(true);
        tvSecond.setSelected(false);
        tvThird.setSelected(false);
        this.callback = callback;
    }

    public void setThirdMenus(List<MenuItem> items) {
        thirdItems = items;
        showMenu(items);

    }

    public void setSecondMenus(List<MenuItem> items) {
        secondItems = items;
        showMenu(items);
    }

    /**
     * The PopMenu is created once and reused for both tabs, with only its rows swapped. The cast
     * requires this view to live in an Activity context.
     */
    private void showMenu(final List<MenuItem> items) {
        if (menu == null) {
            menu = new PopMenu((Activity) getContext(), new PopMenu.Callback() {
                @Override
                public void onChoose(int row, MenuItem menu) {
                    // The choice belongs to the tab that opened the menu (the position field), not
                    // to the row index; selection highlight follows that tab.
                    resetSelectStatus(position);
                    if (position == 1) {
                        tvSecond.setText(menu.getMenu());
                    }
                    if (position == 2) {
                        tvThird.setText(menu.getMenu());
                    }
                    if (callback != null) {
                        callback.onChoose(false, position, menu);
                    }
                }

                @Override
                public void onDismiss() {
                    // The arrow reset uses the tab that was active when the popup closed, which
                    // undoes the up arrow set in onSecond or onThird.
                    if (SimpleHorizontalMenu.this.position == 1) {
                        setArrowIcon(tvSecond, R.mipmap.down_l);
                    }
                    if (SimpleHorizontalMenu.this.position == 2) {
                        setArrowIcon(tvThird, R.mipmap.down_l);
                    }
                }
            });
        }
        menu.setMenu(items);
        // The popup is anchored directly below the whole menu bar.
        menu.showAsDropDown(this);
    }

    /**
     * The first tab has no drop-down, so it reports immediately with isFirst true and a null item,
     * and takes the highlight.
     */
    @OnClick(R.id.ll_first)
    public void onFirst() {
        position = 0;
        if (callback != null) {
            callback.onChoose(true, position, null);
        }
        resetSelectStatus(position);
    }

    /**
     * The highlight does not move here; it moves only once a row is chosen in onChoose. Until the
     * popup is dismissed, the arrow points up.
     */
    @OnClick(R.id.ll_second)
    public void onSecond() {
        position = 1;
        if (callback != null) {
            callback.onGetSecondMenus();
        }
        setArrowIcon(tvSecond, R.mipmap.up_l);
    }

    @OnClick(R.id.ll_third)
    public void onThird() {
        position = 2;
        if (callback != null) {
            callback.onGetThirdMenus();
        }
        setArrowIcon(tvThird, R.mipmap.up_l);
    }

    /**
     * Exactly one tab is selected for 0, 1 or 2; any other value clears all three.
     */
    public void resetSelectStatus(int position) {
        tvFirst.setSelected(position == 0);
        tvSecond.setSelected(position == 1);
        tvThird.setSelected(position == 2);
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so those bounds are set to its
     * minimum size first. Passing null for the other sides leaves only the right-hand arrow.
     */
    private void setArrowIcon(TextView textView, int imageId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), imageId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public interface Callback {
        void onGetSecondMenus();

        void onGetThirdMenus();

        void onChoose(boolean isFirst, int position, MenuItem item);
    }
}
