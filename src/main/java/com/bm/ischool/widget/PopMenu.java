package com.bm.ischool.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.MenuItem;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

/**
 * List of menu items in a popup, shown under an anchor or in the middle of the screen. A tap on a
 * row reports the row's index and item and closes the popup; every close, by a choice or by a tap
 * outside, is reported through onDismiss.
 */
public class PopMenu extends PopupWindow {
    private Activity context;
    private QuickAdapter<MenuItem> adapter;

    public PopMenu(Activity context, final Callback callback) {
        super(context);
        this.context = context;
        // Each row shows only the item's getMenu text.
        adapter = new QuickAdapter<MenuItem>(context, R.layout.w_i_pop_menu) {
            @Override
            protected void convert(BaseAdapterHelper helper, MenuItem item, int position) {
                helper.setText(R.id.w_text, item.getMenu());
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is reported before dismiss, so onChoose always comes before
                // onDismiss.
                callback.onChoose(position, adapter.getItem(position));
                dismiss();
            }
        });
        setContentView(list);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets a tap outside close the popup.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.w_pop_bg)));
        // Fires on every close, including the one after a choice, so onDismiss follows onChoose
        // too.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                callback.onDismiss();
            }
        });
    }

    public void setMenu(List<MenuItem> items) {
        // The new list replaces the previous items, and the rows redraw from it.
        adapter.replaceAll(items);
    }

    /**
     * Shows the menu right under the anchor, as wide as the anchor.
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Set before each show, since anchors may differ in width. An anchor not yet laid out
        // gives width 0.
        setWidth(anchor.getWidth());
        super.showAsDropDown(anchor);
    }

    /**
     * Shows the menu in the middle of the screen, four fifths as wide as the screen's content.
     */
    public void showInCenter(View parent) {
        // Example: a 1080-pixel decor view gives 1080 * 4 / 5 = 864 pixels; integer division drops
        // any fraction.
        setWidth(context.getWindow().getDecorView().getWidth() * 4 / 5);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public interface Callback {
        void onChoose(int position, MenuItem item);

        void onDismiss();
    }
}
