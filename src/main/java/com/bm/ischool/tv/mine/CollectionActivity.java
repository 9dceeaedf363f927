/*
 * Shows the user's collected products in a pull-to-refresh list that loads further pages
 * automatically. Pulling or scrolling calls presenter.getCollections with a reload flag, and the
 * presenter answers through renderCollections, the empty-hint methods and onAllPageLoaded. A long
 * press opens a menu that cancels the collection of that item. The cart icon first passes an
 * authority check, then fetches the product's standards. These open a StandardWindow, whose
 * add-to-cart action calls presenter.addToCart.
 */
package com.bm.ischool.tv.mine;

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
import com.bm.ischool.presenter.CollectionPresenter;
import com.bm.ischool.phone.store.ProductDetailActivity;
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
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.empty)
    TextView empty;
    /**
     * One menu instance is shared by every long press; its click listener is reset each time it is
     * shown.
     */
    private IOSMenu menu;
    /**
     * A single window is reused for every product; renderStandards loads it with the current
     * product before showing it.
     */
    private StandardWindow window;

    private ProductAdapter adapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, CollectionActivity.class);
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the nav, ptr and empty ids, or binding fails.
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
            public void onAddToCart(ImageView v, int position, Product data) {
                // Standards are requested only if the authority check passes. The true argument
                // comes back as the cart flag in renderStandards.
                if (AuthorityContext.get().checkAuthority(CollectionActivity.this)) {
                    presenter.getStandards(true, data);
                }
            }
        });
        ptr.getPtrView().setAdapter(adapter);
        ptr.setRefreshCallback(this);

        ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id the list reports is passed as the product id to the detail screen.
                startActivity(ProductDetailActivity.getLaunchIntent(getViewContext(), id));
            }
        });
        ptr.getPtrView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Replacing the listener on each long press captures the pressed position. The
                // type argument is ignored, so choosing any menu entry cancels that product.
                menu.setOnItemClickListener(new IOSMenu.OnItemClickListener() {
                    @Override
                    public void onItemClick(int type) {
                        // The product is read from the adapter when the menu item is tapped, using
                        // the position captured at the long press.
                        presenter.cancel(adapter.getItem(position).productId);
                    }
                });
                menu.showAtBottom(nav);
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
            public void onAddToCart(int position, Product data, Standard standard, int count, double unit) {
                presenter.addToCart(data.productId, standard.id, count);
            }

            @Override
            public void onBuy(int position, Product data, Standard standard, int count, double unit) {
            }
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
        // Clearing the adapter keeps old rows from lingering behind the hint when a reload returns
        // nothing.
        adapter.clear();
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    /**
     * Both the presenter's loading end and the list's completion callback funnel into
     * ptr.complete.
     */
    @Override
    public void hideLoading() {
        onLoadingCompleted();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Load-more passes false, so the presenter fetches the next page and the results are
        // appended.
        presenter.getCollections(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Loading is re-enabled on each refresh because onAllPageLoaded may have disabled it after
        // the last page. An automatic refresh does not request again; only a user-started refresh
        // calls getCollections(true).
        ptr.enableLoading();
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
    public void renderCollections(boolean reload, List<Product> datas) {
        // A reload replaces the rows, while a page load appends them. For example, a first page of
        // 10 followed by a second page of 10 shows 20 rows.
        if (reload) adapter.replaceAll(datas);
        else adapter.addAll(datas);
    }

    @Override
    public void cancelSuccess() {
        showToast(R.string.mc_hint);
    }

    @Override
    public void renderStandards(boolean cart, Product product) {
        // The window is anchored to the navigation bar and shows the standards of the product
        // passed in.
        window.setData(product);
        window.showAtBottom(nav);
    }

    @Override
    public void addToCartSuccess() {
        showToast(R.string.pd_cart_ok);
    }
}
