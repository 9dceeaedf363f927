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
     * Total, visa tax and discount are passed separately for display.
     */
    void renderPrices(double total, double visaTax, double discount);

    List<CartItem> getCartItems();

    void submitSuccess(double amount, String orderNo);
}
