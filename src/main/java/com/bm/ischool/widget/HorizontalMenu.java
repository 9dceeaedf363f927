package com.bm.ischool.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.ischool.R;
import com.corelibs.utils.DisplayUtil;

import java.util.List;

/**
 * Row of equally wide tabs, one per menu. The selected tab is highlighted; a tap selects a tab and
 * reports its position and the menu's id to the callback.
 */
public class HorizontalMenu extends LinearLayout {
    private List<Menu> menus;
    private CallBack callBack;
    /**
     * Index of the selected tab; setMenu keeps it, so a rebuilt menu keeps its selection.
     */
    private int position = 0;

    /**
     * Only the XML constructor exists, so this view must be declared in a layout.
     */
    public HorizontalMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the tabs with one tab per menu, named by getName.
     */
    public void setMenu(List<Menu> menus) {
        // Kept so a tap can look up the tapped menu's id by position.
        this.menus = menus;
        // Old tabs go first, so repeated calls replace the tabs rather than stacking them.
        removeAllViews();
        int padding = DisplayUtil.dip2px(getContext(), 12);
        for (int i = 0; i < menus.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setText(menus.get(i).getName());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection comes first, so the callback runs with the new tab already
                    // highlighted.
                    select(index);
                    call(index);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Re-applies the kept position to the new tabs. An index past the new list highlights
        // nothing.
        select(position);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Selects the tab and, when a callback is already set, reports it as a tap would. The report
     * is posted, so a call from a screen's init reaches the callback after the screen's presenter
     * has started. Without a callback only the selection changes.
     */
    public void setPosition(final int position) {
        select(position);
        if (callBack != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    call(position);
                }
            });
        }
    }

    private void call(int position) {
        if (callBack != null) {
            // position must be within menus, or get throws.
            callBack.onCall(this, position, menus.get(position).getId());
        }
    }

    private void select(int position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // setSelected drives any selector drawables; the text colour is set directly as well.
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.w_menu_selected : R.color.w_menu_text));
        }
    }

    public interface Menu {
        long getId();

        String getName();
    }

    public interface CallBack {
        void onCall(HorizontalMenu menu, int position, long id);
    }
}
