/*
 * Runs the paged order list, with one tab position per order type, and flattens each page of
 * orders into order items for the view. The last tab position is kept, so resumes, payment events
 * and order changes reload page one of that same tab. Changes go through AccountApi.alterOrder
 * with the same operation codes OrderDetailPresenter uses, and each change is followed by a
 * reload. Return requests that arrive as Order events on RxBus are handled here only when no
 * OrderDetailActivity exists.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.constants.Constant;
import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Order;
import com.bm.ischool.model.bean.OrderItem;
import com.bm.ischool.phone.order.OrderDetailActivity;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.OrderView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.common.AppManager;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class OrderPresenter extends BasePaginationPresenter<OrderView> {
    private AccountApi api;
    /**
     * Stays true until getOrders first sends a request, so any resume before that loads nothing.
     */
    private boolean firstLoad = true;
    /**
     * The last tab requested, reused by getOrders(boolean) and by resume reloads.
     */
    private int position;

    @Override
    public void onStart() {
        // The api is set here, so getOrders needs onStart to have run first.
        api = getApi(AccountApi.class);
        registerPaySuccessEvent();
        onReturnReasonUpdated();
    }

    @Override
    protected void onViewResume() {
        if (!firstLoad)
            getOrders(true, position);
    }

    public void getOrders(final boolean reload, int position) {
        if (doPagination(reload)) {
            if (reload)
                view.showLoading();

            // Cleared only after doPagination allows the request, so a refused call leaves resume
            // reloads switched off.
            firstLoad = false;
            this.position = position;
            api.getOrders(UserHelper.getUserId(), position2Type(position), getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<Order>>>(this.<BaseData<MapData<Order>>>bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Order>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Order>> baseData) {
                            if (checkDataNotNull(baseData) && checkListNotNull(baseData.data.list)) {
                                view.hideEmptyHint();
                                view.renderOrders(reload, toOrderItems(baseData.data.list));
                                // The last page is judged on the list of orders, not on the
                                // flattened items, so an order with several items still counts as
                                // one entry.
                                if (isLastPage(baseData.data.list))
                                    markAsLastPage();
                            } else {
                                view.showEmptyHint();
                            }
                        }
                    });
        }
    }

    public void getOrders(boolean reload) {
        getOrders(reload, position);
    }

    public void updateOrder(long orderId, int operation, String reason, final Callback callback) {
        view.showLoading();
        api.alterOrder(orderId, operation, reason)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // The callback runs first. Then page one of the current tab is reloaded
                        // after every operation, including a delete.
                        callback.onSuccess();
                        getOrders(true);
                    }
                });
    }

    public void deleteOrder(long orderId, Callback callback) {
        updateOrder(orderId, 8, null, callback);
    }

    public void cancelOrder(long orderId, Callback callback) {
        updateOrder(orderId, 7, null, callback);
    }

    public void askForReturn(long orderId, String reason, Callback callback) {
        updateOrder(orderId, 4, reason, callback);
    }

    public void markReceived(long orderId, Callback callback) {
        updateOrder(orderId, 3, null, callback);
    }

    /**
     * A success hook shared with OrderDetailPresenter's update methods; it is not called when the
     * request fails.
     */
    public interface Callback {
        void onSuccess();
    }

    /**
     * Each item gets a back-reference to its order before it is added, in list order. For example,
     * orders with 3 and 1 items give 4 items, and the first three point at the first order.
     */
    private List<OrderItem> toOrderItems(List<Order> orders) {
        List<OrderItem> result = new ArrayList<>();
        for(Order order : orders) {
            for (OrderItem item : order.items) {
                item.order = order;
                result.add(item);
            }
        }
        return result;
    }

    private void registerPaySuccessEvent() {
        RxBus.getDefault().toObservable(Constant.PaySuccessEvent.class)
                .compose(this.<Constant.PaySuccessEvent>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Constant.PaySuccessEvent>() {
                    @Override
                    public void receive(Constant.PaySuccessEvent data) {
                        getOrders(true);
                        view.paySuccess();
                    }
                });
    }

    // 第 0 页为全部订单，不限类型
    private Integer position2Type(int position) {
        // For example, position 0 gives null, position 1 gives type 0, and position 3 gives type
        // 2.
        return position == 0 ? null : position - 1;
    }

    public void onReturnReasonUpdated() {
        RxBus.getDefault().toObservable(Order.class)
                .compose(this.<Order>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Order>() {
                    @Override
                    public void receive(Order data) {
                        // A return asked from the order detail is sent by the detail screen itself.
                        if (AppManager.getAppManager().getActivity(OrderDetailActivity.class) != null)
                            return;
                        askForReturn(data.id, data.reason, new Callback() {
                            @Override
                            public void onSuccess() {
                                view.showToastMessage("申请成功");
                            }
                        });
                    }
                });
    }
}
