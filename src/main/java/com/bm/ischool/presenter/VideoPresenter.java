/*
 * Lists a school's videos page by page, filtered by an optional grade and class, and loads the
 * grade and class choices for the filter menus. The current filter is kept in gradeId and classId
 * and reused by the one-argument getData, so loading further pages keeps the same filter. Grades
 * are fetched once and then cached, while classes are fetched for the selected grade and need a
 * grade chosen first.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.R;
import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.Grade;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Video;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.VideoView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.List;

public class VideoPresenter extends BasePaginationPresenter<VideoView> {

    private SchoolApi api;
    /**
     * A null value means that filter is not applied; both start as null.
     */
    private Long gradeId;
    private Long classId;
    /**
     * Cached after the first non-empty fetch and never refreshed afterwards.
     */
    private List<Grade> grades;

    @Override
    public void onStart() {
        api = getApi(SchoolApi.class);
        getData(true);
    }


    public void getClasses() {
        if(gradeId == null) {
            view.showToastMessage(R.string.video_err);
        }else {
            view.showLoading();
            api.getClasses(gradeId)
                    .compose(new ResponseTransformer<BaseData<MapData<Grade>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Grade>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Grade>> baseData) {
                            if (checkDataNotNull(baseData) && checkListNotNull(baseData.data.list)) {
                                view.renderClasses(baseData.data.list);
                            }
                        }
                    });
        }
    }

    public void getGrades() {
        // A cache hit renders immediately, without a loading indicator or a request.
        if(grades != null) {
            view.renderGrades(grades);
        }else {
            view.showLoading();
            api.getGrades(UserHelper.getSavedUser().schoolId)
                    .compose(new ResponseTransformer<BaseData<MapData<Grade>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Grade>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Grade>> baseData) {
                            if (checkDataNotNull(baseData) && checkListNotNull(baseData.data.list)) {
                                grades = baseData.data.list;
                                view.renderGrades(grades);
                            }
                        }
                    });
        }
    }

    public void getData(final boolean refresh, Long gradeId, Long classId) {
        if (doPagination(refresh)) {
            if(refresh) {
                view.showLoading();
            }
            // The filter is stored only when doPagination allows the request, so a filter passed
            // during a refused request is dropped.
            this.gradeId = gradeId;
            this.classId = classId;
            // The school id comes from the saved user, which must be present.
            api.getVideos(UserHelper.getSavedUser().schoolId, gradeId, classId, getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<Video>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Video>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Video>> baseData) {
                            if (checkDataNotNull(baseData) && checkListNotNull(baseData.data.list)) {
                                view.hideEmptyHint();
                                view.renderVideos(refresh, baseData.data.list);
                                if(isLastPage(baseData.data.list)) {
                                    markAsLastPage();
                                }
                            } else {
                                // Any empty response shows the empty hint, including one for a
                                // later page.
                                view.showEmptyHint();
                            }
                        }
                    });
        }
    }

    /**
     * Reuses the stored filter, so paging and refreshing keep the current grade and class.
     */
    public void getData(boolean refresh) {
        getData(refresh, gradeId, classId);
    }

    public void getData(boolean refresh, int menuPos, long id) {
        // Case 1 sets the grade and clears the class, case 2 keeps the grade and sets the class,
        // and any other value clears both; menuPos 1 with id 5 gives gradeId 5 and classId null.
        switch(menuPos) {
            case 1:
                getData(refresh, Long.valueOf(id), null);
                break;
            case 2:
                getData(refresh, gradeId, Long.valueOf(id));
                break;
            default:
                getData(refresh, null, null);
                break;
        }
    }

}
