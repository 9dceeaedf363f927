package com.pay.billing;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the payment services (Alipay, WeChat Pay) that the app hands a payment to. No
 * payment service is reached and nothing is charged: every payment is answered unpaid, unless a
 * test's own call to {@link #setPaid(boolean)} made it answer paid.
 */
public class Billing {

    /** The extra of the WeChat result screen's intent that holds the answer. */
    private static final String EXTRA_PAID = "com.pay.billing.EXTRA_PAID";

    private static boolean paid = false;

    /**
     * For tests only: true makes every following payment answer paid, until false is set again.
     */
    public static void setPaid(boolean paid) {
        Billing.paid = paid;
    }

    /**
     * Pays an order the Alipay way: the answer comes back at once, true for paid.
     */
    public static boolean pay(String orderNum, double total) {
        return paid;
    }

    /**
     * Pays an order the WeChat way: the answer goes to the app's WeChat result screen,
     * {@code <package>.wxapi.WXPayEntryActivity}, which is started with it.
     */
    public static void payWithWeChat(Activity activity, String orderNum, double total) {
        Intent intent = new Intent().setClassName(activity, activity.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra(EXTRA_PAID, paid);
        activity.startActivity(intent);
    }

    /**
     * The answer the WeChat result screen was started with, true for paid.
     */
    public static boolean isPaid(Intent intent) {
        return intent.getBooleanExtra(EXTRA_PAID, false);
    }
}
