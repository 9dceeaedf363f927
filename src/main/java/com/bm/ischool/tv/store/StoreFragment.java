/*
 * Shows the store home: a pull-to-refresh product list with an ad banner header, under a nav bar
 * that leads to search, cart and categories. init sets up the nav and then the list.
 * StorePresenter pushes products through renderData and ads through renderAds, and drives the
 * spinner through showLoading and hideLoading. The header's ViewHolder is created in initList and
 * unbound in onDestroy, so renderAds and onDestroy both depend on initList having run.
 */
package com.bm.ischool.tv.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.adapter.StoreAdapter;
import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.phone.store.CartActivity;
import com.bm.ischool.phone.store.CategoryActivity;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.presenter.StorePresenter;
import com.bm.ischool.tv.AdClickHandler;
import com.bm.ischool.util.ListHelper;
import com.bm.ischool.view.StoreView;
import com.bm.ischool.widget.AdView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseFragment;
import com.corelibs.base.BaseInnerViewHolder;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrLollipopLayout;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseFragment<StoreView, StorePresenter> implements StoreView, PtrLollipopLayout.RefreshCallback {
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr)
    PtrLollipopLayout<ListView> ptr;

    private StoreAdapter adapter;

    private ViewHolder holder;

    protected int getLayoutId() {
        return R.layout.fr_store;
    }

    protected void init(Bundle savedInstanceState) {
        initNav();
        initList();
    }

    protected StorePresenter createPresenter() {
        return new StorePresenter();
    }

    private void initNav() {
        this.nav.hideBack();
        this.nav.showSearch(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(SearchActivity.getLaunchIntent(getActivity()));
            }
        });
        this.nav.showRightIcon(R.mipmap.cart, new View.OnClickListener() {
            public void onClick(View v) {
                // The cart opens only if the authority check passes for the host activity.
                if (AuthorityContext.get().checkAuthority(getActivity())) {
                    startActivity(CartActivity.getLaunchIntent(v.getContext()));
                }
            }
        });
        this.nav.showLeftIcon(R.mipmap.type, new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(CategoryActivity.getLaunchIntent(v.getContext()));
            }
        });
    }

    private void initList() {
        // The header is inflated without a parent because the ListView attaches it as a header
        // itself. ViewHolder binds vAd from the header before that happens.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.h_store, null);
        this.holder = new ViewHolder(header);
        this.ptr.getPtrView().addHeaderView(header);
        // Horizontal moves are kept from starting a pull-to-refresh.
        this.ptr.disableWhenHorizontalMove(true);
        this.ptr.setRefreshCallback(this);
        this.adapter = new StoreAdapter(getActivity(), new StoreAdapter.Callback() {
            public void onMoreClick(int position, Product product) {
                // "More" opens SearchActivity in STORE mode with sort menu index type - 1, so a
                // product of type 1 selects entry 0.
                startActivity(SearchActivity.getLaunchIntent(getActivity(), product.type - 1));
            }

            public void onDetailClick(int position, Product product) {
                startActivity(ProductDetailActivity.getLaunchIntent(getActivity(), product.id));
            }
        });
        this.ptr.getPtrView().setAdapter(this.adapter);
    }

    public void onDestroy() {
        super.onDestroy();
        // holder is assigned only in initList, so this unbind assumes init ran.
        this.holder.unBind();
    }

    public void renderData(List<Product> products) {
        this.adapter.replaceAll(products);
    }

    public void renderAds(List<Ad> items) {
        // The same ad list goes both to the banner and to AdClickHandler, which handles clicks on
        // the banner.
        this.holder.vAd.setAds(ListHelper.convert(items, new ArrayList()));
        this.holder.vAd.setOnAdClickedListener(new AdClickHandler(getActivity(), items));
    }

    public void showLoading() {
        this.ptr.setRefreshing();
    }

    public void hideLoading() {
        this.ptr.complete();
    }

    public void onRefreshing(PtrFrameLayout frame) {
        // Automatic refreshes are not forwarded; a user pull restarts loading through
        // presenter.onStart.
        if (!frame.isAutoRefresh()) {
            this.presenter.onStart();
        }
    }

    class ViewHolder extends BaseInnerViewHolder {
        @Bind(R.id.v_ad)
        AdView vAd;

        ViewHolder(View view) {
            super(view);
        }
    }
}
