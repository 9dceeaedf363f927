/*
 * Pages through the school's notices for the current user and lets a notice be marked as read.
 * Paging state lives in BasePaginationPresenter: getData asks doPagination whether to send a
 * request, takes the page number and size from it, and marks the last page from the returned list.
 * onStart loads the first page.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Notice;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.NoticeView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class NoticePresenter extends BasePaginationPresenter<NoticeView> {
    private SchoolApi api;

    @Override
    protected void onViewAttach() {
        api = getApi(SchoolApi.class);
    }

    @Override
    public void onStart() {
        getData(true);
    }

    public void getData(final boolean reload) {
        // When doPagination returns false no request is made. A reload shows the loading
        // indicator, but later pages do not.
        if(doPagination(reload)) {
            if (reload)
                view.showLoading();

            api.getNotices(UserHelper.getSavedUser().schoolId, UserHelper.getUserId(), getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<Notice>>>(this.<BaseData<MapData<Notice>>>bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Notice>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Notice>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                view.hideEmptyHint();
                                view.renderNotices(reload, data.data.list);
                                if (isLastPage(data.data.list))
                                    markAsLastPage();
                            } else {
                                // A null or empty page shows the empty hint, whether it is the
                                // first page or a later one.
                                view.showEmptyHint();
                            }
                        }
                    });
        }
    }

    public void markRead(long id) {
        // The success handler ignores the response and nothing is reloaded, so nothing here
        // changes the list on screen.
        api.markRead(id).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {

                    }
                });
    }
}
