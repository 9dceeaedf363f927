/*
 * Fetches one course by the view's id, trims its start and end times to hour and minute, and
 * renders it. The API is obtained in onViewAttach, so it is ready before onStart triggers the
 * first load.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.Course;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.view.CourseDetailView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class CourseDetailPresenter extends BasePresenter<CourseDetailView> {
    private SchoolApi api;

    @Override
    protected void onViewAttach() {
        api = getApi(SchoolApi.class);
    }

    @Override
    public void onStart() {
        getData();
    }

    public void getData() {
        view.showLoading();
        api.getCourse(view.getId())
                .compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> data) {
                        if (checkDataNotNull(data)) {
                            Course course = data.data.syllabus;
                            // Both times are rewritten in place on the returned course before it
                            // reaches the view.
                            course.time = handleTime(course.time);
                            course.endTime = handleTime(course.endTime);
                            view.renderCourse(course);
                        }
                    }
                });
    }

    // keeps only the hour and minute of a "date hh:mm:ss" value
    private String handleTime(String time) {
        String rlt = "";
        // Example: "D 09:30:00" splits on the space to "09:30:00", then on colons to "09", "30"
        // and "00", giving "09:30". A value with no space gives an empty result, because the
        // second split then finds no colon.
        String[] tmp = time.split("[ ]");
        if (tmp.length > 1) {
            rlt = tmp[1];
        }
        tmp = rlt.split("[:]");
        if (tmp.length > 1) {
            rlt = tmp[0] + ":" + tmp[1];
        }
        return rlt;
    }

}
