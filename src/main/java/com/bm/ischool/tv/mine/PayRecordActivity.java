/*
 * Lists the user's payment records in a pull-to-refresh list that loads further pages as it
 * scrolls. PayRecordPresenter fetches pages and calls back through PayRecordView. The layout's
 * RefreshLoadCallback methods ask the presenter for the first page on refresh and for the next
 * page on load-more, and each result either replaces or extends the adapter.
 */
package com.bm.ischool.tv.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.adapter.PayRecordAdapter;
import com.bm.ischool.model.bean.PayRecord;
import com.bm.ischool.presenter.PayRecordPresenter;
import com.bm.ischool.view.PayRecordView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class PayRecordActivity extends BaseActivity<PayRecordView, PayRecordPresenter> implements PayRecordView, PtrAutoLoadMoreLayout.RefreshLoadCallback {
    @Bind(R.id.nav) NavBar nav;
    @Bind(R.id.ptr) PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.empty) TextView empty;

    private PayRecordAdapter adapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, PayRecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay_records;
    }

    @Override
    protected void init(Bundle state) {
        nav.setTitle(R.string.pr);
        adapter = new PayRecordAdapter(this);
        ptr.getPtrView().setAdapter(adapter);
        ptr.setRefreshCallback(this);
    }

    @Override
    protected PayRecordPresenter createPresenter() {
        return new PayRecordPresenter();
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        ptr.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyHint() {
        empty.setVisibility(View.VISIBLE);
        adapter.clear();
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        onLoadingCompleted();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getRecords(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Loading is re-enabled on every refresh because onAllPageLoaded turns it off. A manual
        // refresh restarts from the first page, while an automatic refresh sends no request from
        // here.
        ptr.enableLoading();
        if (!frame.isAutoRefresh()) presenter.getRecords(true);
    }

    @Override
    public void onLoadingCompleted() {
        // Both ends of a load, the presenter's hideLoading and this callback, finish the indicator
        // through complete().
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptr.disableLoading();
    }

    @Override
    public void renderPayRecords(boolean refresh, List<PayRecord> records) {
        // A refresh replaces the list and a load-more appends: with 20 shown, a refresh of 10
        // leaves 10, and a next page of 10 makes 30.
        if (refresh) {
            adapter.replaceAll(records);
        } else {
            adapter.addAll(records);
        }
    }
}
