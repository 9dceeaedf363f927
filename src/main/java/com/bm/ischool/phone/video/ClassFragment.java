/*
 * Shows a paged list of class videos with pull-to-refresh and automatic loading of more pages.
 * Refresh and load-more gestures call ClassPresenter.getData with true or false, and the results
 * come back to renderVideos, which replaces or appends to match. Tapping a video asks the
 * presenter to check whether it is paid. The ClassView callbacks toDetail and showPayDialog then
 * lead to the detail screen or a pay prompt. Confirming the prompt creates an order, and
 * paySuccess opens the pay-type screen.
 */
package com.bm.ischool.phone.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.adapter.ClassVideoAdapter;
import com.bm.ischool.model.bean.ClassVideo;
import com.bm.ischool.phone.order.PayTypeActivity;
import com.bm.ischool.presenter.ClassPresenter;
import com.bm.ischool.view.ClassView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class ClassFragment extends BaseFragment<ClassView, ClassPresenter> implements ClassView,
        PtrAutoLoadMoreLayout.RefreshLoadCallback {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr_video)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrVideo;
    @Bind(R.id.empty)
    TextView empty;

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
    protected ClassPresenter createPresenter() {
        return new ClassPresenter();
    }

    /**
     * Back is hidden on this tab. The right text opens the category picker.
     */
    private void initNav() {
        nav.hideBack();
        nav.setTitle(R.string.vc);
        nav.showRightText(R.string.vc_category, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CategoryActivity.getLaunchIntent(getActivity()));
            }
        });
    }

    private void initList() {
        adapter = new ClassVideoAdapter(getActivity(), true);
        ptrVideo.getPtrView().setAdapter(adapter);
        // The fragment registers itself, so the refresh and load-more gestures arrive at
        // onRefreshing and onLoading below.
        ptrVideo.setRefreshLoadCallback(this);

        ptrVideo.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped video's id goes to the paid check.
                final ClassVideo video = adapter.getItem(position);
                presenter.forceCheckVideoIsPaid(video.id);
            }
        });
    }

    /**
     * The dialog keeps the video so that the positive button can pass it to createPayOrder. The
     * negative button only closes the dialog.
     */
    @Override
    public void showPayDialog(final ClassVideo video) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.hint).content(R.string.vc_hint)
                .positiveText(R.string.go_pay).negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.createPayOrder(video);
                    }
                }).show();
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        ptrVideo.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the adapter stops rows from an earlier result showing behind the empty text.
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

    /**
     * A finished load uses the same completion call as hideLoading, which ends the layout's
     * refresh or load-more indicator.
     */
    @Override
    public void onLoadingCompleted() {
        hideLoading();
    }

    /**
     * Stops further load-more requests once the last page is reached. onRefreshing turns loading
     * back on.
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
     * Paging is re-enabled first so that a list that reached its last page can load again after a
     * refresh. An automatic refresh does not request data here; only a manual pull calls
     * getData(true).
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
     * reload true replaces the rows and false appends a page. For example, ten rows followed by a
     * next page of ten gives twenty rows.
     */
    @Override
    public void renderVideos(boolean reload, List<ClassVideo> videos) {
        if (reload) {
            adapter.replaceAll(videos);
        } else {
            adapter.addAll(videos);
        }
    }

    /**
     * Hands the price, order number and video id to PayTypeActivity.
     */
    @Override
    public void paySuccess(long videoId, double price, String orderNum) {
        startActivity(PayTypeActivity.getLaunchIntent(getViewContext(), price, orderNum, videoId));
    }
}
