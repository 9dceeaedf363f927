/*
 * Lists schools in one of two modes. In browse mode each row shows an apply label, and tapping the
 * row reports the school to the Callback. In selectable mode each row shows a checkbox, and at
 * most one row is checked at a time. The chosen index lives in the adapter and is read back with
 * getSelectedSchool.
 */
package com.bm.ischool.adapter;

import android.content.Context;
import android.view.View;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.School;
import com.bm.ischool.util.ImageUrl;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class SchoolAdapter extends QuickAdapter<School> {
    private Callback callback;
    private boolean selectable;
    /**
     * Index into data of the checked school; -1 means nothing has been chosen yet.
     */
    private int selected = -1;

    public SchoolAdapter(Context context, Callback callback, boolean selectable) {
        super(context, R.layout.i_school);
        this.callback = callback;
        this.selectable = selectable;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, School item, int position) {
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_des, item.description)
                .setText(R.id.tv_address, item.address)
                .setText(R.id.tv_phone, item.phone)
                .setImageUrl(R.id.iv_icon, ImageUrl.convert(item.icon))
                .setVisible(R.id.tv_apply, !selectable)
                .setVisible(R.id.cb, selectable)
                .setTag(R.id.parent, position)
                .setOnClickListener(R.id.parent, listener)
                .setTag(R.id.cb, position)
                .setOnClickListener(R.id.cb, selectListener)
                .setChecked(R.id.cb, selected == position);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (callback != null) {
                callback.onSchoolClick(position, data.get(position));
            }
        }
    };

    /**
     * Records the tapped index and redraws every row, which unchecks the previous choice. Tapping
     * the current choice again leaves it selected.
     */
    private View.OnClickListener selectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (selectable) {
                selected = position;
                notifyDataSetChanged();
            }
        }
    };

    public School getSelectedSchool() {
        // Returns null while nothing is selected.
        return selected < 0 ? null : data.get(selected);
    }

    public interface Callback {
        void onSchoolClick(int position, School item);
    }
}
