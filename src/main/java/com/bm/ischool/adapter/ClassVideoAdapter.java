package com.bm.ischool.adapter;

import android.content.Context;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.ClassVideo;
import com.bm.ischool.util.ImageUrl;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * Class video rows: cover, title and teacher. In the video list each row also says whether the
 * video is free, already bought or what it costs; the purchase record leaves that out, since every
 * video there is bought.
 */
public class ClassVideoAdapter extends QuickAdapter<ClassVideo> {
    private boolean showPrice;

    /**
     * @param showPrice true for the video list, false for the purchase record
     */
    public ClassVideoAdapter(Context context, boolean showPrice) {
        super(context, R.layout.w_i_class_video);
        this.showPrice = showPrice;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ClassVideo item, int position) {
        // In the purchase record the price view is only hidden, and its text is never set.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_teacher, item.teacher)
                .setImageUrl(R.id.iv_icon, ImageUrl.convert(item.avatar))
                .setVisible(R.id.tv_price, showPrice);
        // Free is tested before bought, so a free video reads as free even when bought. Only a
        // paid video not yet bought shows its price.
        if (showPrice) {
            String price;
            if (item.isFree()) {
                price = context.getString(R.string.w_free);
            } else if (item.isBuy()) {
                price = context.getString(R.string.w_bought);
            } else {
                // The price becomes text by concatenation, so 12.5 shows as "12.5" and 12.0 as
                // "12.0", with no rounding.
                price = String.format(context.getString(R.string.rmb), item.price + "");
            }
            helper.setText(R.id.tv_price, price);
        }
    }
}
