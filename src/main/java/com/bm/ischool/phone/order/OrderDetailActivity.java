/*
 * Shows one order loaded by OrderDetailPresenter, which reads the id through getOrderId.
 * renderOrder fills in the address, the prices and a list of dates. It builds the order's rows by
 * hand from an OrderAdapter into a plain LinearLayout. Row buttons call the OrderAdapter.Callback
 * methods here. Paying, returning and evaluating open other screens using the order linked onto
 * each row. Cancelling, confirming receipt and deleting go to the presenter and report success
 * with a toast.
 */
package com.bm.ischool.phone.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.adapter.OrderAdapter;
import com.bm.ischool.constants.PayTypeFrom;
import com.bm.ischool.model.bean.Order;
import com.bm.ischool.model.bean.OrderItem;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.presenter.OrderDetailPresenter;
import com.bm.ischool.presenter.OrderPresenter;
import com.bm.ischool.view.OrderDetailView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;

/**
 * One order: delivery address, its items with the same action buttons as the order list, prices
 * and dates.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailView, OrderDetailPresenter> implements OrderDetailView, OrderAdapter.Callback {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_consignee)
    TextView tvConsignee;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_items)
    LinearLayout llItems;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_freight_price)
    TextView tvFreightPrice;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_info)
    TextView tvInfo;

    /**
     * The rows come from the order list's adapter, so the detail offers the same actions; they are
     * laid out in llItems because the page scrolls as a whole.
     */
    private OrderAdapter adapter;

    public static Intent getLaunchIntent(Context context, long orderId) {
        // The key must match the one read in getOrderId.
        return new Intent(context, OrderDetailActivity.class).putExtra("EXTRA_ORDER_ID", orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.od);
        // The activity serves as both the context and the row callback.
        adapter = new OrderAdapter(this, this);
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public long getOrderId() {
        // Without the extra this yields 0.
        return getIntent().getLongExtra("EXTRA_ORDER_ID", 0);
    }

    @Override
    public void renderOrder(Order order) {
        tvConsignee.setText(order.consignee);
        tvMobile.setText(order.mobile);
        tvAddress.setText(order.address);

        // The adapter groups rows by their order, as in the order list.
        for (OrderItem item : order.items) {
            // Each row keeps a back reference to its order, which onPay, onReturn and onEvaluate
            // read, so it is set before the adapter sees the items.
            item.order = order;
        }
        adapter.replaceAll(order.items);
        // Clearing first keeps a second renderOrder from stacking another copy of the rows.
        llItems.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null means no view is reused, so each row gets its own view in the
            // container.
            llItems.addView(adapter.getView(i, null, llItems));
        }

        // Appending "" turns the double into text through String.valueOf, so 12.5 shows as "12.5"
        // and 10 as "10.0".
        tvProductPrice.setText(String.format(getString(R.string.od_product_price), order.productPrice + ""));
        tvFreightPrice.setText(String.format(getString(R.string.od_freight), order.freight + ""));
        tvTotal.setText(String.format(getString(R.string.od_total), order.total + ""));

        // Dates and the parcel show only once the order has reached them.
        StringBuilder info = new StringBuilder(String.format(getString(R.string.od_create), order.createDate));
        // The create date is always the first line; for example, an order that is paid but not yet
        // sent gets two lines, create and pay.
        if (!TextUtils.isEmpty(order.payDate))
            info.append('\n').append(String.format(getString(R.string.od_pay), order.payDate));
        if (!TextUtils.isEmpty(order.sendDate))
            info.append('\n').append(String.format(getString(R.string.od_send), order.sendDate));
        // The express line shows both company and number, and appears only when the number is set.
        if (!TextUtils.isEmpty(order.expNo))
            info.append('\n').append(String.format(getString(R.string.od_express), order.expCom, order.expNo));
        if (!TextUtils.isEmpty(order.receiveDate))
            info.append('\n').append(String.format(getString(R.string.od_receive), order.receiveDate));
        tvInfo.setText(info);
    }

    @Override
    public void paySuccess() {
        showToast(R.string.od_pay_success);
    }

    @Override
    public void onPay(int position, OrderItem o) {
        // Pays the order's total under its order number, whichever row was tapped.
        startActivity(PayTypeActivity.getLaunchIntent(this, o.order.total, o.order.orderNum, PayTypeFrom.ORDER));
    }

    @Override
    public void onCancel(int position, OrderItem o) {
        // The toast appears only from the success callback.
        presenter.cancelOrder(new OrderPresenter.Callback() {
            @Override
            public void onSuccess() {
                showToastMessage("取消成功");
            }
        });
    }

    @Override
    public void onSure(int position, OrderItem o) {
        presenter.markReceived(new OrderPresenter.Callback() {
            @Override
            public void onSuccess() {
                showToastMessage("操作成功");
            }
        });
    }

    @Override
    public void onReturn(int position, OrderItem o) {
        // The return screen gets the whole order, not the tapped row.
        startActivity(ReturnActivity.getLaunchIntent(this, o.order));
    }

    /**
     * A deleted order has nothing left to show, so the screen closes.
     */
    @Override
    public void onDelete(int position, OrderItem o) {
        presenter.deleteOrder(new OrderPresenter.Callback() {
            @Override
            public void onSuccess() {
                showToastMessage("删除成功");
                finish();
            }
        });
    }

    /**
     * The order is already shown here, so a row opens its product.
     */
    @Override
    public void onDetail(int position, OrderItem o) {
        startActivity(ProductDetailActivity.getLaunchIntent(this, o.productId));
    }

    @Override
    public void onEvaluate(int position, OrderItem o) {
        // Passes both the order and the chosen row to the evaluate screen.
        startActivity(EvaluateActivity.getLaunchIntent(this, o.order, o));
    }
}
