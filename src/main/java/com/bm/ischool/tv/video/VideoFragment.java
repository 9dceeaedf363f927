/*
 * Video tab that lists videos in a pull-to-refresh, auto-load-more list. A three-level horizontal
 * menu filters the list by grade and by class. Menu callbacks ask the presenter for grade or class
 * options, which come back through renderGrades and renderClasses. A chosen item starts a
 * refreshed query. List callbacks request the first or the next page, and the results arrive in
 * renderVideos. Tapping a row opens VideoDetailActivity.
 */
package com.bm.ischool.tv.video;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.adapter.VideoAdapter;
import com.bm.ischool.model.bean.Grade;
import com.bm.ischool.model.bean.MenuItem;
import com.bm.ischool.model.bean.Video;
import com.bm.ischool.presenter.VideoPresenter;
import com.bm.ischool.util.ListHelper;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.VideoView;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.SimpleHorizontalMenu;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment<VideoView, VideoPresenter>
        implements VideoView, PtrAutoLoadMoreLayout.RefreshLoadCallback {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.menu)
    SimpleHorizontalMenu menu;
    @Bind(R.id.ptr_video)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrVideo;
    @Bind(R.id.empty)
    TextView empty;

    private VideoAdapter adapter;

    @Override
    protected int getLayoutId() {
        // The layout must contain the four ids bound above.
        return R.layout.fr_find;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
        initList();
        // initList runs before initMenu, so the adapter exists before any menu choice can trigger
        // a refresh.
        initMenu();
    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    private void initNav() {
        // Shown as a top-level tab, so the back button is hidden.
        nav.hideBack();
        nav.setTitle(R.string.video);
    }

    private void initList() {
        adapter = new VideoAdapter(getActivity());
        ptrVideo.getPtrView().setAdapter(adapter);
        ptrVideo.setRefreshLoadCallback(this);
        ptrVideo.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the list's row id, which comes from the adapter's getItemId, as the video
                // id.
                startActivity(VideoDetailActivity.getLaunchIntent(getViewContext(), id));
            }
        });
    }

    private void initMenu() {
        menu.setMenuText(R.string.video_grade, R.string.video_class,
                new SimpleHorizontalMenu.Callback() {

                    @Override
                    public void onGetSecondMenus() {
                        // Without a school, a toast is shown and grades are not requested, so the
                        // second menu gets no items from this call.
                        if (!UserHelper.hasSchool()) showToastMessage("请先申请入学");
                        else presenter.getGrades();
                    }

                    @Override
                    public void onGetThirdMenus() {
                        // No school check here; class options are requested whenever the menu asks
                        // for them.
                        presenter.getClasses();
                    }

                    @Override
                    public void onChoose(boolean isDefault, int level, MenuItem item) {
                        // Refreshes using the chosen level and item id. A null item sends id 0,
                        // for example when isDefault selects no specific entry.
                        presenter.getData(true, level, item != null ? item.getId() : 0L);
                    }
                }
        );
    }

    @Override
    public void hideEmptyHint() {
        // Hides the hint and makes the list visible again, in case a caller hid it.
        empty.setVisibility(View.GONE);
        ptrVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyHint() {
        // The adapter is cleared so the hint does not sit over the previous results.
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
        // Turns off load-more after the last page. onRefreshing turns it back on for the next
        // refresh.
        ptrVideo.disableLoading();
    }

    @Override
    public void onLoading(PtrFrameLayout ptrFrameLayout) {
        // getData(false) asks for the next page under the current filter, which the presenter is
        // expected to remember from onChoose.
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptrVideo.enableLoading();
        // Load-more is re-enabled on every refresh. Only a refresh the layout did not start
        // automatically triggers getData(true).
        if (!frame.isAutoRefresh()) presenter.getData(true);
    }

    @Override
    public void renderGrades(List<Grade> grades) {
        // ListHelper.convert fills a new list each time, so each grade response fully replaces the
        // second-level options.
        menu.setSecondMenus(ListHelper.convert(grades, new ArrayList<MenuItem>()));
    }

    @Override
    public void renderClasses(List<Grade> classes) {
        // Class options are converted the same way and replace the third-level menu.
        menu.setThirdMenus(ListHelper.convert(classes, new ArrayList<MenuItem>()));
    }

    @Override
    public void renderVideos(boolean isRefresh, List<Video> videos) {
        // isRefresh replaces the rows; otherwise the new page is appended to the rows already
        // loaded.
        if (isRefresh) {
            adapter.replaceAll(videos);
        } else {
            adapter.addAll(videos);
        }
    }
}
