package com.bm.ischool.util;

import android.app.Activity;
import android.content.Intent;

import com.pay.billing.Billing;

/**
 * Hands payments to the billing service. payType 1 is Alipay, which answers through the
 * Callback; 2 is WeChat Pay, which answers by opening the WeChat result screen
 * (wxapi.WXPayEntryActivity), so its Callback may be null.
 */
public class PayDispatcher {

    /**
     * Any payType other than this goes to Billing.pay.
     */
    private static final int WECHAT = 2;

    public static void pay(Activity activity, int payType, double total, String orderNum, Callback callback) {
        // The WeChat path never touches callback here, so callback may be null for it.
        if (payType == WECHAT) {
            Billing.payWithWeChat(activity, orderNum, total);
        } else if (Billing.pay(orderNum, total)) {
            callback.onSuccess(payType);
        } else {
            callback.onFail(payType);
        }
    }

    /**
     * Reads the WeChat Pay answer from the intent that opened the WeChat result screen and passes
     * it to callback.
     */
    public static void handleWeChatResult(Intent intent, Callback callback) {
        // The WeChat answer only reaches success or failure.
        if (Billing.isPaid(intent)) {
            callback.onSuccess(WECHAT);
        } else {
            callback.onFail(WECHAT);
        }
    }

    public interface Callback {
        void onSuccess(int payType);

        /**
         * The payment is not settled yet.
         */
        void onWait(int payType);

        void onCancel(int payType);

        void onFail(int payType);
    }
}
