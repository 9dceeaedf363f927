/*
 * Shows the user's records as a product grid with pull-to-refresh, automatic load-more, a
 * clear-all action and add-to-cart from each item. Paging works as on the pay-record screen:
 * RecordPresenter answers refreshes and next-page loads through renderRecords and onAllPageLoaded.
 * Adding to cart takes several steps. The item callback passes the authority check, the presenter
 * fetches the product's standards and calls renderStandards, and the StandardWindow opens. The
 * window's onAddToCart then sends the chosen standard and count to the presenter, which reports
 * back through addToCartSuccess.
 */
package com.bm.ischool.phone.mine;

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
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.presenter.RecordPresenter;
import com.bm.ischool.view.RecordView;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.StandardWindow;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreGridView;

import java.util.List;

/**
 * Acts as the presenter's view, the grid's refresh callback and the product adapter's per-item
 * callback.
 */
public class RecordActivity extends BaseActivity<RecordView, RecordPresenter> implements RecordView, PtrAutoLoadMoreLayout.RefreshLoadCallback, ProductAdapter.Callback {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreGridView> ptr;
    @Bind(R.id.empty)
    TextView empty;

    private ProductAdapter adapter;
    /**
     * Created once in init and reused. Each renderStandards call loads new product data into it
     * before showing it.
     */
    private StandardWindow window;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, RecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_records;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.mr);
        // The clear action only opens a confirmation. Nothing is cleared unless the positive
        // button is pressed.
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
        // The adapter gets this activity as its callback, so add-to-cart taps on an item reach
        // onAddToCart below.
        adapter = new ProductAdapter(this, R.layout.i_search_product, this);
        ptr.getPtrView().setAdapter(adapter);
        ptr.setRefreshCallback(this);
        ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id used here is the adapter's item id for the tapped row, and it is passed
                // to the detail screen as the product id.
                startActivity(ProductDetailActivity.getLaunchIntent(getViewContext(), id));
            }
        });
    }

    private void initStandardWindow() {
        window = new StandardWindow(this);
        window.setCallback(new StandardWindow.Callback() {
            @Override
            public void onAddToCart(int position, Product data, Standard standard, int count, double total) {
                presenter.addToCart(data.id, standard.id, count);
            }

            @Override
            public void onBuy(int position, Product data, Standard standard, int count, double total) {

            }
        });
    }

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter();
    }

    /**
     * On confirm the presenter clears the records. clearSuccess shows a toast when the presenter
     * reports success.
     */
    private void showDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.hint)
                .content(R.string.mr_clear_hint)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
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

    /**
     * Empties the grid before showing the hint, so no stale rows remain after a clear or an empty
     * result.
     */
    @Override
    public void showEmptyHint() {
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

    /**
     * A refresh re-enables load-more, which onAllPageLoaded may have disabled. Only a refresh that
     * is not automatic requests data, with reload set to true.
     */
    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptr.enableLoading();
        if (!frame.isAutoRefresh()) {
            presenter.getRecords(true);
        }
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptr.disableLoading();
    }

    /**
     * With reload true all products are replaced; with false the next page is appended to the
     * current rows.
     */
    @Override
    public void renderRecords(boolean reload, List<Product> data) {
        if (reload) {
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    @Override
    public void clearSuccess() {
        showToast(R.string.mr_cleared);
    }

    /**
     * Nothing happens unless the authority check passes. Before the standards request, productId
     * is copied into id on this object, so later reads of data.id on it give the product id.
     */
    @Override
    public void onAddToCart(ImageView view, int position, Product data) {
        if (AuthorityContext.get().checkAuthority(this)) {
            data.id = data.productId;
            presenter.getStandards(true, data);
        }
    }

    /**
     * The action flag is not used here. Every call fills the window with data and shows it through
     * showAtBottom, with the nav bar as the anchor.
     */
    @Override
    public void renderStandards(boolean action, Product data) {
        window.setData(data);
        window.showAtBottom(nav);
    }

    @Override
    public void addToCartSuccess() {
        showToast(R.string.pd_cart_ok);
    }
}
