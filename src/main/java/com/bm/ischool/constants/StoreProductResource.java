/*
 * Turns store product data into display text and icons: a price string that can carry the old
 * price struck through, and a product type number mapped to a name and a drawable. getTypeName and
 * getTypeIcon fall back the same way, so any type other than 1 or 2, unknown ones included, shows
 * as a mall product.
 */
package com.bm.ischool.constants;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;

import com.bm.ischool.R;

/**
 * Texts and icons of store products. Product types: 1 城市专区, 2 学校产品, 3 商城产品.
 */
public class StoreProductResource {

    /**
     * The price, followed by the old price struck through when the old price is higher, e.g.
     * "¥12.50 ¥15.00".
     */
    public static CharSequence getPrice(Context context, double price, double oldPrice) {
        String current = String.format(context.getString(R.string.store_price), price);
        // This also covers an oldPrice of 0, so a product with no old price shows a plain string
        // with no spans.
        if (oldPrice <= price) {
            return current;
        }
        String old = String.format(context.getString(R.string.store_price), oldPrice);
        SpannableString text = new SpannableString(current + " " + old);
        // The span begins after the current price and the single space. If the current price text
        // is 6 characters long, start is 7 and end is the full text length.
        int start = current.length() + 1;
        int end = text.length();
        text.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The strikethrough, the 80% size and the old-price colour all cover exactly the same
        // range, the old price alone.
        text.setSpan(new RelativeSizeSpan(0.8f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.store_old_price)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static String getTypeName(int type) {
        switch (type) {
            case 1:
                return "城市专区";
            case 2:
                return "学校产品";
            default:
                return "商城产品";
        }
    }

    public static int getTypeIcon(int type) {
        switch (type) {
            case 1:
                return R.drawable.store_type_city;
            case 2:
                return R.drawable.store_type_school;
            default:
                return R.drawable.store_type_mall;
        }
    }
}
