/*
 * Loads the monitors for the monitor screen, a class monitor entry and a list of public monitors,
 * and both are requested as soon as onStart runs. The class request depends on the saved role:
 * teachers query by class id and students by their own user id. The public list also decides
 * whether the view's empty hint is shown.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.MonitorData;
import com.bm.ischool.model.bean.MonitorInfo;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.MonitorView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import rx.Observable;

public class MonitorPresenter extends BasePresenter<MonitorView> {
    private SchoolApi schoolApi;

    @Override
    public void onStart() {
        schoolApi = getApi(SchoolApi.class);
        // Both requests start together and each calls showLoading; neither waits for the other.
        getClassMonitor();
        getPublicMonitor();
    }

    public void getClassMonitor() {
        view.showLoading();
        Observable<BaseData<MonitorData>> observable;

        // Teachers and students use different endpoints with different keys, but both return
        // MonitorData, so one subscriber handles either.
        if(UserHelper.isTeacher()) {
            observable = schoolApi.getMonitorByTeacher(UserHelper.getClassId());
        } else {
            observable = schoolApi.getMonitorByStudent(UserHelper.getUserId());
        }

        observable.compose(new ResponseTransformer<BaseData<MonitorData>>(this.<BaseData<MonitorData>>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MonitorData>>(view) {
                    @Override
                    public void success(BaseData<MonitorData> data) {
                        if (checkDataNotNull(data)) {
                            // Only the classes field is rendered. When checkDataNotNull fails
                            // nothing is rendered and the empty hint is left unchanged.
                            view.renderClassMonitorUrl(data.data.classes);
                        }
                    }
                });
    }

    public void getPublicMonitor() {
        view.showLoading();
        schoolApi
                .getPublicMonitor(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<MapData<MonitorInfo>>>(this.<BaseData<MapData<MonitorInfo>>>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<MonitorInfo>>>(view) {
                    @Override
                    public void success(BaseData<MapData<MonitorInfo>> data) {
                        // When either check fails, the empty hint is shown in place of the list.
                        if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                            view.renderPublicMonitor(data.data.list);
                            view.hideEmptyHint();
                        } else {
                            view.showEmptyHint();
                        }
                    }
                });
    }
}
