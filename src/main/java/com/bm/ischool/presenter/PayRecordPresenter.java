/*
 * Loads the current user's payment records page by page through the account API and passes each
 * page to the view. onStart fetches the first page, and later calls with reload false add further
 * pages. The base presenter holds the pagination state: page number, page size and the last-page
 * flag.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.PayRecord;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.PayRecordView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class PayRecordPresenter extends BasePaginationPresenter<PayRecordView> {
    private AccountApi api;

    @Override
    public void onStart() {
        api = getApi(AccountApi.class);
        getRecords(true);
    }

    public void getRecords(final boolean reload) {
        // doPagination decides whether a request goes out at all; when it returns false, nothing
        // is sent.
        if (doPagination(reload)) {
            if (reload) {
                view.showLoading();
            }
            api.getPayRecords(UserHelper.getUserId(), getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<PayRecord>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<PayRecord>>>(view) {
                        @Override
                        public void success(BaseData<MapData<PayRecord>> data) {
                            // A null payload or an empty list ends up here and shows the empty
                            // hint, whether it is the first page or a later one.
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                view.hideEmptyHint();
                                view.renderPayRecords(reload, data.data.list);
                                // isLastPage judges from the size of the returned list; once the
                                // last page is marked, no further pages are requested.
                                if (isLastPage(data.data.list)) {
                                    markAsLastPage();
                                }
                            } else {
                                view.showEmptyHint();
                            }
                        }
                    });
        }
    }
}
