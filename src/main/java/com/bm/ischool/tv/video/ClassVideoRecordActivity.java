/*
 * Lists the user's class video records in a list that supports pull-to-refresh and automatic
 * load-more. The layout reports pulls and scroll-to-end through RefreshLoadCallback. Those
 * callbacks ask the presenter for the first page or the next page. The presenter answers through
 * renderVideos, the empty-hint methods and onAllPageLoaded. Tapping a row opens
 * ClassVideoDetailActivity for that item's vid.
 */
package com.bm.ischool.tv.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.adapter.ClassVideoAdapter;
import com.bm.ischool.model.bean.ClassVideo;
import com.bm.ischool.presenter.ClassVideoRecordPresenter;
import com.bm.ischool.view.ClassVideoRecordView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class ClassVideoRecordActivity extends BaseActivity<ClassVideoRecordView, ClassVideoRecordPresenter> implements ClassVideoRecordView, PtrAutoLoadMoreLayout.RefreshLoadCallback {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr_video)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrVideo;
    @Bind(R.id.empty)
    TextView empty;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, ClassVideoRecordActivity.class);
    }

    /**
     * Created in initList; renderVideos and showEmptyHint assume it is already set.
     */
    private ClassVideoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_class;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
        initList();
    }

    @Override
    protected ClassVideoRecordPresenter createPresenter() {
        return new ClassVideoRecordPresenter();
    }

    private void initNav() {
        nav.setTitle(R.string.vcr);
    }

    private void initList() {
        adapter = new ClassVideoAdapter(this, false);
        ptrVideo.getPtrView().setAdapter(adapter);
        // This activity is the callback, so onRefreshing and onLoading below drive every data
        // request.
        ptrVideo.setRefreshLoadCallback(this);
        ptrVideo.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClassVideo item = adapter.getItem(position);
                // The detail screen receives the bean's vid as EXTRA_VIDEO_ID rather than the row
                // id that the list passes in.
                toDetail(item.vid);
            }
        });
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        ptrVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyHint() {
        // The list stays visible; the adapter is only emptied so stale rows do not show under the
        // hint.
        empty.setVisibility(View.VISIBLE);
        adapter.clear();
    }

    @Override
    public void showLoading() {
        ptrVideo.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrVideo.complete();
    }

    @Override
    public void onLoadingCompleted() {
        hideLoading();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops auto load-more after the last page. The next refresh turns it back on in
        // onRefreshing.
        ptrVideo.disableLoading();
    }

    @Override
    public void onLoading(PtrFrameLayout ptrFrameLayout) {
        // false asks the presenter for the next page, which renderVideos then appends.
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptrVideo.enableLoading();
        // Load-more is re-enabled before any request. A refresh the layout started by itself makes
        // no request here; only a non-automatic refresh calls getData(true).
        if (!frame.isAutoRefresh()) presenter.getData(true);
    }

    @Override
    public void toDetail(long id) {
        startActivity(ClassVideoDetailActivity.getLaunchIntent(getViewContext(), id));
    }

    @Override
    public void renderVideos(boolean isRefresh, List<ClassVideo> videos) {
        // Refresh results replace the whole list; load-more results are appended after the rows
        // already shown.
        if (isRefresh) {
            adapter.replaceAll(videos);
        } else {
            adapter.addAll(videos);
        }
    }
}
