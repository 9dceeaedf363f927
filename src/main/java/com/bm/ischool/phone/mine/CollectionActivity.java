/*
 * Shows the user's collected products in a paged pull-to-refresh list. Pulling down reloads
 * through getCollections(true), and reaching the end fetches the next page with false. The
 * presenter answers through renderCollections, onAllPageLoaded and the empty-hint callbacks. A
 * long press opens a bottom menu that removes that product from the collection. The cart icon asks
 * for the product's standards, which opens a StandardWindow whose add-to-cart choice goes back to
 * the presenter.
 */
package com.bm.ischool.phone.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.adapter.ProductAdapter;
import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.model.bean.Standard;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.presenter.CollectionPresenter;
import com.bm.ischool.view.CollectionView;
import com.bm.ischool.widget.IOSMenu;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.StandardWindow;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.Arrays;
import java.util.List;

public class CollectionActivity extends BaseActivity<CollectionView, CollectionPresenter> implements CollectionView, PtrAutoLoadMoreLayout.RefreshLoadCallback {

    @Bind(R.id.nav) NavBar nav;
    @Bind(R.id.ptr) PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.empty) TextView empty;

    /**
     * Created in initListAndAdapter; renderCollections either replaces or appends its rows.
     */
    private ProductAdapter adapter;
    private IOSMenu menu;
    private StandardWindow window;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, CollectionActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay_records;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.mc);
        initMenu();
        initStandardWindow();
        initListAndAdapter();
    }

    private void initListAndAdapter() {
        adapter = new ProductAdapter(this, R.layout.i_collection, new ProductAdapter.Callback() {
            @Override
            public void onAddToCart(ImageView view, int position, Product product) {
                // Standards are requested only when checkAuthority passes for this screen.
                if (AuthorityContext.get().checkAuthority(CollectionActivity.this)) {
                    presenter.getStandards(true, product);
                }
            }
        });
        ptr.getPtrView().setAdapter(adapter);
        ptr.setRefreshCallback(this);
        ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped row, using the adapter's item id as the
                // product id.
                startActivity(ProductDetailActivity.getLaunchIntent(getViewContext(), id));
            }
        });
        ptr.getPtrView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The listener is replaced on every long press so that it captures that row's
                // position; the chosen menu index is ignored, so any entry cancels that product.
                menu.setOnItemClickListener(new IOSMenu.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        presenter.cancel(adapter.getItem(position).productId);
                    }
                });
                menu.showAtBottom(nav);
                // Returning true consumes the long press, so the row does not also receive a
                // normal click.
                return true;
            }
        });
    }

    private void initMenu() {
        menu = new IOSMenu(this);
        menu.setMenus(Arrays.asList(getResources().getStringArray(R.array.collection)));
    }

    private void initStandardWindow() {
        window = new StandardWindow(this);
        window.setCallback(new StandardWindow.Callback() {
            @Override
            public void onAddToCart(int position, Product product, Standard standard, int count, double total) {
                presenter.addToCart(product.productId, standard.id, count);
            }

            @Override
            public void onBuy(int position, Product product, Standard standard, int count, double total) { }
        });
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter();
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        ptr.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyHint() {
        empty.setVisibility(View.VISIBLE);
        // Clears the adapter so that no earlier rows stay listed beside the hint.
        adapter.clear();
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
        // Load-more asks for the next page with reload false, so renderCollections appends the
        // results.
        presenter.getCollections(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Turns load-more back on in case onAllPageLoaded disabled it, because a refresh starts
        // over from the first page.
        ptr.enableLoading();
        // The reload request is skipped when the frame reports an auto refresh, so only a manual
        // pull issues it here.
        if (!frame.isAutoRefresh()) presenter.getCollections(true);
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
    public void renderCollections(boolean reload, List<Product> collections) {
        // With reload true, for example after a pull, the list is replaced; with false, the new
        // page goes below the existing rows.
        if (reload) adapter.replaceAll(collections);
        else adapter.addAll(collections);
    }

    @Override
    public void cancelSuccess() {
        showToast(R.string.mc_hint);
    }

    @Override
    public void renderStandards(boolean cart, Product product) {
        // Choosing add to cart in the window reaches presenter.addToCart with the product id, the
        // chosen standard id and the count.
        window.setData(product);
        window.showAtBottom(nav);
    }

    @Override
    public void addToCartSuccess() {
        showToast(R.string.pd_cart_ok);
    }

}
