/*
 * Shows the home screen: a pull-to-refresh product list whose header holds an ad banner, a
 * location label, a notice strip and shortcut buttons, with a nav bar on top. The fragment is the
 * presenter's view: pull-down refresh and scroll-to-bottom loading call into HomePresenter, which
 * answers through the render methods that fill the header holder and the adapter. Header buttons
 * route through the inner ViewHolder to fragment methods, and most of those first pass an
 * authority check and ask the presenter whether a school is set. The holder and adapter are
 * created in init, and every later render call uses them.
 */
package com.bm.ischool.tv.main;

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
import com.bm.ischool.presenter.HomePresenter;
import com.bm.ischool.tv.AdClickHandler;
import com.bm.ischool.tv.DevelopingActivity;
import com.bm.ischool.tv.monitor.MonitorActivity;
import com.bm.ischool.phone.main.NoticeActivity;
import com.bm.ischool.phone.main.SelectCityActivity;
import com.bm.ischool.phone.main.TimetableActivity;
import com.bm.ischool.phone.school.SchoolActivity;
import com.bm.ischool.phone.school.SchoolDetailActivity;
import com.bm.ischool.phone.store.ProductDetailActivity;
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

public class HomeFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView, PtrAutoLoadMoreLayout.RefreshLoadCallback {

    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrHome;
    @Bind(R.id.nav)
    NavBar nav;

    /**
     * Created in initList from the inflated header; the render methods and the scroll listener
     * dereference it, so they depend on init having run first.
     */
    private ViewHolder holder;
    private HomeAdapter adapter;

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
        // Starts fully transparent; the scroll listener set up in initList raises the alpha as the
        // header moves up.
        nav.setAlpha(0);
    }

    private void initList() {
        // Inflated with no parent and then given to the list as a non-selectable header, so it
        // scrolls with the rows and taps on it never reach the item click listener below.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.h_home, null);
        holder = new ViewHolder(header);

        // The header is added before setAdapter, which older Android ListView versions require for
        // header views.
        ptrHome.getPtrView().addHeaderView(header, null, false);
        adapter = new HomeAdapter(getActivity());
        ptrHome.getPtrView().setAdapter(adapter);
        ptrHome.disableWhenHorizontalMove(true);
        ptrHome.setRefreshLoadCallback(this);

        // Fade the nav bar in as the ad header scrolls out of view
        ptrHome.setOnScrollListener(new OnScrollListener<AutoLoadMoreListView>() {
            @Override
            public void onScroll(AutoLoadMoreListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header's top turns negative as it scrolls up. Its absolute value is divided
                // by ad_height (pixels, as a float) and doubled. With a 400 px ad height, a top of
                // -100 gives 0.5 and a top of -200, half the ad height, gives 1.
                float alpha = Math.abs(holder.getView().getTop()) / getResources().getDimension(R.dimen.ad_height) * 2;
                nav.setAlpha(alpha);
            }
        });

        ptrHome.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id reported by the list is passed on as the product id; header taps
                // never get here because the header is non-selectable.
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
        // Switches load-more off after the last page; onRefreshing switches it back on, so a later
        // refresh allows paging again.
        ptrHome.disableLoading();
    }

    @Override
    public void renderLogin(boolean hasSchool) {
        // With a school, renderLogout supplies the my-school icon and texts but also hides the
        // notice strip. The visibility line after the branch must stay last so signed-in users
        // still see notices. Without a school, the shortcut becomes an apply entry.
        if (hasSchool) {
            renderLogout();
        } else {
            holder.ivIcon.setImageResource(R.mipmap.apply);
            holder.tvText.setText(R.string.home_apply);
            holder.tvTextEn.setText(R.string.home_apply_en);
        }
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
    public void renderProducts(boolean reload, List<Product> products) {
        // When reload is true the adapter's rows are replaced; otherwise the new products are
        // appended after the existing ones.
        if (reload) {
            adapter.replaceAll(products);
        } else {
            adapter.addAll(products);
        }
    }

    @Override
    public void renderAds(List<Ad> ads) {
        // The banner gets the list returned by ListHelper.convert, while the click handler
        // receives the original Ad list.
        holder.vAd.setAds(ListHelper.convert(ads, new ArrayList()));
        holder.vAd.setOnAdClickedListener(new AdClickHandler(getActivity(), ads));
    }

    @Override
    public void renderNotice(String top) {
        holder.tvNotification.setText(top);
    }

    @Override
    public void renderCurrentLocation(LocationHelper.Location location) {
        // The city appears both in the header and in the nav bar, and tapping either one opens
        // city selection.
        holder.tvLocation.setText(location.city);
        nav.setLocation(location.city, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLocation();
            }
        });
    }

    @Override
    public void renderLocaleError() {
        // Back and outside taps cannot dismiss this dialog, so OK is the only way out, and OK
        // always opens city selection.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.hint)
                .content(R.string.home_locale_failed)
                .cancelable(false)
                .canceledOnTouchOutside(false)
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
        // Same non-dismissable dialog as renderLocaleError with a different message; OK opens city
        // selection.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.hint)
                .content(R.string.home_city_not_open)
                .cancelable(false)
                .canceledOnTouchOutside(false)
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
        // Load-more asks the presenter for more product data without the reload flag.
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Re-enables load-more, which onAllPageLoaded may have switched off, before any new data
        // arrives.
        ptrHome.enableLoading();
        // An automatic refresh fetches nothing here. Only a non-automatic refresh reloads ads,
        // notices, products and school data.
        if (!frame.isAutoRefresh()) {
            presenter.getAds();
            presenter.getNotices();
            presenter.getData(true);
            presenter.refreshSchoolData();
        }
    }

    public void toMySchool() {
        // If checkAuthority fails, nothing else happens. With a school, the detail screen opens
        // for the presenter's school id; without one, the school screen opens in apply mode.
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            if (presenter.hasSchool()) {
                startActivity(SchoolDetailActivity.getLaunchIntent(getActivity(), presenter.getSchoolId(), false));
            } else {
                startActivity(SchoolActivity.getLaunchIntent(getActivity(), SchoolActivity.TYPE_APPLY));
            }
        }
    }

    public void toMyTimetable() {
        // Timetable, status and monitor share one rule: after the authority check, users without a
        // school get the apply dialog instead of the screen.
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            if (presenter.hasSchool()) {
                startActivity(TimetableActivity.getLaunchIntent(getActivity()));
            } else {
                showApplySchoolDialog();
            }
        }
    }

    public void toMyStatus() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            if (presenter.hasSchool()) {
                startActivity(MyStatusActivity.getLaunchIntent(getActivity()));
            } else {
                showApplySchoolDialog();
            }
        }
    }

    public void toMonitor() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            if (presenter.hasSchool()) {
                startActivity(MonitorActivity.getLaunchIntent(getActivity()));
            } else {
                showApplySchoolDialog();
            }
        }
    }

    /**
     * The dialog can be cancelled. Only the positive button does anything: it opens the school
     * screen in apply mode, the same target toMySchool uses when there is no school.
     */
    private void showApplySchoolDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.hint)
                .content(R.string.home_apply_hint)
                .negativeText(R.string.cancel)
                .positiveText(R.string.home_go_apply)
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

    /**
     * An inner, non-static class, so its click methods can reach the enclosing fragment through
     * HomeFragment.this; its fields are filled from the header view passed to the constructor.
     */
    class ViewHolder extends BaseInnerViewHolder {

        @Bind(R.id.v_ad)
        AdView vAd;
        @Bind(R.id.tv_location)
        TextView tvLocation;
        @Bind(R.id.tv_notification)
        TextView tvNotification;
        @Bind(R.id.iv_school_icon)
        ImageView ivIcon;
        @Bind(R.id.iv_school_text)
        TextView tvText;
        @Bind(R.id.iv_school_text_en)
        TextView tvTextEn;
        @Bind(R.id.ll_notice)
        LinearLayout llNotice;

        ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.my_school)
        public void toMySchool() {
            HomeFragment.this.toMySchool();
        }

        @OnClick(R.id.my_timetable)
        public void toMyTimetable() {
            HomeFragment.this.toMyTimetable();
        }

        @OnClick(R.id.vacate)
        public void toVacate() {
            // Opens DevelopingActivity with a literal title and, unlike the my-school group,
            // without any authority or school check; toHomework follows the same pattern.
            HomeFragment.this.startActivity(DevelopingActivity.getLaunchIntent(HomeFragment.this.getContext(), "请假申请"));
        }

        @OnClick(R.id.monitor)
        public void toMonitor() {
            HomeFragment.this.toMonitor();
        }

        @OnClick(R.id.homework)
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the header holder's bindings after the base class has run its own destroy
        // handling.
        holder.unBind();
    }
}
