/*
 * Screen contract supplying an order, with error and success callbacks.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Order;
import com.corelibs.base.BaseView;

public interface ReturnView extends BaseView {
    void renderError();

    Order getOrderItem();

    void success();
}
