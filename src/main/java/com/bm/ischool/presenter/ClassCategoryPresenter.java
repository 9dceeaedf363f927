/*
 * Loads a two-level category tree. The top level is requested with parent id -1, and the sub
 * categories of its first entry are then requested at once. Later calls with a positive parent id
 * fill only the sub-category list. The sign of parentId decides which view method gets the data.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.Category;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.view.ClassCategoryView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class ClassCategoryPresenter extends BasePresenter<ClassCategoryView> {
    private SchoolApi api;

    @Override
    public void onStart() {
        // The API is created here rather than in onViewAttach, so getCategories must not run
        // before onStart.
        api = getApi(SchoolApi.class);
        getCategories(-1L);
    }

    public void getCategories(final long parentId) {
        view.showLoading();
        api.getClassTypes(parentId)
                .compose(new ResponseTransformer<BaseData<MapData<Category>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<Category>>>(view) {
                    @Override
                    public boolean autoHideLoading() {
                        return parentId > 0;
                    }

                    @Override
                    public void success(BaseData<MapData<Category>> data) {
                        if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                            if (parentId > 0) {
                                view.hideEmptyHint();
                                view.renderSubCategories(data.data.list);
                            } else {
                                // top-level categories: load the sub categories of the first one
                                view.renderCategories(data.data.list);
                                // Safe to index 0 because checkListNotNull passed. An empty top
                                // level shows the empty hint, fires no second request and so
                                // hides the loading indicator itself.
                                getCategories(data.data.list.get(0).id);
                            }
                        } else {
                            // Hiding is explicit here, because the top-level request turns
                            // automatic hiding off.
                            view.hideLoading();
                            view.showEmptyHint();
                        }
                    }
                });
    }
}
