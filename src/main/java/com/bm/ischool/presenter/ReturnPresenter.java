/*
 * Validates a return reason of 1 to 200 characters, stores it on the view's order, posts that
 * order on the RxBus and tells the view it succeeded; any other length makes the view show an
 * error.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.bean.Order;
import com.bm.ischool.view.ReturnView;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.rxbus.RxBus;

public class ReturnPresenter extends BasePresenter<ReturnView> {
    @Override
    public void onStart() {
    }

    public void advice(String detail) {
        if (detail.length() > 0 && detail.length() <= 200) {
            Order order = view.getOrderItem();
            order.reason = detail;
            RxBus.getDefault().send(order);
            view.success();
        } else {
            view.renderError();
        }
    }
}
