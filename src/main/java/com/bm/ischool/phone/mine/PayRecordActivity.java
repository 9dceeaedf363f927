/*
 * Lists the user's payment records in a pull-to-refresh list that loads further pages
 * automatically. PayRecordPresenter fetches the pages: a user refresh asks for a reload and a
 * load-more asks for the next page. The presenter answers through renderPayRecords, the empty-hint
 * methods and onAllPageLoaded.
 */
package com.bm.ischool.phone.mine;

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

public class PayRecordActivity extends BaseActivity <PayRecordView, PayRecordPresenter> implements PayRecordView, PtrAutoLoadMoreLayout.RefreshLoadCallback {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.empty)
    TextView empty;

    private PayRecordAdapter adapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, PayRecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_pay_records;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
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

    /**
     * Clears the adapter so no old rows show while the hint is up. The list's own visibility is
     * not changed here.
     */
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

    /**
     * Every refresh re-enables load-more, which onAllPageLoaded may have turned off. Only a
     * refresh that is not automatic requests data, with reload set to true. An automatic refresh
     * requests nothing from here.
     */
    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptr.enableLoading();
        if (!frame.isAutoRefresh()) {
            presenter.getRecords(true);
        }
    }

    @Override
    public void onLoadingCompleted() {
        ptr.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptr.disableLoading();
    }

    /**
     * With reload true the rows are replaced; with false they are appended. For example, a 10-row
     * refresh followed by a 10-row next page shows 20 rows, and a later refresh goes back to only
     * the refreshed rows.
     */
    @Override
    public void renderPayRecords(boolean reload, List<PayRecord> data) {
        if (reload) {
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
    }
}
