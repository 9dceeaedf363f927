package com.bm.ischool.view;

import com.bm.ischool.model.bean.Product;
import com.corelibs.base.BasePaginationView;

/**
 * Base for screens that list products and can add them to the cart.
 */
public interface AddCartView extends BasePaginationView {

    void addToCartSuccess();

    /**
     * canAddCart tells the screen whether adding is allowed for this product.
     */
    void renderStandards(boolean canAddCart, Product product);
}
