/*
 * Extends the add-to-cart contract with record pages and a clear success callback.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Product;

import java.util.List;

public interface RecordView extends AddCartView {
    void renderRecords(boolean refresh, List<Product> products);

    void clearSuccess();

}
