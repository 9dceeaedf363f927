/*
 * Store home screen: a nav bar with search, cart and category shortcuts above a pull-to-refresh
 * list. The list's header holds an ad banner and its rows come from StoreAdapter. The presenter
 * pushes product groups through renderData and ads through renderAds. A manual pull reruns the
 * presenter's onStart. The header has its own ViewHolder, bound in initList and unbound in
 * onDestroy.
 */
package com.bm.ischool.phone.store;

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
import com.bm.ischool.phone.AdClickHandler;
import com.bm.ischool.presenter.StorePresenter;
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

    @Override
    protected int getLayoutId() {
        return R.layout.fr_store;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
        initList();
    }

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter();
    }

    private void initNav() {
        nav.hideBack();
        nav.showSearch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.getLaunchIntent(getActivity()));
            }
        });
        nav.showRightIcon(R.mipmap.cart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart opens only when checkAuthority returns true for this activity.
                if (AuthorityContext.get().checkAuthority(getActivity()))
                    startActivity(CartActivity.getLaunchIntent(v.getContext()));
            }
        });
        nav.showLeftIcon(R.mipmap.type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CategoryActivity.getLaunchIntent(v.getContext()));
            }
        });
    }

    private void initList() {
        // The header is inflated without a parent because the ListView attaches it itself through
        // addHeaderView.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.h_store, null);
        holder = new ViewHolder(header);
        ptr.getPtrView().addHeaderView(header);
        // Horizontal drags in the list, such as on the header, are not taken as pull-to-refresh
        // gestures.
        ptr.disableWhenHorizontalMove(true);
        ptr.setRefreshCallback(this);
        adapter = new StoreAdapter(getActivity(), new StoreAdapter.Callback() {
            @Override
            public void onMoreClick(int position, Product product) {
                // Subtracting one turns a type counted from 1 into an index counted from 0; type 3
                // gives 2.
                startActivity(SearchActivity.getLaunchIntent(getActivity(), product.type - 1));
            }

            @Override
            public void onDetailClick(int position, Product product) {
                startActivity(ProductDetailActivity.getLaunchIntent(getActivity(), product.id));
            }
        });
        ptr.getPtrView().setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // holder is created in initList, so init must have run before this fragment is destroyed.
        holder.unBind();
    }

    @Override
    public void renderData(List<Product> products) {
        adapter.replaceAll(products);
    }

    @Override
    public void renderAds(List<Ad> ads) {
        // ListHelper.convert fills a fresh list for the banner, while the click handler receives
        // the original ads list.
        holder.vAd.setAds(ListHelper.convert(ads, new ArrayList()));
        holder.vAd.setOnAdClickedListener(new AdClickHandler(getActivity(), ads));
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptr.complete();
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Automatic refreshes, such as one started by setRefreshing in showLoading, do not call
        // the presenter again; only a manual pull restarts it.
        if (!frame.isAutoRefresh()) presenter.onStart();
    }

    /**
     * Holds the list header's views; BaseInnerViewHolder binds the annotated field from the view
     * passed in.
     */
    class ViewHolder extends BaseInnerViewHolder {
        @Bind(R.id.v_ad)
        AdView vAd;

        ViewHolder(View view) {
            super(view);
        }
    }
}
