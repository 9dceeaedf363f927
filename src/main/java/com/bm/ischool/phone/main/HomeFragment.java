/*
 * Home screen of the app: a pull-to-refresh, auto-load-more product list whose header holds an ad
 * banner, the current city, a notice strip and shortcut tiles. The presenter drives the screen
 * through the HomeView callbacks, which fill the header holder and the adapter. A manual pull
 * calls onRefreshing, which re-enables paging and requests ads, notices, the first product page
 * and school data, while reaching the list end calls onLoading for the next page. Tile taps first
 * pass an authority check, then branch on whether the presenter reports a school. The header
 * holder is created in init and must exist before any render callback that touches it.
 */
package com.bm.ischool.phone.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.adapter.HomeAdapter;
import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.phone.AdClickHandler;
import com.bm.ischool.phone.DevelopingActivity;
import com.bm.ischool.phone.monitor.MonitorActivity;
import com.bm.ischool.phone.school.SchoolActivity;
import com.bm.ischool.phone.school.SchoolDetailActivity;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.presenter.HomePresenter;
import com.bm.ischool.util.ListHelper;
import com.bm.ischool.util.LocationHelper;
import com.bm.ischool.view.HomeView;
import com.bm.ischool.widget.AdView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseFragment;
import com.corelibs.base.BaseInnerViewHolder;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.OnScrollListener;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView,
        PtrAutoLoadMoreLayout.RefreshLoadCallback {

    /**
     * Wraps an AutoLoadMoreListView; the header, the adapter and the item-click listener are all
     * set on the inner list through getPtrView.
     */
    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrHome;
    @Bind(R.id.nav)
    NavBar nav;

    /**
     * Product rows: replaced on a refresh, appended to for each later page.
     */
    private HomeAdapter adapter;
    /**
     * Header views; the login, ads, notice and location render methods all write into it.
     */
    private ViewHolder holder;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
        initList();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    private void initNav() {
        nav.hideBack();
        nav.setTitle(R.string.app_name);

        // Starts fully transparent; the scroll listener in initList raises the alpha as the header
        // moves up.
        nav.setAlpha(0);
    }

    private void initList() {
        // The header is inflated on its own and handed to ViewHolder, whose bindings are kept
        // apart from the fragment's views.
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.h_home, null);
        holder = new ViewHolder(head);
        // Passing false for isSelectable keeps the header from acting as a clickable row. It is
        // added before setAdapter, which ListView required for headers before API 19.
        ptrHome.getPtrView().addHeaderView(head, null, false);
        adapter = new HomeAdapter(getActivity());
        ptrHome.getPtrView().setAdapter(adapter);
        // Keeps sideways drags inside the list from being taken as a pull-to-refresh gesture.
        ptrHome.disableWhenHorizontalMove(true);
        ptrHome.setRefreshLoadCallback(this);
        ptrHome.setOnScrollListener(new OnScrollListener<AutoLoadMoreListView>() {
            @Override
            public void onScroll(AutoLoadMoreListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // fade the nav bar in as the ad header scrolls out of view
                float alpha = Math.abs(holder.getView().getTop()) / getResources().getDimension(R.dimen.ad_height) * 2;
                // The header top goes negative as it scrolls up. With an ad height of 200px, a top
                // of -50 gives 50 / 200 * 2 = 0.5, so the bar is fully opaque once the header has
                // moved half the ad height.
                nav.setAlpha(alpha);
            }
        });

        ptrHome.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position counts the header row, but the id comes through ListView's header-aware
                // wrapper from HomeAdapter.getItemId, so it is passed on directly as the product
                // id.
                startActivity(ProductDetailActivity.getLaunchIntent(getActivity(), id));
            }
        });
    }

    @Override
    public void showLoading() {
        ptrHome.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrHome.complete();
    }

    @Override
    public void onLoadingCompleted() {
        hideLoading();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further load-more calls; onRefreshing re-enables them on the next manual or
        // automatic refresh.
        ptrHome.disableLoading();
    }

    @Override
    public void renderLogin(boolean hasSchool) {
        // With a school, the tile gets the same icon and labels as the logged-out state; without
        // one, it shows the apply labels.
        if (hasSchool) {
            renderLogout();
        } else {
            holder.ivIcon.setImageResource(R.mipmap.apply);
            holder.tvText.setText(R.string.home_apply);
            holder.tvTextEn.setText(R.string.home_apply_en);
        }
        // Must stay after the renderLogout call above, which hides the strip; without this line a
        // logged-in user with a school would lose the notices.
        holder.llNotice.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderLogout() {
        holder.ivIcon.setImageResource(R.mipmap.school);
        holder.tvText.setText(R.string.home_my_school);
        holder.tvTextEn.setText(R.string.home_my_school_en);
        holder.llNotice.setVisibility(View.GONE);
    }

    @Override
    public void renderProducts(boolean isRefresh, List<Product> products) {
        // isRefresh true replaces the whole list, as for a first page; false appends the rows of a
        // further page.
        if (isRefresh)
            adapter.replaceAll(products);
        else
            adapter.addAll(products);
    }

    @Override
    public void renderAds(List<Ad> ads) {
        // The banner gets the list of strings converted from the ads, while the click handler gets
        // the original ad objects.
        holder.vAd.setAds(ListHelper.convert(ads, new ArrayList<String>()));
        holder.vAd.setOnAdClickedListener(new AdClickHandler(getActivity(), ads));
    }

    @Override
    public void renderNotice(String notice) {
        holder.tvNotification.setText(notice);
    }

    @Override
    public void renderCurrentLocation(LocationHelper.Location location) {
        // The city appears both in the header and on the nav bar, and tapping either one opens
        // city selection through toLocation.
        holder.tvLocation.setText(location.city);
        nav.setLocation(location.city, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toLocation();
            }
        });
    }

    @Override
    public void renderLocaleError() {
        // Cannot be dismissed by back or an outside touch, so OK is the only way out, and it
        // always opens city selection.
        new MaterialDialog.Builder(getActivity()).title(R.string.hint).content(R.string.home_locale_failed)
                .cancelable(false).canceledOnTouchOutside(false)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        toLocation();
                    }
                })
                .show();
    }

    @Override
    public void renderCityNotOpen() {
        // Same non-dismissable dialog as renderLocaleError, with the city-not-open message.
        new MaterialDialog.Builder(getActivity()).title(R.string.hint).content(R.string.home_city_not_open)
                .cancelable(false).canceledOnTouchOutside(false)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        toLocation();
                    }
                })
                .show();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // false marks a next-page request, in contrast with the true sent for the first page in
        // onRefreshing.
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Re-enables paging first, undoing any onAllPageLoaded from the previous pass, whether or
        // not the requests below run.
        ptrHome.enableLoading();
        // An auto refresh stops after re-enabling paging; only a manual pull reloads ads, notices,
        // products and school data.
        if (!frame.isAutoRefresh()) {
            presenter.getAds();
            presenter.getNotices();
            presenter.getData(true);
            presenter.refreshSchoolData();
        }
    }

    public void toMySchool() {
        // checkAuthority gates the tile; when it returns false nothing is opened here.
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            // Without a school, this opens the school list to apply instead of a detail page.
            if (presenter.hasSchool())
                startActivity(SchoolDetailActivity.getLaunchIntent(getActivity(), presenter.getSchoolId(), false));
            else
                startActivity(SchoolActivity.getLaunchIntent(getActivity(), SchoolActivity.TYPE_APPLY));
        }
    }

    public void toMyTimetable() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            // Timetable, status and monitor share this pattern: with a school the screen opens,
            // otherwise the user is offered to apply.
            if (presenter.hasSchool())
                startActivity(TimetableActivity.getLaunchIntent(getActivity()));
            else
                showApplySchoolDialog();
        }
    }

    public void toMyStatus() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            if (presenter.hasSchool())
                startActivity(MyStatusActivity.getLaunchIntent(getActivity()));
            else
                showApplySchoolDialog();
        }
    }

    public void toMonitor() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            if (presenter.hasSchool())
                startActivity(MonitorActivity.getLaunchIntent(getActivity()));
            else
                showApplySchoolDialog();
        }
    }

    private void showApplySchoolDialog() {
        // Unlike the location dialogs, this one can be cancelled. Only the positive button opens
        // the school list in apply mode, the same screen toMySchool opens when there is no school.
        new MaterialDialog.Builder(getActivity()).title(R.string.hint).content(R.string.home_apply_hint)
                .negativeText(R.string.cancel).positiveText(R.string.home_go_apply)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startActivity(SchoolActivity.getLaunchIntent(getActivity(), SchoolActivity.TYPE_APPLY));
                    }
                })
                .show();
    }

    public void toLocation() {
        startActivity(SelectCityActivity.getLaunchIntent(getActivity()));
    }

    public void toMoreNotice() {
        startActivity(NoticeActivity.getLaunchIntent(getActivity()));
    }

    @Override
    public void onDestroy() {
        // The header holder was bound apart from the fragment's own views, so it is unbound
        // separately after the base teardown.
        super.onDestroy();
        holder.unBind();
    }

    /**
     * Holds the header views. Its click methods forward to the fragment, except vacate and
     * homework, which open DevelopingActivity with a fixed title string.
     */
    class ViewHolder extends BaseInnerViewHolder {

        @Bind(R.id.v_ad)
        AdView vAd;
        @Bind(R.id.tv_location)
        TextView tvLocation;
        @Bind(R.id.tv_notification)
        TextView tvNotification;
        @Bind(R.id.ll_notice)
        LinearLayout llNotice;
        @Bind(R.id.iv_school_icon)
        ImageView ivIcon;
        @Bind(R.id.iv_school_text)
        TextView tvText;
        @Bind(R.id.iv_school_text_en)
        TextView tvTextEn;

        ViewHolder(View view) {
            super(view);
        }

        @OnClick({R.id.my_school})
        public void toMySchool() {
            HomeFragment.this.toMySchool();
        }

        @OnClick({R.id.my_timetable})
        public void toMyTimetable() {
            HomeFragment.this.toMyTimetable();
        }

        @OnClick({R.id.vacate})
        public void toVacate() {
            HomeFragment.this.startActivity(DevelopingActivity.getLaunchIntent(HomeFragment.this.getContext(), "请假申请"));
        }

        @OnClick({R.id.monitor})
        public void toMonitor() {
            HomeFragment.this.toMonitor();
        }

        @OnClick({R.id.homework})
        public void toHomework() {
            HomeFragment.this.startActivity(DevelopingActivity.getLaunchIntent(HomeFragment.this.getContext(), "我的作业"));
        }

        @OnClick(R.id.my_status)
        public void toMyStatus() {
            HomeFragment.this.toMyStatus();
        }

        @OnClick(R.id.tv_location)
        public void toLocation() {
            HomeFragment.this.toLocation();
        }

        @OnClick(R.id.tv_more)
        public void toMoreNotice() {
            HomeFragment.this.toMoreNotice();
        }
    }
}
