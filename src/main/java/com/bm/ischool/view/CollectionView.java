/*
 * Extends the add-to-cart contract with paged collection lists and cancel success.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Product;

import java.util.List;

public interface CollectionView extends AddCartView {

    void renderCollections(boolean refresh, List<Product> products);

    void cancelSuccess();

}
