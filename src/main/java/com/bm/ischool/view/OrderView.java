/*
 * Paginated order list contract: receives order item pages with a refresh flag, and a payment
 * success callback.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.OrderItem;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface OrderView extends BasePaginationView {

    void renderOrders(boolean refresh, List<OrderItem> orderItems);

    void paySuccess();

}
