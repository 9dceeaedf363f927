/*
 * Lists the user's orders under a horizontal status menu, with pull-to-refresh and automatic
 * load-more. The starting tab comes from the launch extra; choosing a tab asks the presenter for a
 * fresh first page of that tab, and pulls and scrolls call the presenter without a tab. Results
 * come back through renderOrders and the loading and empty callbacks. Row buttons from
 * OrderAdapter either open the pay, return, detail or evaluate screens or ask the presenter to
 * cancel, delete or confirm receipt, showing a toast on success.
 */
package com.bm.ischool.tv.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.adapter.OrderAdapter;
import com.bm.ischool.constants.PayTypeFrom;
import com.bm.ischool.model.bean.OrderItem;
import com.bm.ischool.phone.order.OrderDetailActivity;
import com.bm.ischool.presenter.OrderPresenter;
import com.bm.ischool.view.OrderView;
import com.bm.ischool.widget.HorizontalMenu;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrderActivity extends BaseActivity<OrderView, OrderPresenter> implements OrderView, PtrAutoLoadMoreLayout.RefreshLoadCallback, OrderAdapter.Callback {
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.menu)
    HorizontalMenu menu;
    @Bind(R.id.ptr_order)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrOrders;
    @Bind(R.id.empty)
    TextView empty;

    private OrderAdapter adapter;
    /**
     * Index of the menu tab to select first; it is 0 when the launch intent has no extra.
     */
    private int position;

    public static Intent getLaunchIntent(Context context, int position) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("EXTRA_POSITION", position);
        return intent;
    }

    @Override protected int getLayoutId() {
        return R.layout.ac_order;
    }

    @Override protected void init(Bundle savedInstanceState) {
        position = getIntent().getIntExtra("EXTRA_POSITION", 0);
        nav.setTitle(R.string.order);
        initPtrAndAdapter();
        initMenu();
    }

    @Override protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    private void initPtrAndAdapter() {
        adapter = new OrderAdapter(this, this);
        ptrOrders.getPtrView().setAdapter(adapter);
        ptrOrders.setRefreshLoadCallback(this);
    }

    private void initMenu() {
        List<HorizontalMenu.Menu> menus = new ArrayList<>();
        // Each entry of the order string array becomes one tab. Every id is 0, so the selection
        // callback has to work from the position, not the id.
        for (final String s : getResources().getStringArray(R.array.order)) {
            menus.add(new HorizontalMenu.Menu() {
                @Override public long getId() {
                    return 0;
                }

                @Override public String getName() {
                    return s;
                }
            });
        }
        menu.setMenu(menus);
        menu.setCallBack(new HorizontalMenu.CallBack() {
            @Override public void onCall(HorizontalMenu menu, int position, long id) {
                // true asks for a reload from the first page for the tab just selected.
                presenter.getOrders(true, position);
            }
        });
        menu.setPosition(position);
    }

    @Override public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        ptrOrders.setVisibility(View.VISIBLE);
    }

    @Override public void showEmptyHint() {
        // Clearing first keeps old orders from showing next to the empty hint.
        adapter.clear();
        empty.setVisibility(View.VISIBLE);
    }

    @Override public void showLoading() {
        ptrOrders.setRefreshing();
    }

    @Override public void hideLoading() {
        // The presenter's hideLoading and the load-more completion both end up in complete(),
        // which stops whichever spinner is running.
        onLoadingCompleted();
    }

    @Override public void onLoading(PtrFrameLayout frame) {
        // false asks for the next page, which renderOrders then appends.
        presenter.getOrders(false);
    }

    @Override public void onRefreshing(PtrFrameLayout frame) {
        // Load-more is enabled again on every refresh because onAllPageLoaded may have turned it
        // off. A refresh that the frame reports as automatic sends no request here, so only a
        // manual pull reloads the list.
        ptrOrders.enableLoading();
        if (!frame.isAutoRefresh()) {
            presenter.getOrders(true);
        }
    }

    @Override public void onLoadingCompleted() {
        ptrOrders.complete();
    }

    @Override public void onAllPageLoaded() {
        ptrOrders.disableLoading();
    }

    @Override public void renderOrders(boolean reload, List<OrderItem> orders) {
        // A reload replaces the whole list, while a later page is appended to it.
        if (reload) {
            adapter.replaceAll(orders);
        } else {
            adapter.addAll(orders);
        }
    }

    @Override public void paySuccess() {
        showToast(R.string.od_pay_success);
    }

    @Override public void onPay(int position, OrderItem o) {
        // The pay screen receives the order total and order number and is told that the payment
        // starts from the order list.
        startActivity(PayTypeActivity.getLaunchIntent(this, o.order.total, o.order.orderNum, PayTypeFrom.ORDER));
    }

    @Override public void onCancel(int position, OrderItem o) {
        // Cancel, delete and confirm-receipt all send only the order id to the presenter and just
        // show a toast when it reports success.
        presenter.cancelOrder(o.order.id, new OrderPresenter.Callback() {
            @Override public void onSuccess() {
                showToastMessage("取消成功");
            }
        });
    }

    @Override public void onDelete(int position, OrderItem o) {
        presenter.deleteOrder(o.order.id, new OrderPresenter.Callback() {
            @Override public void onSuccess() {
                showToastMessage("删除成功");
            }
        });
    }

    @Override public void onReturn(int position, OrderItem o) {
        startActivity(ReturnActivity.getLaunchIntent(this, o.order));
    }

    @Override public void onDetail(int position, OrderItem o) {
        startActivity(OrderDetailActivity.getLaunchIntent(this, o.order.id));
    }

    @Override public void onSure(int position, OrderItem o) {
        presenter.markReceived(o.order.id, new OrderPresenter.Callback() {
            @Override public void onSuccess() {
                showToastMessage("操作成功");
            }
        });
    }

    @Override public void onEvaluate(int position, OrderItem o) {
        // Both the whole order and the tapped row item go to the evaluation screen, which reads
        // them back as extras.
        startActivity(EvaluateActivity.getLaunchIntent(this, o.order, o));
    }
}
