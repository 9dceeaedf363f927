/*
 * Drives the teacher home screen, which is a pull-to-refresh product list whose header holds an ad
 * carousel, the latest notice, the chosen class and shortcut buttons. A manual pull asks the
 * presenter for ads, notices, the first product page and the classes. Reaching the end of the list
 * asks for the next page. The presenter answers through the render methods, which fill the header
 * or replace or append adapter rows; these methods use the header holder that initList creates in
 * init. Scrolling fades in the nav bar, which starts out transparent.
 */
package com.bm.ischool.tv.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.adapter.HomeAdapter;
import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.DataMapper;
import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.model.bean.MenuItem;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.presenter.TeacherHomePresenter;
import com.bm.ischool.tv.AdClickHandler;
import com.bm.ischool.tv.DevelopingActivity;
import com.bm.ischool.phone.main.NoticeActivity;
import com.bm.ischool.tv.monitor.MonitorActivity;
import com.bm.ischool.phone.main.TimetableActivity;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.util.ListHelper;
import com.bm.ischool.view.TeacherHomeView;
import com.bm.ischool.widget.AdView;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.PopMenu;
import com.corelibs.base.BaseFragment;
import com.corelibs.base.BaseInnerViewHolder;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.OnScrollListener;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class TeacherHomeFragment
        extends BaseFragment<TeacherHomeView, TeacherHomePresenter>
        implements TeacherHomeView,PtrAutoLoadMoreLayout.RefreshLoadCallback{
    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrHome;
    @Bind(R.id.nav)
    NavBar nav;
    /**
     * Holds the rows below the header; they are replaced on a refresh and appended on page loads.
     */
    private HomeAdapter adapter;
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
    protected TeacherHomePresenter createPresenter() {
        return new TeacherHomePresenter();
    }

    private void initNav() {
        nav.hideBack();
        nav.setTitle(R.string.app_name);
        // The nav bar starts fully transparent, and the scroll listener in initList raises its
        // alpha as the header moves up.
        nav.setAlpha(0);
    }

    private void initList() {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.h_teacher_home, null);
        holder = new ViewHolder(header);
        // The header is added before setAdapter and marked non-selectable, so taps on it do not
        // reach the item click listener below.
        ptrHome.getPtrView().addHeaderView(header, null, false);
        adapter = new HomeAdapter(getActivity());
        ptrHome.getPtrView().setAdapter(adapter);
        ptrHome.disableWhenHorizontalMove(true);
        ptrHome.setRefreshLoadCallback(this);
        ptrHome.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(Object view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Alpha grows with how far the header has scrolled up. With an ad height of 200 px
                // and a header top of -50, alpha is 50 / 200 * 2 = 0.5, and it reaches 1 at a top
                // of -100, half the ad height.
                float alpha = Math.abs(holder.getView().getTop()) / getResources().getDimension(R.dimen.ad_height) * 2;
                nav.setAlpha(alpha);
            }
        });
        ptrHome.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id argument comes from the adapter's item ids and is passed on as the
                // product id.
                startActivity(ProductDetailActivity.getLaunchIntent(getActivity(),id));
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
        // Stops further load-more requests until onRefreshing calls enableLoading again.
        ptrHome.disableLoading();
    }

    @Override
    public void renderProducts(boolean reload, List<Product> products) {
        // When reload is true, the page is the first page of a refresh, so the existing rows are
        // replaced; otherwise the page is appended after an onLoading request.
        if (reload) {
            adapter.replaceAll(products);
        } else {
            adapter.addAll(products);
        }
    }

    @Override
    public void renderAds(List<Ad> ads) {
        // AdView receives a converted list, while the click handler keeps the original Ad list to
        // resolve clicks.
        holder.vAd.setAds(ListHelper.convert(ads, new ArrayList()));
        holder.vAd.setOnAdClickedListener(new AdClickHandler(getActivity(), ads));
    }

    @Override
    public void renderNotice(String top) {
        holder.tvNotification.setText(top);
    }

    @Override
    public void renderChosenClass(String name ,final boolean canChoose) {
        holder.tvClass.setText(name);
        // The same listener serves the nav location and the class label; it only opens the chooser
        // when canChoose is true.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canChoose)
                    onChooseClasses();
            }
        };
        // The nav bar shows the same class name and uses the same listener, so it opens the same
        // chooser under the same condition.
        nav.setLocation(name, listener);
        holder.tvClass.setOnClickListener(listener);
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Passing false requests the next page, which comes back through renderProducts with
        // reload false.
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Loading is re-enabled on every refresh, so a list that was marked fully loaded can page
        // again.
        ptrHome.enableLoading();
        // Only a refresh that the frame reports as not automatic issues the four requests; an
        // automatic one only re-enables loading.
        if (!frame.isAutoRefresh()) {
            presenter.getAds();
            presenter.getNotices();
            presenter.getData(true);
            presenter.getClasses();
        }
    }

    private void onChooseClasses() {
        // While the owned classes are still null, tapping the class label does nothing.
        if(presenter.getOwnedClasses() != null){
            PopMenu menu = new PopMenu(getActivity(), new PopMenu.Callback() {
                @Override
                public void onChoose(int position, MenuItem item) {
                    // Passes the menu position, the class id and its display name to the
                    // presenter.
                    presenter.chooseClass(position,item.getId(),item.getMenu());
                    // Re-render with canChoose true so the chooser stays reachable after
                    // picking.
                    renderChosenClass(item.getMenu(), true);
                }
                @Override
                public void onDismiss() {
                }
            });
            menu.setMenu(DataMapper.classToMenu(presenter.getOwnedClasses()));
            // Menu items are built from the owned classes, and the menu is shown centred over the
            // nav bar.
            menu.showInCenter(nav);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the header's bindings after the fragment's own teardown.
        holder.unBind();
    }

    /**
     * Holds the header views; every shortcut except the notice one opens its screen only when
     * checkTeacherAuthority passes.
     */
    class ViewHolder extends BaseInnerViewHolder {
        @Bind(R.id.tv_class)
        TextView tvClass;
        @Bind(R.id.v_ad)
        AdView vAd;
        @Bind(R.id.tv_notification)
        TextView tvNotification;

        ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.monitor)
        public void toMonitor() {
            if (AuthorityContext.get().checkTeacherAuthority())
                startActivity(MonitorActivity.getLaunchIntent(getActivity()));
        }

        @OnClick(R.id.timetable)
        public void toTimetable() {
            if (AuthorityContext.get().checkTeacherAuthority())
                startActivity(TimetableActivity.getLaunchIntent(getContext()));
        }

        @OnClick(R.id.homework)
        public void toHomework() {
            // The homework, leave, attendance and registration shortcuts all open
            // DevelopingActivity and differ only in the title string they pass.
            if (AuthorityContext.get().checkTeacherAuthority())
                startActivity(DevelopingActivity.getLaunchIntent(getContext(),"作业管理"));
        }

        @OnClick(R.id.vacate)
        public void toVacate() {
            if (AuthorityContext.get().checkTeacherAuthority())
                startActivity(DevelopingActivity.getLaunchIntent(getContext(),"请假管理"));
        }

        @OnClick({R.id.notice, R.id.tv_more})
        public void toMoreNotice() {
            // The notice list opens without the authority check that the other shortcuts apply.
            startActivity(NoticeActivity.getLaunchIntent(getActivity()));
        }

        @OnClick(R.id.attendance)
        public void toAttendance() {
            if (AuthorityContext.get().checkTeacherAuthority())
                startActivity(DevelopingActivity.getLaunchIntent(getContext(),"考勤管理"));
        }

        @OnClick(R.id.registration)
        public void toRegistration() {
            if (AuthorityContext.get().checkTeacherAuthority())
                startActivity(DevelopingActivity.getLaunchIntent(getContext(),"报名管理"));
        }
    }
}
