/*
 * Backs the order detail screen. It loads the order whose id the view supplies and changes its
 * state through AccountApi.alterOrder, using the operation codes passed by the delete, cancel,
 * return and receive methods. After a change the order is fetched again, except after a delete. A
 * PaySuccessEvent on RxBus reloads the order and tells the view. An Order event carrying a reason
 * submits a return request for this screen's order, and OrderPresenter ignores that same event
 * while this screen exists.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.constants.Constant;
import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.Order;
import com.bm.ischool.model.bean.OrderData;
import com.bm.ischool.view.OrderDetailView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    private AccountApi api;

    @Override
    public void onStart() {
        api = getApi(AccountApi.class);
        getOrder();
        registerPaySuccessEvent();
        // Each call to onReturnReasonUpdated adds a new subscription, so it is called once here; a
        // second call would send every return request twice.
        onReturnReasonUpdated();
    }

    public void getOrder() {
        view.showLoading();
        api.getOrder(view.getOrderId())
                .compose(new ResponseTransformer<BaseData<OrderData>>(this.<BaseData<OrderData>>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<OrderData>>(view) {
                    @Override
                    public void success(BaseData<OrderData> baseData) {
                        if (checkDataNotNull(baseData)) {
                            view.renderOrder(baseData.data.orders);
                        }
                    }
                });
    }

    /**
     * callback.onSuccess runs only on success, and before any reload starts.
     */
    public void updateOrder(long orderId, final int operation, String reason, final OrderPresenter.Callback callback) {
        view.showLoading();
        api.alterOrder(orderId, operation, reason)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        callback.onSuccess();
                        // 删除订单后不再重新获取
                        if (operation != 8) {
                            getOrder();
                        }
                    }
                });
    }

    public void deleteOrder(OrderPresenter.Callback callback) {
        // Operation 8 is the one for which updateOrder skips the reload.
        updateOrder(view.getOrderId(), 8, null, callback);
    }

    public void cancelOrder(OrderPresenter.Callback callback) {
        updateOrder(view.getOrderId(), 7, null, callback);
    }

    public void askForReturn(String reason, OrderPresenter.Callback callback) {
        // A reason is sent only with operation 4; the other operations pass null.
        updateOrder(view.getOrderId(), 4, reason, callback);
    }

    public void markReceived(OrderPresenter.Callback callback) {
        updateOrder(view.getOrderId(), 3, null, callback);
    }

    private void registerPaySuccessEvent() {
        RxBus.getDefault().toObservable(Constant.PaySuccessEvent.class)
                .compose(this.<Constant.PaySuccessEvent>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Constant.PaySuccessEvent>() {
                    @Override
                    public void receive(Constant.PaySuccessEvent data) {
                        // The reload and paySuccess start together, so paySuccess does not wait
                        // for the new order data.
                        getOrder();
                        view.paySuccess();
                    }
                });
    }

    public void onReturnReasonUpdated() {
        RxBus.getDefault().toObservable(Order.class)
                .compose(this.<Order>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Order>() {
                    @Override
                    public void receive(Order data) {
                        // The event's own id is not used; the reason is applied to the order this
                        // screen shows, through view.getOrderId.
                        askForReturn(data.reason, new OrderPresenter.Callback() {
                            @Override
                            public void onSuccess() {
                                view.showToastMessage("申请成功");
                            }
                        });
                    }
                });
    }

}
