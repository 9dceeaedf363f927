/*
 * Lists store products grouped by product type, showing a header with a type name and icon before
 * each group and a footer after it. Grouping compares each item's type with its neighbours, so
 * products of one type must be adjacent in data. The more and detail taps forward the position and
 * product to the Callback.
 */
package com.bm.ischool.adapter;

import android.content.Context;
import android.view.View;

import com.bm.ischool.R;
import com.bm.ischool.constants.StoreProductResource;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.util.ImageUrl;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class StoreAdapter extends QuickAdapter<Product> {
    private Callback callback;

    public StoreAdapter(Context context, Callback callback) {
        super(context, R.layout.i_store);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Product item, int position) {
        helper.setText(R.id.tv_name, item.name)
                .setImageUrl(R.id.iv_icon, ImageUrl.convert(item.icon))
                .setText(R.id.tv_des, item.description)
                .setText(R.id.tv_price, StoreProductResource.getPrice(context, item.price, item.oldPrice))
                .setText(R.id.tv_type, StoreProductResource.getTypeName(item.type))
                .setImageResource(R.id.iv_type_icon, StoreProductResource.getTypeIcon(item.type))
                .setTag(R.id.tv_more, position)
                .setOnClickListener(R.id.tv_more, more)
                .setTag(R.id.content, position)
                .setOnClickListener(R.id.content, detail);

        View above = helper.getView(R.id.header);
        View aboveDivider = helper.getView(R.id.header_divider);
        View below = helper.getView(R.id.footer);

        // Decorations are reset first because recycled row views would otherwise keep a previous
        // row's header or footer.
        above.setVisibility(View.GONE);
        aboveDivider.setVisibility(View.GONE);
        below.setVisibility(View.GONE);

        // A header appears on the first row or where the type differs from the previous row. With
        // types [1, 1, 2], positions 0 and 2 get headers.
        if (position == 0) {
            above.setVisibility(View.VISIBLE);
            aboveDivider.setVisibility(View.VISIBLE);
        } else {
            Product prev = data.get(position - 1);
            if (prev.type != item.type) {
                above.setVisibility(View.VISIBLE);
                aboveDivider.setVisibility(View.VISIBLE);
            }
        }

        // A footer appears on the last row or where the next row's type differs. With types [1, 1,
        // 2], positions 1 and 2 get footers and position 0 does not.
        if (position < getCount() - 1) {
            Product next = data.get(position + 1);
            if (next.type != item.type) {
                below.setVisibility(View.VISIBLE);
            }
        } else {
            below.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attached to tv_more, which is read here as the entry to more products of the item's type.
     */
    private View.OnClickListener more = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (callback != null) {
                callback.onMoreClick(position, data.get(position));
            }
        }
    };

    private View.OnClickListener detail = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (callback != null) {
                callback.onDetailClick(position, data.get(position));
            }
        }
    };

    public interface Callback {
        void onMoreClick(int position, Product item);

        void onDetailClick(int position, Product item);
    }
}
