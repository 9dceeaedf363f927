/*
 * Shows saved school search keywords and, on a valid search, stores the keyword, broadcasts it on
 * RxBus under the "EVENT_SEARCH_SCHOOL" tag for any subscriber, then tells the view the search
 * succeeded.
 */
package com.bm.ischool.presenter;

import android.text.TextUtils;

import com.bm.ischool.R;
import com.bm.ischool.model.api.SearchHistoryApi;
import com.bm.ischool.view.SearchSchoolView;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class SearchSchoolPresenter extends BasePresenter<SearchSchoolView> {
    @Override
    public void onStart() {
        getHistory();
    }

    public void getHistory() {
        List<String> history = SearchHistoryApi.getSchoolHistory();
        if (history != null && history.size() > 0) {
            view.hideEmptyHint();
            view.renderHistory(history);
        } else
            view.showEmptyHint();
    }

    public void search(String key) {
        // A null or empty key only shows a toast; nothing is saved or sent.
        if (TextUtils.isEmpty(key)) view.showToastMessage(R.string.search_hint);
        else {
            SearchHistoryApi.saveSchoolKey(key);

            RxBus.getDefault().send(key, "EVENT_SEARCH_SCHOOL");
            view.searchSuccess();
        }
    }

    public void clear() {
        SearchHistoryApi.clearSchoolHistory();
        getHistory();
    }
}
