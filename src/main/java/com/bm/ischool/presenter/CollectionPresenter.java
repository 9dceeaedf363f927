/*
 * Shows the user's collected products page by page and lets the user cancel a collection.
 * Pagination comes from the AddCartPresenter base, and this class adds its own two APIs:
 * AccountApi for the list and ProductApi for the cancel request. A successful cancel reloads the
 * list from the first page before telling the view.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.CollectionView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.subscriber.ResponseSubscriber;

public class CollectionPresenter extends AddCartPresenter<CollectionView> {
    private AccountApi api;
    private ProductApi productApi;

    @Override
    public void onStart() {
        api = getApi(AccountApi.class);
        productApi = getApi(ProductApi.class);
        getCollections(true);
    }

    public void getCollections(final boolean reload) {
        // Runs only when doPagination(reload) allows it, and only a reload shows the loading
        // indicator.
        if (doPagination(reload)) {
            if (reload) {
                view.showLoading();
            }
            api.getCollects(UserHelper.getUserId(), getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<Product>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Product>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Product>> baseData) {
                            if (checkDataNotNull(baseData) && checkListNotNull(baseData.data.list)) {
                                view.hideEmptyHint();
                                view.renderCollections(reload, baseData.data.list);
                                if (isLastPage(baseData.data.list)) {
                                    markAsLastPage();
                                }
                            } else {
                                // Any page without data shows the empty hint, including a
                                // next-page load that comes back empty.
                                view.showEmptyHint();
                            }
                        }
                    });
        }
    }

    public void cancel(long id) {
        view.showLoading();
        productApi.collect(id, UserHelper.getUserId(), 1)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // The list is reloaded only after the server accepts the cancel, so a
                        // failed request leaves the shown list as it was.
                        getCollections(true);
                        view.cancelSuccess();
                    }
                });
    }
}
