/*
 * Loads the store home: a banner list and two product lists fetched one after another and merged
 * into one list. getData(1) clears the shared list, appends type 1 products, then requests type 2;
 * only the type 2 response renders, so the view gets both groups together, each product tagged
 * with the type it was loaded under.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.ConfigApi;
import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.view.StoreView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class StorePresenter extends BasePresenter<StoreView> {
    /**
     * Each product request asks for page 1 with this many items.
     */
    public static final int COUNT = 10;
    private ProductApi api;
    private ConfigApi configApi;
    private List<Product> products = new ArrayList<>();

    @Override
    protected void onViewAttach() {
        api = getApi(ProductApi.class);
        configApi = getApi(ConfigApi.class);
    }

    @Override
    public void onStart() {
        getAds();
        getData(1);
    }

    public void getAds() {
        configApi.getBanner(1).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<Ad>>>(view) {
                    @Override
                    public void success(BaseData<MapData<Ad>> data) {
                        if (checkDataNotNull(data) && checkListNotNull(data.data.list))
                            view.renderAds(data.data.list);
                    }

                    @Override
                    public boolean autoHideLoading() {
                        return false;
                    }
                });
    }

    public void getData(int type) {
        view.showLoading();
        // Passes no category or keyword; type is sent as the sort value.
        api.getProducts(null, null, type, 1, COUNT).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<Product>>>(view) {
                    @Override
                    public void success(BaseData<MapData<Product>> data) {
                        if (checkDataNotNull(data)) {
                            // Example: type 1 returns 10 items and type 2 returns 4, so renderData
                            // gets 14 products, the first 10 tagged 1. If the type 1 body is null,
                            // type 2 is never requested and nothing renders.
                            if (type == 1) {
                                products.clear();
                                getData(2);
                            }

                            if (checkListNotNull(data.data.list)) {
                                for (Product product : data.data.list)
                                    product.type = type;
                                products.addAll(data.data.list);
                            }

                            // Rendering waits for the second response so both groups appear at
                            // once.
                            if (type == 2)
                                view.renderData(products);
                        }
                    }
                });
    }
}
