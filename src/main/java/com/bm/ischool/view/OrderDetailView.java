/*
 * Screen contract that supplies an order id, renders the order, and hears payment success.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Order;
import com.corelibs.base.BaseView;

public interface OrderDetailView extends BaseView {
    void renderOrder(Order order);

    void paySuccess();

    long getOrderId();
}
