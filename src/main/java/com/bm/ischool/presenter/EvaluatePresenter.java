/*
 * Submits a review for one item of an order. evaluate validates the input, reads the order and
 * item from the view, and posts the product id, user id, order id, content and rate score to the
 * product API, calling view.success on a successful response.
 */
package com.bm.ischool.presenter;

import android.text.TextUtils;

import com.bm.ischool.R;
import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.Order;
import com.bm.ischool.model.bean.OrderItem;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.EvaluateView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class EvaluatePresenter extends BasePresenter<EvaluateView> {

    private ProductApi api;

    @Override
    public void onStart() {
        api = getApi(ProductApi.class);
    }

    public void evaluate(int rateScore, float serviceScore, String content) {
        // When validation fails only a toast is shown and no request or loading indicator is
        // started.
        if (checkInput(rateScore, serviceScore, content)) {
            Order order = view.getOrder();
            OrderItem item = view.getOrderItem();
            view.showLoading();
            api.evaluate(item.productId, UserHelper.getUserId(), order.id, content, rateScore)
                    .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData data) {
                            view.success();
                        }
                    });
        }
    }

    /**
     * Checks run in order and only the first failure is reported, so a rateScore of 0 with empty
     * content shows just the ev_err1 toast.
     */
    private boolean checkInput(int rateScore, float serviceScore, String content) {
        boolean result = true;
        if (rateScore <= 0) {
            view.showToastMessage(R.string.ev_err1);
            result = false;
        } else if (TextUtils.isEmpty(content)) {
            view.showToastMessage(R.string.ev_hint);
            result = false;
        }
        return result;
    }
}
