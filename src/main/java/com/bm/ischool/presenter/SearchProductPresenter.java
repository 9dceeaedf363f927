/*
 * Drives a product search screen that either lists saved search keywords or loads paged product
 * lists, depending on which entry point the view reports in onStart. Each query's keyword, sort
 * and category are kept in fields, so later page loads and sort changes reuse the last query.
 * Loading goes through the inherited pagination helpers: doPagination gates each request,
 * getPageNo and getPageSize set the page, and markAsLastPage is called when a returned page counts
 * as the last.
 */
package com.bm.ischool.presenter;

import android.text.TextUtils;

import com.bm.ischool.R;
import com.bm.ischool.model.api.ProductApi;
import com.bm.ischool.model.api.SearchHistoryApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.view.SearchProductView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.subscriber.ResponseSubscriber;

import java.io.Serializable;
import java.util.List;

public class SearchProductPresenter extends AddCartPresenter<SearchProductView> {
    private String key;
    private int sort;
    private Long categoryId;
    private ProductApi api;

    @Override
    public void onStart() {
        api = getApi(ProductApi.class);

        // Only CATEGORY passes a category id; STORE starts with key and category still null and
        // the sort taken from the view's position.
        switch (view.getFrom()) {
            case SEARCH:
                getHistory();
                break;
            case STORE:
                getData(view.getPosition());
                break;
            case CATEGORY:
                getData(true, null, position2Sort(0), view.getCategoryId());
                break;
        }
    }

    public void getHistory() {
        List<String> history = SearchHistoryApi.getProductHistory();
        if (history != null && history.size() > 0) {
            view.hideEmptyHint();
            view.renderHistory(history);
        } else
            view.showEmptyHint();
    }

    public void clear() {
        SearchHistoryApi.clearProductHistory();
        getHistory();
    }

    /**
     * A null or empty key only shows a toast and returns false; otherwise the key is saved to
     * history and a fresh load starts at the first sort, keeping the current category.
     */
    public boolean getData(String key) {
        boolean valid = true;
        if (TextUtils.isEmpty(key)) {
            valid = false;
            view.showToastMessage(R.string.search_hint);
        } else {
            SearchHistoryApi.saveProductKey(key);

            getData(true, key, position2Sort(0), categoryId);
        }
        return valid;
    }

    public void getData(boolean reload, String key, int sort, Long categoryId) {
        // When this is false no request is made and the stored query fields stay unchanged.
        if (doPagination(reload)) {
            if (reload)
                view.showLoading();

            this.key = key;
            this.sort = sort;
            this.categoryId = categoryId;

            api.getProducts(categoryId, key, sort, getPageNo(), getPageSize()).compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Product>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Product>> data) {
                            // A null body or an empty list shows the product empty hint instead of
                            // rendering anything.
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                view.hideProductEmptyHint();
                                view.renderProducts(reload, data.data.list);
                                if (isLastPage(data.data.list))
                                    markAsLastPage();
                            } else
                                view.showProductEmptyHint();
                        }
                    });
        }
    }

    /**
     * Repeats the last stored query, either as a reload or as the next page.
     */
    public void getData(boolean reload) {
        getData(reload, key, sort, categoryId);
    }

    /**
     * Changing the sort restarts from a reload with the stored key and category, e.g. position 2
     * is sent as sort 3.
     */
    public void getData(int position) {
        getData(true, key, position2Sort(position), categoryId);
    }

    /**
     * 位置和排序不一样,位置从0开始,排序从1开始
     *
     * @param position
     */
    private int position2Sort(int position) {
        // Position 0 maps to sort 1, position 1 to sort 2.
        return position + 1;
    }

    /**
     * Identifies the entry point returned by the view's getFrom, which selects the first load in
     * onStart.
     */
    public enum From implements Serializable {
        SEARCH, STORE, CATEGORY
    }
}
