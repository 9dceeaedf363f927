package com.bm.ischool.adapter;

import android.content.Context;

import com.bm.ischool.R;
import com.bm.ischool.constants.StoreProductResource;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.util.ImageUrl;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

/**
 * Product rows of the home lists: image, name, subtitle and price. The home screens pass the row
 * id straight to the product detail; QuickAdapter gives Product's id (an IdObject) as that id.
 */
public class HomeAdapter extends QuickAdapter<Product> {

    public HomeAdapter(Context context) {
        super(context, R.layout.w_i_home);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Product item, int position) {
        // getPrice shows the struck-through old price only when oldPrice is higher than price. An
        // equal or lower old price gives plain text.
        helper.setText(R.id.tv_name, item.name)
                .setImageUrl(R.id.iv_icon, ImageUrl.convert(item.icon))
                .setText(R.id.tv_des, item.description)
                .setText(R.id.tv_price, StoreProductResource.getPrice(context, item.price, item.oldPrice));
    }
}
