/*
 * Shows products in a caller-chosen layout with name, icon, price and an optional cart button.
 * Taps on the cart button pass the cart ImageView, position and product to the Callback. The
 * setShowCart flag controls the cart button on every row at the next redraw.
 */
package com.bm.ischool.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.ischool.R;
import com.bm.ischool.constants.StoreProductResource;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.util.ImageUrl;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class ProductAdapter extends QuickAdapter<Product> {
    private Callback callback;
    private boolean showCart = true;

    /**
     * The resource layout must contain tv_name, iv_icon, tv_price and iv_cart, because convert
     * binds all four.
     */
    public ProductAdapter(Context context, int resource, Callback callback) {
        super(context, resource);
        this.callback = callback;
    }

    public void setShowCart(boolean showCart) {
        this.showCart = showCart;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Product item, int position) {
        // Fills in a missing id from productId and writes it back into the item, so later code
        // sees it too. For example, id 0 and productId 42 become id 42, while an id that is
        // already positive is never overwritten.
        if (item.id <= 0 && item.productId > 0) {
            item.id = item.productId;
        }
        helper.setText(R.id.tv_name, item.name)
                .setImageUrl(R.id.iv_icon, ImageUrl.convert(item.icon))
                .setText(R.id.tv_price, StoreProductResource.getPrice(context, item.price, item.oldPrice))
                .setVisible(R.id.iv_cart, showCart)
                .setTag(R.id.iv_cart, position)
                .setOnClickListener(R.id.iv_cart, listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (callback != null) {
                // The tapped view is passed along as an ImageView, which matches iv_cart, the only
                // view this listener is attached to.
                callback.onAddToCart((ImageView) v, position, data.get(position));
            }
        }
    };

    public interface Callback {
        void onAddToCart(ImageView v, int position, Product item);
    }
}
