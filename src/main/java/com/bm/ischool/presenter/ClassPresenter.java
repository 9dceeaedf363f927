/*
 * Lists class videos page by page, optionally filtered by a category type id, and sends a tapped
 * video either to its detail screen or to a payment dialog. The last used typeId is kept, so plain
 * reloads and next-page loads reuse the filter. Two RxBus channels feed it: a chosen category id
 * reloads the list with that filter, and a paid video id reloads the list and opens that video.
 * createPayOrder and forceCheckVideoIsPaid each make one request and then hand off to the view or
 * to payOrDetail.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.ClassVideo;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.ClassView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;

public class ClassPresenter extends BasePaginationPresenter<ClassView> {
    /**
     * Filter for the list; it is null until a category is chosen, so the first load in onStart
     * passes null.
     */
    private Long typeId;

    private SchoolApi api;

    @Override
    public void onStart() {
        api = getApi(SchoolApi.class);
        getData(true);
        onCategoryChosen();
        onPaySuccess();
    }

    public void getData(final boolean reload, Long typeId) {
        if (doPagination(reload)) {
            if (reload) {
                view.showLoading();
            }
            // Stored only when the request actually runs, so a call refused by doPagination leaves
            // the previous filter in place.
            this.typeId = typeId;
            api.getClassVideos(typeId, UserHelper.getUserId(), getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<ClassVideo>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<ClassVideo>>>(view) {
                        @Override
                        public void success(BaseData<MapData<ClassVideo>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                view.hideEmptyHint();
                                view.renderVideos(reload, data.data.list);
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

    public void getData(boolean reload) {
        getData(reload, this.typeId);
    }

    public void createPayOrder(final ClassVideo video) {
        view.showLoading();
        // The price goes to the API as text, and the order number from the response is passed to
        // the view along with the video id and price.
        api.pay(UserHelper.getUserId(), video.price + "", video.id, 2)
                .compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> data) {
                        if (checkDataNotNull(data)) {
                            view.paySuccess(video.id, video.price, data.data.orders.ordersnum);
                        }
                    }
                });
    }

    public void forceCheckVideoIsPaid(final long id) {
        view.showLoading();
        api.getClassVideo(id, UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> data) {
                        if (checkDataNotNull(data)) {
                            ClassVideo video = data.data.video;
                            // The returned video is given the requested id, so payOrDetail and
                            // toDetail act on the id the caller asked about.
                            video.id = id;
                            payOrDetail(video);
                        }
                    }
                });
    }


    public void payOrDetail(ClassVideo video) {
        // Free or already bought videos open directly and any other video gets the pay dialog;
        // forceCheckVideoIsPaid uses this rule on freshly fetched data.
        if (video.isFree() || video.isBuy()) {
            view.toDetail(video.id);
        } else {
            view.showPayDialog(video);
        }
    }

    private void onCategoryChosen() {
        RxBus.getDefault()
                .toObservable(Long.class, "EVENT_CATEGORY_CHOSEN")
                .compose(this.<Long>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Long>() {
                    @Override
                    public void receive(Long data) {
                        // Reloads from the first page with the new category as the filter, which
                        // replaces typeId.
                        ClassPresenter.this.getData(true, data);
                    }
                });
    }

    private void onPaySuccess() {
        RxBus.getDefault()
                .toObservable(Long.class, "EVENT_VIDEO_PAY_SUCCESS")
                .compose(this.<Long>bindToLifeCycle())
                .subscribe(new RxBusSubscriber<Long>() {
                    @Override
                    public void receive(Long data) {
                        // The list is reloaded so the paid video's state is fetched again, then
                        // the detail screen opens for the paid video's id.
                        ClassPresenter.this.getData(true);
                        view.toDetail(data);
                    }
                });
    }
}
