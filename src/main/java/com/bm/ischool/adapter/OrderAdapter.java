/*
 * Renders a list of order line items where consecutive items that share an order id form one
 * visual group. The first row of each group shows a header and the last row shows a footer. Each
 * row's action buttons are shown or hidden according to the order's status. Clicks on those
 * buttons go to shared listeners, which read the row position from the view tag and forward the
 * matching item to the host's Callback. Cancel, confirm, return and delete first ask for
 * confirmation in a dialog, while pay, detail and evaluate fire at once.
 */
package com.bm.ischool.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.constants.OrderStatus;
import com.bm.ischool.model.bean.Order;
import com.bm.ischool.model.bean.OrderItem;
import com.bm.ischool.util.ImageUrl;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.corelibs.utils.DisplayUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

public class OrderAdapter extends QuickAdapter<OrderItem> {
    /**
     * May be null; every listener checks it before forwarding, so a null callback makes the
     * buttons do nothing.
     */
    private Callback callback;

    public OrderAdapter(Context context, Callback callback) {
        super(context, R.layout.i_order);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, OrderItem item, int position) {
        // Each clickable view is tagged with this row's position, so one shared listener per
        // action can recover the row later via data.get(position). The evaluate button is shown
        // only if the item has not been evaluated and the order status allows evaluation.
        helper.setText(R.id.tv_status, OrderStatus.getStringWithStatus(context, item.order.status))
                .setTextColor(R.id.tv_status, OrderStatus.getColorWithStatus(context, item.order.status))
                .setText(R.id.tv_order_num, item.order.orderNum)
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_count, "x" + item.count)
                .setText(R.id.tv_price, String.format(context.getString(R.string.rmb_yuan), 
                		item.price + ""))
                .setText(R.id.tv_standard, String.format(context.getString(R.string.cart_standard), 
                		item.standard))
                .setImageUrl(R.id.iv_icon, ImageUrl.convert(item.icon))
                .setTag(R.id.tv_pay, position).setTag(R.id.tv_cancel, position).setTag(R.id.tv_ask, position)
                .setTag(R.id.tv_confirm, position).setTag(R.id.tv_delete, position)
                .setTag(R.id.tv_evaluate, position).setTag(R.id.parent, position)
                .setOnClickListener(R.id.tv_pay, pay)
                .setOnClickListener(R.id.tv_cancel, cancel)
                .setOnClickListener(R.id.tv_ask, forReturn)
                .setOnClickListener(R.id.tv_confirm, sure)
                .setOnClickListener(R.id.tv_delete, delete)
                .setOnClickListener(R.id.tv_evaluate, evaluate)
                .setOnClickListener(R.id.parent, detail)
                .setVisible(R.id.tv_evaluate, detail != null && !item.evaluated() && OrderStatus.canEvaluateActionVisible(item.order.status));
        // Pay, cancel, return, confirm and delete visibility come purely from the order status, so
        // every row of the same order shows the same buttons.
        setButtonsVisibility(item.order.status, helper);
		// Builds an 80dp square, center-cropped Glide request for the icon and hands it to the
		// helper for the same ImageView that setImageUrl targeted above.
		int size = DisplayUtil.dip2px(context, 80);
		DrawableRequestBuilder<String> creator = Glide.with(context)
				.load(ImageUrl.convert(item.icon))
				.override(size, size)
				.centerCrop();
		helper.setImageBuilder(R.id.iv_icon, creator);

        LinearLayout above = helper.getView(R.id.above);
        LinearLayout below = helper.getView(R.id.below);
        View aboveDivider = helper.getView(R.id.above_divider);
        View belowDivider = helper.getView(R.id.below_divider);
        View belowBlock = helper.getView(R.id.below_block);

        // All group decorations are reset to GONE before deciding, because row views are reused
        // and would otherwise keep the header or footer state of a previous item.
        above.setVisibility(View.GONE);
        aboveDivider.setVisibility(View.GONE);
        below.setVisibility(View.GONE);
        belowDivider.setVisibility(View.GONE);
        belowBlock.setVisibility(View.GONE);

        // A header appears on the first row or where the previous item belongs to a different
        // order. For order ids [5, 5, 7], positions 0 and 2 get headers and position 1 does not.
        // This assumes the items of one order sit next to each other in data.
        if (position == 0) {
            above.setVisibility(View.VISIBLE);
            aboveDivider.setVisibility(View.VISIBLE);
        } else {
            Order prev = data.get(position - 1).order;
            if (prev.id != item.order.id) {
                above.setVisibility(View.VISIBLE);
                aboveDivider.setVisibility(View.VISIBLE);
            }
        }

        // A footer, divider and spacer appear where the next item belongs to a different order, or
        // on the last row. With ids [5, 5, 7], positions 1 and 2 get footers and position 0 does
        // not.
        if (position < getCount() - 1) {
            Order next = data.get(position + 1).order;
            if (next.id != item.order.id) {
                below.setVisibility(View.VISIBLE);
                belowDivider.setVisibility(View.VISIBLE);
                belowBlock.setVisibility(View.VISIBLE);
            }
        } else {
            below.setVisibility(View.VISIBLE);
            belowDivider.setVisibility(View.VISIBLE);
            belowBlock.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks OrderStatus once per action, so adding a status only needs changes there, not in this
     * adapter.
     */
    private void setButtonsVisibility(int status, BaseAdapterHelper helper) {
        helper.setVisible(R.id.tv_pay, OrderStatus.canPayActionVisible(status));
        helper.setVisible(R.id.tv_cancel, OrderStatus.canCancelActionVisible(status));
        helper.setVisible(R.id.tv_ask, OrderStatus.canAskReturnActionVisible(status));
        helper.setVisible(R.id.tv_confirm, OrderStatus.canConfirmActionVisible(status));
        helper.setVisible(R.id.tv_delete, OrderStatus.canDeleteActionVisible(status));
    }

    /**
     * Pay goes straight to the callback without a confirmation dialog.
     */
    private View.OnClickListener pay = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (callback != null) {
                callback.onPay(position, data.get(position));
            }
        }
    };

    /**
     * The position is read when the button is tapped and captured as final for the dialog
     * callback. onCancel fires only from the positive button, and the negative button leads to no
     * callback.
     */
    private View.OnClickListener cancel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();

            new MaterialDialog.Builder(context)
                    .title(R.string.hint)
                    .content(R.string.order_cancel_hint)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (callback != null) {
                                callback.onCancel(position, data.get(position));
                            }
                        }
                    })
                    .show();
        }
    };

    /**
     * Bound to the whole row container, so tapping anywhere outside the action buttons opens the
     * detail.
     */
    private View.OnClickListener detail = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (callback != null) {
                callback.onDetail(position, data.get(position));
            }
        }
    };

    /**
     * Forwards directly. Visibility in convert already limits this to unevaluated items in an
     * eligible status.
     */
    private View.OnClickListener evaluate = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (callback != null) {
                callback.onEvaluate(position, data.get(position));
            }
        }
    };

    /**
     * Same confirm-then-forward pattern as cancel, using the confirm-receipt hint text and calling
     * onSure.
     */
    private View.OnClickListener sure = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();

            new MaterialDialog.Builder(context)
                    .title(R.string.hint)
                    .content(R.string.order_sure_hint)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (callback != null) {
                                callback.onSure(position, data.get(position));
                            }
                        }
                    })
                    .show();

        }
    };

    /**
     * Confirms with the return hint before calling onReturn.
     */
    private View.OnClickListener forReturn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();

            new MaterialDialog.Builder(context)
                    .title(R.string.hint)
                    .content(R.string.order_return_hint)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (callback != null) {
                                callback.onReturn(position, data.get(position));
                            }
                        }
                    })
                    .show();
        }
    };

    /**
     * Confirms with the delete hint before calling onDelete. Removing the item from data is left
     * to the callback.
     */
    private View.OnClickListener delete = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();

            new MaterialDialog.Builder(context)
                    .title(R.string.hint)
                    .content(R.string.order_delete_hint)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (callback != null) {
                                callback.onDelete(position, data.get(position));
                            }
                        }
                    })
                    .show();
        }
    };

    /**
     * Implemented by the host screen. Each method receives the tapped position and the item at
     * that position in data at click time.
     */
    public interface Callback {
        void onPay(int position, OrderItem item);

        void onCancel(int position, OrderItem item);

        void onSure(int position, OrderItem item);

        void onReturn(int position, OrderItem item);

        void onDelete(int position, OrderItem item);

        void onDetail(int position, OrderItem item);

        void onEvaluate(int position, OrderItem item);
    }
}
