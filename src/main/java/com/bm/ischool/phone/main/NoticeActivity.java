/*
 * Shows notices in a pull-to-refresh list that loads further pages as it scrolls. NoticePresenter
 * fetches the pages. A pull calls getData(true) and renderNotices replaces the list; reaching the
 * end calls getData(false) and the page is appended. onAllPageLoaded stops further loading until
 * the next pull. Read state lives on each Notice, is shown as a dot, and is updated locally when a
 * notice is opened.
 */
package com.bm.ischool.phone.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.model.bean.Notice;
import com.bm.ischool.presenter.NoticePresenter;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.NoticeView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * Paged notices. Tapping one marks it read and shows its content; a teacher can post a notice to
 * the chosen class from the nav bar.
 */
public class NoticeActivity extends BaseActivity<NoticeView, NoticePresenter> implements NoticeView, PtrAutoLoadMoreLayout.RefreshLoadCallback {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.empty)
    TextView empty;

    private QuickAdapter<Notice> adapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, NoticeActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_notice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.nt_title);
        // Only teachers get the post button. Posting opens a separate screen that returns no
        // result, so the list is not reloaded on return.
        if (UserHelper.isTeacher()) {
            nav.showRightText(R.string.nt_post, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(PostNoticeActivity.getLaunchIntent(NoticeActivity.this));
                }
            });
        }
        adapter = new QuickAdapter<Notice>(this, R.layout.i_notice) {
            @Override
            protected void convert(BaseAdapterHelper helper, Notice item, int position) {
                // The dot marks an unread notice and goes away once showNotice has changed its
                // status.
                helper.setText(R.id.tv_type, item.getType())
                        .setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_date, item.date)
                        .setVisible(R.id.v_dot, !item.isRead());
            }
        };
        ptr.getPtrView().setAdapter(adapter);
        ptr.setRefreshLoadCallback(this);
        ptr.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showNotice(adapter.getItem(position));
            }
        });
    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    private void showNotice(Notice notice) {
        // The read call goes out only for unread notices, so reopening a notice sends nothing; the
        // dialog opens either way.
        if (!notice.isRead()) {
            presenter.markRead(notice.id);
            // Marked here at once, so the unread dot goes without a reload.
            notice.status = 1;
            adapter.notifyDataSetChanged();
        }
        new MaterialDialog.Builder(this).title(notice.title).content(notice.content)
                .positiveText(R.string.ok).show();
    }

    @Override
    public void renderNotices(boolean refresh, List<Notice> notices) {
        if (refresh) {
            // A refresh of true means page one, and the old rows are dropped; false appends the
            // next page below them.
            adapter.replaceAll(notices);
        } else {
            adapter.addAll(notices);
        }
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        ptr.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyHint() {
        empty.setVisibility(View.VISIBLE);
        // Clearing the adapter keeps old notices from reappearing behind the hint.
        adapter.clear();
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        // Stops the running refresh or load indicator; onLoadingCompleted uses this too.
        ptr.complete();
    }

    @Override
    public void onLoadingCompleted() {
        hideLoading();
    }

    @Override
    public void onAllPageLoaded() {
        // Turns off load-more after the last page; onRefreshing turns it back on.
        ptr.disableLoading();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Load-more is enabled again first, since a fresh first page may once more have pages
        // after it.
        ptr.enableLoading();
        // Only a refresh that is not an auto refresh asks the presenter for page one; an auto
        // refresh fetches nothing here.
        if (!frame.isAutoRefresh()) {
            presenter.getData(true);
        }
    }
}
