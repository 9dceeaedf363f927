package com.bm.ischool.presenter;

import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.Category;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.view.CategoryView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

/**
 * Store product types; works like ClassCategoryPresenter does for the video types.
 */
public class CategoryPresenter extends BasePresenter<CategoryView> {
    private ProductApi api;

    @Override
    public void onStart() {
        // The api is set before the first load uses it.
        api = getApi(ProductApi.class);
        // -1 asks for the top-level types; an id above zero asks for that type's children.
        getCategories(-1L);
    }

    /**
     * A parentId above zero renders sub types. Any other value renders top-level types and then
     * loads the sub types of the first one.
     */
    public void getCategories(final long parentId) {
        view.showLoading();
        api.getProductTypes(parentId)
                .compose(new ResponseTransformer<BaseData<MapData<Category>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<Category>>>(view) {
                    @Override
                    public boolean autoHideLoading() {
                        // The top-level call chains straight into the sub-type call, which hides
                        // the loading indicator.
                        return parentId > 0;
                    }

                    @Override
                    public void success(BaseData<MapData<Category>> data) {
                        if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                            if (parentId > 0) {
                                // The empty hint may still show from an earlier empty reply.
                                view.hideEmptyHint();
                                view.renderSubCategories(data.data.list);
                            } else {
                                // top-level types: load the sub types of the first one
                                view.renderCategories(data.data.list);
                                // Chaining keeps the loading indicator up until the sub types
                                // arrive.
                                getCategories(data.data.list.get(0).id);
                            }
                        } else {
                            // Hidden by hand, since a top-level call does not hide it by itself.
                            view.hideLoading();
                            view.showEmptyHint();
                        }
                    }
                });
    }
}
