/*
 * Extends the add-to-cart contract with the product, a collect error, and id.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Product;

public interface ProductDetailView extends AddCartView {
    void renderProduct(Product product);
    void collectErr();

    long getId();
}
