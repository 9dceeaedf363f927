/*
 * Shows one class video. If the view already holds a video it is rendered directly; otherwise the
 * video is fetched by the view's id together with the current user id.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.ClassVideoDetailView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class ClassVideoDetailPresenter extends BasePresenter<ClassVideoDetailView> {
    private SchoolApi api;

    @Override
    public void onStart() {
        api = getApi(SchoolApi.class);
        // Only a view without a video triggers a network request on start; getData stays public so
        // it can be called again later.
        if(view.getVideo() == null){
            getData();
        }else{
            view.renderVideo(view.getVideo());
        }
    }

    public void getData() {
        view.showLoading();
        api.getClassVideo(view.getId(), UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> data) {
                        if (checkDataNotNull(data)) {
                            view.renderVideo(data.data.video);
                        }
                    }
                });
    }
}
