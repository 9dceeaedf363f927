/*
 * Loads comments for the id held by the view, page by page, and hands each page to the view
 * together with an average value. The average is read from the first comment of each page, so it
 * is taken again with every page that loads. Each page can mark pagination as finished, and an
 * empty result shows the empty hint.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.Comment;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.view.CommentsView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationPresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class CommentsPresenter extends BasePaginationPresenter<CommentsView> {
    private ProductApi api;

    @Override
    public void onStart() {
        api = getApi(ProductApi.class);
        getData(true);
    }

    public void getData(final boolean reload) {
        // Requests run only when doPagination(reload) allows them, and only reloads show loading.
        if (doPagination(reload)) {
            if (reload) {
                view.showLoading();
            }
            api.getComments(view.getId(), getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<Comment>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Comment>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Comment>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                view.hideEmptyHint();
                                // Indexing 0 relies on checkListNotNull having passed just above.
                                view.renderComments(reload, data.data.list.get(0).average, data.data.list);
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
