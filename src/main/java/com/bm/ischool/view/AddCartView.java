package com.bm.ischool.view;

import com.bm.ischool.model.bean.Product;
import com.corelibs.base.BasePaginationView;

/**
 * Base for screens that list products and can add them to the cart.
 */
public interface AddCartView extends BasePaginationView {

    void addToCartSuccess();

    /**
     * cartMode is true to add the product to the cart, false to buy it at once.
     */
    void renderStandards(boolean cartMode, Product product);
}
