/*
 * Lists the comments for the product id from the launch intent in a pull-to-refresh list that
 * loads more as it scrolls. The layout calls back onRefreshing and onLoading, which ask the
 * presenter for the first or the next page. The presenter answers with renderComments, which
 * replaces or appends rows, and with onAllPageLoaded, which stops further loading. showLoading and
 * hideLoading map the presenter's loading state onto the layout's refresh indicator.
 */
package com.bm.ischool.phone.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.Comment;
import com.bm.ischool.presenter.CommentsPresenter;
import com.bm.ischool.view.CommentsView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * All comments of one product, paged, under the product's average rating.
 */
public class CommentsActivity extends BaseActivity<CommentsView, CommentsPresenter> implements CommentsView, PtrAutoLoadMoreLayout.RefreshLoadCallback {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_rating)
    TextView tvRating;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.empty)
    TextView empty;

    private QuickAdapter<Comment> adapter;

    public static Intent getLaunchIntent(Context context, long productId) {
        // The same key string is read in getId; if the two differ, the id falls back to 0.
        return new Intent(context, CommentsActivity.class).putExtra("EXTRA_PRODUCT_ID", productId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_comments;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.cm);
        adapter = new QuickAdapter<Comment>(this, R.layout.i_comment) {
            @Override
            protected void convert(BaseAdapterHelper helper, Comment item, int position) {
                helper.setText(R.id.tv_name, item.username)
                        .setText(R.id.tv_date, item.date)
                        .setText(R.id.tv_content, item.comment);
                // The star bar takes the item's score as it is.
                RatingBar score = helper.getView(R.id.rb_score);
                score.setRating(item.score);
            }
        };
        ptr.getPtrView().setAdapter(adapter);
        ptr.setRefreshLoadCallback(this);
    }

    @Override
    protected CommentsPresenter createPresenter() {
        return new CommentsPresenter();
    }

    @Override
    public long getId() {
        return getIntent().getLongExtra("EXTRA_PRODUCT_ID", 0);
    }

    @Override
    public void renderComments(boolean refresh, float rating, List<Comment> comments) {
        // The rating text is rewritten with every page, so the latest response sets it.
        tvRating.setText(String.format(getString(R.string.cm_rating), rating));
        // A refresh replaces the list, while a further page is appended after the rows already
        // shown.
        if (refresh) adapter.replaceAll(comments);
        else adapter.addAll(comments);
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        ptr.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyHint() {
        // Clears the rows and shows the hint; ptr's visibility is left as it is.
        adapter.clear();
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // Lets the presenter show the pull header while it loads.
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        // Both the end of a first load and the end of a further page close through ptr.complete.
        onLoadingCompleted();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // false asks the presenter for the next page rather than the first.
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // A new first page may have more pages after it, so loading more is turned back on after
        // onAllPageLoaded turned it off.
        ptr.enableLoading();
        // Only a user pull reloads; an auto refresh comes from showLoading, whose caller is
        // already loading.
        if (!frame.isAutoRefresh()) presenter.getData(true);
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further load-more calls until the next refresh turns them back on.
        ptr.disableLoading();
    }
}
