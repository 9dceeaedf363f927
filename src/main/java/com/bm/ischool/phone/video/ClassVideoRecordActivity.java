/*
 * Lists class videos in a paged pull-to-refresh list and opens ClassVideoDetailActivity for a
 * tapped row. Pulling down calls presenter.getData(true), and scrolling to the end calls
 * getData(false). The presenter answers through renderVideos, the empty-hint methods and
 * onAllPageLoaded. onAllPageLoaded stops further paging until the next refresh turns it back on.
 */
package com.bm.ischool.phone.video;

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

public class ClassVideoRecordActivity extends BaseActivity<ClassVideoRecordView, ClassVideoRecordPresenter>
        implements ClassVideoRecordView, PtrAutoLoadMoreLayout.RefreshLoadCallback {
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr_video)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrVideo;
    @Bind(R.id.empty)
    TextView empty;

    /**
     * Created in initList and then used by the click listener, renderVideos and showEmptyHint, so
     * init must run before any data arrives.
     */
    private ClassVideoAdapter adapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, ClassVideoRecordActivity.class);
    }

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
        ptrVideo.setRefreshLoadCallback(this);

        // A tapped row opens the detail screen with only the item's vid, so that screen has to
        // load the video from the id.
        ptrVideo.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final ClassVideo video = adapter.getItem(position);
                toDetail(video.vid);
            }
        });
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        ptrVideo.setVisibility(View.VISIBLE);
    }

    /**
     * The list container stays visible here, and clearing the adapter is what leaves it blank
     * under the hint.
     */
    @Override
    public void showEmptyHint() {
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

    /**
     * Turns off load-more once the presenter reports the last page. onRefreshing turns it back on.
     */
    @Override
    public void onAllPageLoaded() {
        ptrVideo.disableLoading();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getData(false);
    }

    /**
     * Paging is re-enabled first, so a refresh after the last page can page again. An auto
     * refresh, such as the one setRefreshing starts in showLoading, requests nothing here, so only
     * a user's pull asks for getData(true).
     */
    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptrVideo.enableLoading();
        if (!frame.isAutoRefresh()) {
            presenter.getData(true);
        }
    }

    @Override
    public void toDetail(long id) {
        startActivity(ClassVideoDetailActivity.getLaunchIntent(getViewContext(), id));
    }

    /**
     * A reload replaces all rows, while a later page is appended. For example, 10 rows followed by
     * a page of 10 gives 20.
     */
    @Override
    public void renderVideos(boolean reload, List<ClassVideo> videos) {
        if (reload) {
            adapter.replaceAll(videos);
        } else {
            adapter.addAll(videos);
        }
    }
}
