/*
 * Extends the add-to-cart contract with one callback for product pages.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Product;

import java.util.List;

public interface DoneView extends AddCartView {

    void renderProducts(boolean refresh, List<Product> products);
}
