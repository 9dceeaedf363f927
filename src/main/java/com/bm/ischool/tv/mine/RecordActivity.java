/*
 * Shows a list of product records as a grid with pull-to-refresh and load-more, a nav action that
 * clears them, and an add-to-cart flow for each product. Paging works as in the payment-records
 * screen: refresh asks RecordPresenter for the first page, load-more asks for the next, and
 * renderRecords replaces or appends. Add-to-cart goes from the adapter callback through a login
 * check to a standards request, whose result fills a StandardWindow shown at the bottom; choosing
 * a standard there sends the cart request. Clearing asks for confirmation first and reports
 * success with a toast.
 */
package com.bm.ischool.tv.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.adapter.ProductAdapter;
import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.model.bean.Standard;
import com.bm.ischool.presenter.RecordPresenter;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.view.RecordView;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.StandardWindow;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreGridView;

import java.util.List;

public class RecordActivity extends BaseActivity<RecordView, RecordPresenter> implements RecordView, PtrAutoLoadMoreLayout.RefreshLoadCallback, ProductAdapter.Callback {
    @Bind(R.id.nav) NavBar nav;
    @Bind(R.id.ptr) PtrAutoLoadMoreLayout<AutoLoadMoreGridView> ptr;
    @Bind(R.id.empty) TextView empty;

    private ProductAdapter adapter;
    private StandardWindow window;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, RecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_records;
    }

    @Override
    protected void init(Bundle state) {
        nav.setTitle(R.string.mr);
        nav.showRightText(R.string.mr_clear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        initListAndAdapter();
        initStandardWindow();
    }

    private void initListAndAdapter() {
        adapter = new ProductAdapter(this, R.layout.i_search_product, this);
        ptr.getPtrView().setAdapter(adapter);
        ptr.setRefreshCallback(this);
        ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id from the adapter is passed as the product id for the detail screen.
                startActivity(ProductDetailActivity.getLaunchIntent(getViewContext(), id));
            }
        });
    }

    private void initStandardWindow() {
        window = new StandardWindow(this);
        window.setCallback(new StandardWindow.Callback() {
            @Override
            public void onBuy(int position, Product product, Standard standard, int count, double totalPrice) {
            }

            @Override
            public void onAddToCart(int position, Product product, Standard standard, int count, double totalPrice) {
                // Sends the product id, the standard id and the chosen count; the price arguments
                // are not used.
                presenter.addToCart(product.id, standard.id, count);
            }
        });
    }

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter();
    }

    private void showDialog() {
        // The clear runs only on the positive button; cancelling or dismissing the dialog leaves
        // the records in place.
        new MaterialDialog.Builder(this)
                .title(R.string.hint).content(R.string.mr_clear_hint)
                .positiveText(R.string.ok).negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.clear();
                    }
                }).show();
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        ptr.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyHint() {
        // The adapter is emptied before the hint shows, so stale products do not remain behind it.
        adapter.clear();
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        onLoadingCompleted();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getRecords(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptr.enableLoading();
        // Re-enables load-more, which onAllPageLoaded switched off, and reloads from the first
        // page unless the refresh is automatic.
        if (!frame.isAutoRefresh()) presenter.getRecords(true);
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptr.disableLoading();
    }

    @Override
    public void renderRecords(boolean refresh, List<Product> records) {
        if (refresh) {
            adapter.replaceAll(records);
        } else {
            adapter.addAll(records);
        }
    }

    @Override
    public void clearSuccess() {
        // Only a toast is shown; the list is not refreshed here.
        showToast(R.string.mr_cleared);
    }

    @Override
    public void onAddToCart(ImageView iv, int position, final Product product) {
        if (AuthorityContext.get().checkAuthority(this)) {
            // Overwrites id with productId on the object the adapter handed over, so the standards
            // request and any later use of product.id work with productId.
            product.id = product.productId;
            presenter.getStandards(true, product);
        }
    }

    @Override
    public void renderStandards(boolean cart, Product product) {
        // The cart flag is ignored; the window always gets the product and is shown anchored to
        // the nav bar.
        window.setData(product);
        window.showAtBottom(nav);
    }

    @Override
    public void addToCartSuccess() {
        showToast(R.string.pd_cart_ok);
    }
}
