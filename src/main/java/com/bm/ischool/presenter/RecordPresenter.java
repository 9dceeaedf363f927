/*
 * Pages through the current user's records, held as Product items, and can clear them all through
 * the account API. It extends AddCartPresenter, so the listed products also get the inherited cart
 * behaviour. onStart loads the first page, and later pages are added with reload false.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.RecordView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.subscriber.ResponseSubscriber;

public class RecordPresenter extends AddCartPresenter<RecordView> {
    private AccountApi api;

    @Override
    public void onStart() {
        api = getApi(AccountApi.class);
        getRecords(true);
    }

    public void getRecords(final boolean reload) {
        // Requests go out only when the base pagination logic allows them; the loading indicator
        // is shown only for a reload.
        if (doPagination(reload)) {
            if (reload) {
                view.showLoading();
            }
            api.getRecords(UserHelper.getUserId(), getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<Product>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Product>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Product>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                view.hideEmptyHint();
                                view.renderRecords(reload, data.data.list);
                                if (isLastPage(data.data.list)) {
                                    markAsLastPage();
                                }
                            } else if (reload) {
                                view.showEmptyHint();
                            }
                        }
                    });
        }
    }

    public void clear() {
        view.showLoading();
        api.clearRecords(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // After a successful clear, the view is told and the empty hint is shown
                        // without fetching again.
                        view.clearSuccess();
                        view.showEmptyHint();
                    }
                });
    }
}
