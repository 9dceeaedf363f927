/*
 * Runs the video tab. A filter menu picks a grade and a class, and a paged pull-to-refresh list
 * shows the matching videos, opening VideoDetailActivity for a tapped row. The presenter supplies
 * menu entries through renderGrades and renderClasses, and list pages through renderVideos. The
 * refresh and load-more callbacks call presenter.getData, and onAllPageLoaded turns paging off
 * until the next refresh turns it on.
 */
package com.bm.ischool.phone.video;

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

public class VideoFragment extends BaseFragment<VideoView, VideoPresenter> implements VideoView, PtrAutoLoadMoreLayout.RefreshLoadCallback {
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
        return R.layout.fr_find;
    }

    /**
     * initList creates the adapter that renderVideos and showEmptyHint use.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
        initList();
        initMenu();
    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    private void initNav() {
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
                // The row id from the adapter, not the position, is sent as the video id. This
                // relies on VideoAdapter reporting each video's id as the row id.
                startActivity(VideoDetailActivity.getLaunchIntent(getViewContext(), id));
            }
        });
    }

    /**
     * Asking for grades first checks that the user has a school, and shows a toast if not. Classes
     * are fetched without that check. Choosing an entry reloads the list with the menu position
     * and the item's id, or 0 when there is no item. For example, onChoose(true, 0, null) calls
     * getData(true, 0, 0).
     */
    private void initMenu() {
        menu.setMenuText(R.string.video_grade, R.string.video_class, new SimpleHorizontalMenu.Callback() {
            @Override
            public void onGetSecondMenus() {
                if (!UserHelper.hasSchool()) {
                    showToastMessage("请先申请入学");
                } else {
                    presenter.getGrades();
                }
            }

            @Override
            public void onGetThirdMenus() {
                presenter.getClasses();
            }

            @Override
            public void onChoose(boolean isDefault, int position, MenuItem item) {
                presenter.getData(true, position, item != null ? item.getId() : 0);
            }
        });
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        ptrVideo.setVisibility(View.VISIBLE);
    }

    /**
     * The list stays visible, and the cleared adapter leaves it empty under the hint.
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

    @Override
    public void onAllPageLoaded() {
        ptrVideo.disableLoading();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getData(false);
    }

    /**
     * Paging is re-enabled on each refresh. An auto refresh, such as one begun by setRefreshing in
     * showLoading, makes no request here, so only a user's pull calls getData(true).
     */
    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptrVideo.enableLoading();
        if (!frame.isAutoRefresh()) {
            presenter.getData(true);
        }
    }

    /**
     * ListHelper.convert fills the new list from the grades, and the result becomes the menu's
     * second level. renderClasses does the same for the third level.
     */
    @Override
    public void renderGrades(List<Grade> grades) {
        menu.setSecondMenus(ListHelper.convert(grades, new ArrayList<MenuItem>()));
    }

    @Override
    public void renderClasses(List<Grade> classes) {
        menu.setThirdMenus(ListHelper.convert(classes, new ArrayList<MenuItem>()));
    }

    /**
     * A reload replaces the rows, and any other page is appended to them.
     */
    @Override
    public void renderVideos(boolean reload, List<Video> videos) {
        if (reload) {
            adapter.replaceAll(videos);
        } else {
            adapter.addAll(videos);
        }
    }
}
