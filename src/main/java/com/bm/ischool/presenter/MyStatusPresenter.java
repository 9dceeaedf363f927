/*
 * Fetches the current user's status record as soon as onStart has created the api, and renders the
 * archives field of the response.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.MyStatusView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class MyStatusPresenter extends BasePresenter<MyStatusView> {
    private SchoolApi api;

    @Override
    public void onStart() {
        api = getApi(SchoolApi.class);
        getData();
    }

    public void getData() {
        view.showLoading();
        // getData can be called again to refresh. When checkDataNotNull fails the view is left as
        // it was.
        api.myStatus(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<MapData>>(this.<BaseData<MapData>>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> baseData) {
                        if (checkDataNotNull(baseData)) {
                            view.renderStatus(baseData.data.archives);
                        }
                    }
                });
    }
}
