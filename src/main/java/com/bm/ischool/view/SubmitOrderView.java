package com.bm.ischool.view;

import com.bm.ischool.model.bean.Address;
import com.bm.ischool.model.bean.CartItem;
import com.corelibs.base.BaseView;

import java.util.List;

/**
 * Order confirmation showing the address, price breakdown and submission.
 */
public interface SubmitOrderView extends BaseView {
    void renderAddress(Address address);

    void renderEmptyAddress();

    /**
     * The goods, the freight and their sum are passed separately for display.
     */
    void renderPrices(double product, double freight, double total);

    List<CartItem> getCartItems();

    void submitSuccess(double amount, String orderNo);
}
