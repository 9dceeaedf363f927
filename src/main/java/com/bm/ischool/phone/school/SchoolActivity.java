/*
 * Lists schools through SchoolPresenter in one of two modes, read once from the launch intent. The
 * mode picks the title, the right nav action and the flag passed to the adapter. The filter menu
 * loads its area and level choices from the presenter when asked, and each choice reloads the list
 * from the first page. Pull and scroll-end callbacks fetch pages, which come back through
 * renderSchools. Opening a school starts its detail for a result, and a RESULT_OK from that
 * detail, or from a direct transfer, is passed up and closes this screen.
 */
package com.bm.ischool.phone.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.adapter.SchoolAdapter;
import com.bm.ischool.model.bean.Area;
import com.bm.ischool.model.bean.Grade;
import com.bm.ischool.model.bean.MenuItem;
import com.bm.ischool.model.bean.School;
import com.bm.ischool.presenter.SchoolPresenter;
import com.bm.ischool.util.ListHelper;
import com.bm.ischool.view.SchoolView;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.SimpleHorizontalMenu;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged schools of the chosen city, filtered by area and level, with a search from the nav bar.
 * TYPE_APPLY lists schools to open and apply to; TYPE_TRANSFER lets the user tick one school and
 * transfer to it.
 */
public class SchoolActivity extends BaseActivity<SchoolView, SchoolPresenter> implements SchoolView,
        PtrAutoLoadMoreLayout.RefreshLoadCallback, SchoolAdapter.Callback {

    /**
     * Launch types are passed through EXTRA_TYPE; any value other than TYPE_TRANSFER behaves as
     * TYPE_APPLY, since only TYPE_TRANSFER is tested.
     */
    public static final int TYPE_APPLY = 0;
    public static final int TYPE_TRANSFER = 1;
    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.menu)
    SimpleHorizontalMenu menu;
    @Bind(R.id.ptr)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptr;
    @Bind(R.id.empty)
    TextView empty;

    private SchoolAdapter adapter;
    /**
     * Fixed in init, then read by initNav, initList and onSchoolClick.
     */
    private int type;

    public static Intent getLaunchIntent(Context context, int type) {
        return new Intent(context, SchoolActivity.class).putExtra(EXTRA_TYPE, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_school;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra falls back to TYPE_APPLY.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_APPLY);
        initNav();
        initList();
        // initList runs before initMenu, so the adapter exists before any menu choice can bring
        // results into it.
        initMenu();
    }

    @Override
    protected SchoolPresenter createPresenter() {
        return new SchoolPresenter();
    }

    private void initNav() {
        if (type == TYPE_TRANSFER) {
            nav.setTitle(R.string.sch_transfer);
            nav.showRightText(R.string.sure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends whatever school the adapter reports as selected; the adapter is read
                    // only at tap time, after initList has set it.
                    presenter.transfer(adapter.getSelectedSchool());
                }
            });
        } else {
            nav.setTitle(R.string.sch_title);
            nav.showRightText(R.string.search, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(SearchSchoolActivity.getLaunchIntent(SchoolActivity.this));
                }
            });
        }
    }

    private void initList() {
        adapter = new SchoolAdapter(this, this, type == TYPE_TRANSFER);
        ptr.getPtrView().setAdapter(adapter);
        ptr.setRefreshLoadCallback(this);
    }

    private void initMenu() {
        menu.setMenuText(R.string.sch_area, R.string.sch_level, new SimpleHorizontalMenu.Callback() {
            @Override
            public void onGetSecondMenus() {
                // Areas are fetched when the menu asks for them and come back through renderAreas.
                presenter.getAreas();
            }

            @Override
            public void onGetThirdMenus() {
                presenter.getLevels();
            }

            @Override
            public void onChoose(boolean isFirst, int position, MenuItem item) {
                // A choice reloads from the first page with the menu position and the item's id; a
                // null item sends id 0.
                presenter.getData(true, position, item != null ? item.getId() : 0);
            }
        });
    }

    @Override
    public void onSchoolClick(int position, School item) {
        // The detail opened while picking a transfer target offers the transfer itself.
        startActivityForResult(SchoolDetailActivity.getLaunchIntent(this, item.id, type == TYPE_TRANSFER), 1);
    }

    /**
     * A detail that transferred returns RESULT_OK; the picker closes with it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; only request 1 is ever started here, so any OK comes from
        // that detail.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void renderAreas(List<Area> areas) {
        // Areas are converted into MenuItems, the type the menu shows.
        menu.setSecondMenus(ListHelper.convert(areas, new ArrayList<MenuItem>()));
    }

    @Override
    public void renderLevels(List<Grade> levels) {
        menu.setThirdMenus(ListHelper.convert(levels, new ArrayList<MenuItem>()));
    }

    @Override
    public void renderSchools(boolean refresh, List<School> results) {
        if (refresh) {
            // A refresh replaces the rows and a load-more appends; for example, 20 shown plus 10
            // more gives 30.
            adapter.replaceAll(results);
        } else {
            adapter.addAll(results);
        }
    }

    @Override
    public void transferSuccess() {
        showToast(R.string.sch_transfer_success);
        // RESULT_OK tells a detail that opened this picker for a result to close as well.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        ptr.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyHint() {
        empty.setVisibility(View.VISIBLE);
        // Clearing the adapter drops rows left from an earlier filter.
        adapter.clear();
    }

    @Override
    public void showLoading() {
        ptr.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptr.complete();
    }

    @Override
    public void onLoadingCompleted() {
        hideLoading();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops scroll loads; the next onRefreshing turns them back on.
        ptr.disableLoading();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptr.enableLoading();
        // Only a manual pull requests data here; automatic refreshes send nothing from this
        // method.
        if (!frame.isAutoRefresh()) {
            presenter.getData(true);
        }
    }
}
