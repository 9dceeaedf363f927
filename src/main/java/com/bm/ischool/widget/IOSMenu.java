package com.bm.ischool.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.ischool.R;
import com.corelibs.views.AlphaPopupWindow;

import java.util.List;

/**
 * Action sheet at the bottom of the screen in the iOS manner: one button per menu above a cancel
 * button. A tap on a menu closes the sheet and reports the menu's index; cancel only closes it.
 */
public class IOSMenu extends AlphaPopupWindow {
    private Activity context;
    private LinearLayout llMenus;
    private OnItemClickListener listener;

    public IOSMenu(Activity context) {
        super(context);
        this.context = context;
        // Inflated without a parent, since the popup window holds the content view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.w_ios_menu, null);
        llMenus = (LinearLayout) view.findViewById(R.id.w_menus);
        view.findViewById(R.id.w_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        // Full width, and as tall as its buttons.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key events, so the back key closes the sheet.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets a tap outside close the sheet.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Replaces the buttons with one per menu, in list order.
     */
    public void setMenus(List<String> menus) {
        // Old buttons go first, so repeated calls replace the menus rather than appending them.
        llMenus.removeAllViews();
        for (int i = 0; i < menus.size(); i++) {
            final int index = i;
            // Inflated against llMenus for its layout params but not attached; addView below
            // attaches it.
            TextView menu = (TextView) LayoutInflater.from(context).inflate(R.layout.w_i_ios_menu, llMenus, false);
            menu.setText(menus.get(i));
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The listener is read at tap time, so the latest one set gets the choice.
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                }
            });
            llMenus.addView(menu);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showAtBottom(View parent) {
        // BOTTOM gravity with no offset pins the sheet to the bottom edge of the parent's window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
