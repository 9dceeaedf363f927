/*
 * Lists products page by page through productApi, which this class uses but does not declare, so
 * it comes from AddCartPresenter. Pages with data go to the view with the reload flag and can mark
 * the last page. An empty or missing result gets no further handling here, since no empty hint is
 * shown.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.view.DoneView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.subscriber.ResponseSubscriber;

public class DonePresenter extends AddCartPresenter<DoneView> {

    @Override
    public void onStart() {
        getData(true);
    }

    public void getData(final boolean reload) {
        // Only reloads show loading, and doPagination(reload) decides whether the request runs at
        // all.
        if (doPagination(reload)) {
            if (reload) {
                view.showLoading();
            }
            productApi.getProducts(null, null, 2, getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<MapData<Product>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Product>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Product>> data) {
                           if(checkDataNotNull(data) && checkListNotNull(data.data.list)){
                               view.renderProducts(reload, data.data.list);
                               if(isLastPage(data.data.list)){
                                   markAsLastPage();
                               }
                           }
                        }
                    });
        }
    }
}
