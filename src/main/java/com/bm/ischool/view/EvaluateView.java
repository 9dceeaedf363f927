/*
 * Screen contract that supplies an order and an order item, and hears of success.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Order;
import com.bm.ischool.model.bean.OrderItem;
import com.corelibs.base.BaseView;

public interface EvaluateView extends BaseView {
    OrderItem getOrderItem();

    void success();

    Order getOrder();
}
