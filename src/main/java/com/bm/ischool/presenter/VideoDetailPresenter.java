/*
 * Loads a single video, using the id the view supplies, as soon as the presenter starts. It shows
 * loading while the request runs and renders the response's videocourse field when data is
 * present.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.view.VideoDetailView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class VideoDetailPresenter extends BasePresenter<VideoDetailView> {

    private SchoolApi api;

    @Override
    public void onStart() {
        api = getApi(SchoolApi.class);
        getData();
    }

    public void getData() {
        view.showLoading();
        api.getVideo(view.getId())
                .compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> baseData) {
                        if(checkDataNotNull(baseData)) {
                            // The response uses the untyped MapData, and only its videocourse
                            // field is read, not a list.
                            view.renderVideo(baseData.data.videocourse);
                        }
                    }
                });
    }

}
