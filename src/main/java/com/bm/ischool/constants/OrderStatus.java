package com.bm.ischool.constants;

import android.content.Context;

import com.bm.ischool.R;

/**
 * Labels, colours and allowed actions of an order state (Order.status):
 * 0：待付款；1：待发货；2：待收货；3：待评价；4：已评价；5：退货申请中；10：已取消
 */
public class OrderStatus {

    /**
     * These are the server's codes. There is no code between 5 and 10, so CANCELLED is 10.
     */
    private static final int UNPAID = 0;
    private static final int UNSENT = 1;
    private static final int UNRECEIVED = 2;
    private static final int UNEVALUATED = 3;
    private static final int EVALUATED = 4;
    private static final int RETURNING = 5;
    private static final int CANCELLED = 10;

    /**
     * An unknown state gives an empty label.
     */
    public static String getStringWithStatus(Context context, int status) {
        switch (status) {
            case UNPAID:
                return context.getString(R.string.order_status_unpaid);
            case UNSENT:
                return context.getString(R.string.order_status_unsent);
            case UNRECEIVED:
                return context.getString(R.string.order_status_unreceived);
            case UNEVALUATED:
                return context.getString(R.string.order_status_unevaluated);
            case EVALUATED:
                return context.getString(R.string.order_status_evaluated);
            case RETURNING:
                return context.getString(R.string.order_status_returning);
            case CANCELLED:
                return context.getString(R.string.order_status_cancelled);
            default:
                return "";
        }
    }

    /**
     * States where the buyer has to act stand out; closed ones are grey.
     */
    public static int getColorWithStatus(Context context, int status) {
        // Evaluated, cancelled and any unknown code all fall to the closed colour.
        switch (status) {
            case UNPAID:
            case UNRECEIVED:
            case UNEVALUATED:
                return context.getResources().getColor(R.color.order_status_todo);
            case UNSENT:
            case RETURNING:
                return context.getResources().getColor(R.color.order_status_waiting);
            default:
                return context.getResources().getColor(R.color.order_status_closed);
        }
    }

    /**
     * Paying and cancelling are both offered only while the order is unpaid.
     */
    public static boolean canPayActionVisible(int status) {
        return status == UNPAID;
    }

    public static boolean canCancelActionVisible(int status) {
        return status == UNPAID;
    }

    /**
     * A return can be asked for once the order is paid and until it is reviewed.
     */
    public static boolean canAskReturnActionVisible(int status) {
        return status == UNSENT || status == UNRECEIVED || status == UNEVALUATED;
    }

    public static boolean canConfirmActionVisible(int status) {
        // Confirming receipt is offered only while the goods are on their way.
        return status == UNRECEIVED;
    }

    /**
     * Only orders that are finished or closed can be deleted.
     */
    public static boolean canDeleteActionVisible(int status) {
        // This overlaps the return check only at UNEVALUATED. A RETURNING order can be deleted but
        // cannot ask for a return again.
        return status == UNEVALUATED || status == EVALUATED || status == RETURNING || status == CANCELLED;
    }

    public static boolean canEvaluateActionVisible(int status) {
        return status == UNEVALUATED;
    }
}
