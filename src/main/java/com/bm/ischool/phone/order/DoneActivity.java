/*
 * Runs the post-payment screen through DonePresenter. init titles the bar, attaches a
 * ProductAdapter to the pull-to-refresh grid and prepares a StandardWindow. Pulls and scroll-end
 * loads ask the presenter for data, which comes back through renderProducts. A cart tap on a
 * product first fetches its standards and then shows the window at the bottom; the window's add
 * callback sends the product, standard and quantity to the presenter. Both buttons finish the
 * activity after starting their next step.
 */
package com.bm.ischool.phone.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.adapter.ProductAdapter;
import com.bm.ischool.constants.Constant;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.model.bean.Standard;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.presenter.DonePresenter;
import com.bm.ischool.view.DoneView;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.StandardWindow;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreGridView;

import java.util.List;

/**
 * Shown after a store order is paid: the way on to the orders or back to the store, and a paged
 * grid of recommended products that can be added to the cart.
 */
public class DoneActivity extends BaseActivity<DoneView, DonePresenter> implements DoneView, PtrAutoLoadMoreLayout.RefreshLoadCallback, ProductAdapter.Callback {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreGridView> ptr;

    /**
     * Receives pages from renderProducts; the activity is also its Callback, so cart taps on a row
     * reach onAddToCart.
     */
    private ProductAdapter adapter;
    /**
     * One window is reused for every product; renderStandards refills it before each show.
     */
    private StandardWindow window;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, DoneActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_done;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.done);
        initList();
        initStandardWindow();
    }

    @Override
    protected DonePresenter createPresenter() {
        return new DonePresenter();
    }

    private void initList() {
        adapter = new ProductAdapter(this, R.layout.i_search_product, this);
        ptr.getPtrView().setAdapter(adapter);
        ptr.setRefreshLoadCallback(this);
        ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ProductAdapter's row ids are product ids.
                startActivity(ProductDetailActivity.getLaunchIntent(view.getContext(), id));
            }
        });
    }

    private void initStandardWindow() {
        window = new StandardWindow(this);
        window.setCallback(new StandardWindow.Callback() {
            @Override
            public void onAddToCart(int position, Product product, Standard standard, int num, double total) {
                presenter.addToCart(product.id, standard.id, num);
            }

            // Only adding to the cart is offered here.
            @Override
            public void onBuy(int position, Product product, Standard standard, int num, double total) {
            }
        });
    }

    @OnClick(R.id.tv_orders)
    public void showOrders() {
        startActivity(OrderActivity.getLaunchIntent(this, 0));
        // finish removes this page, so going back from the order list does not return to the paid
        // screen.
        finish();
    }

    /**
     * The main screen switches to its store tab on this event.
     */
    @OnClick(R.id.tv_store)
    public void backToStore() {
        RxBus.getDefault().send(new Constant.SwitchToStoreEvent());
        finish();
    }

    @Override
    public void onAddToCart(ImageView v, int position, Product product) {
        // The window is opened from renderStandards, once the presenter has the product's
        // standards.
        presenter.getStandards(true, product);
    }

    @Override
    public void renderStandards(boolean cartMode, Product product) {
        window.setData(product);
        window.showAtBottom(nav);
    }

    @Override
    public void addToCartSuccess() {
        showToast(R.string.pd_cart_ok);
    }

    @Override
    public void renderProducts(boolean refresh, List<Product> products) {
        // A refresh swaps in the first page and a load-more appends; for example, 10 shown plus a
        // page of 10 gives 20.
        if (refresh) adapter.replaceAll(products);
        else adapter.addAll(products);
    }

    @Override
    public void showLoading() {
        // Shows the pull header for loads that the presenter starts itself.
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        onLoadingCompleted();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Scrolling to the end asks for the next page.
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // A refresh turns load-more back on, since onAllPageLoaded may have turned it off after
        // the last page.
        ptr.enableLoading();
        // Only a manual pull requests the first page here; an automatic refresh sends no request
        // from this method.
        if (!frame.isAutoRefresh()) presenter.getData(true);
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further scroll loads until the next refresh turns them back on.
        ptr.disableLoading();
    }
}
