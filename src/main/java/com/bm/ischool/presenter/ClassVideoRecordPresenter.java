/*
 * Loads the current user's class video records page by page and hands each page to the view
 * together with the reload flag. Each page can mark itself as the last one, and an empty or
 * missing result shows the empty hint instead.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.ClassVideo;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.ClassVideoRecordView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class ClassVideoRecordPresenter extends BasePaginationPresenter<ClassVideoRecordView> {
    private SchoolApi api;

    @Override
    public void onStart() {
        api = getApi(SchoolApi.class);
        getData(true);
    }

    public void getData(final boolean reload) {
        // The request runs only when doPagination(reload) allows it, and the loading indicator is
        // shown only for reloads, not for next-page loads.
        if (doPagination(reload)) {
            if (reload) {
                view.showLoading();
            }
            api.getClassVideoRecords(UserHelper.getUserId(), getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<ClassVideo>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<ClassVideo>>>(view) {
                        @Override
                        public void success(BaseData<MapData<ClassVideo>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                view.hideEmptyHint();
                                view.renderVideos(reload, data.data.list);
                                // A page that isLastPage judges to be the last marks pagination as
                                // finished.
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
