/*
 * Runs the teacher home screen: a pull-to-refresh product list whose header shows ads, a notice
 * line, the chosen class and shortcut buttons, under a nav bar that fades in as the header scrolls
 * away. The presenter pushes data in through the TeacherHomeView callbacks, while the list's
 * refresh and load-more callbacks call back into the presenter. A manual refresh reloads ads,
 * notices, products and the class list, and load-more appends products until onAllPageLoaded.
 * Picking a class from the pop menu tells the presenter and re-renders the class label.
 */
package com.bm.ischool.phone.teacher;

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
import com.bm.ischool.phone.AdClickHandler;
import com.bm.ischool.phone.DevelopingActivity;
import com.bm.ischool.phone.main.NoticeActivity;
import com.bm.ischool.phone.monitor.MonitorActivity;
import com.bm.ischool.phone.main.TimetableActivity;
import com.bm.ischool.phone.store.ProductDetailActivity;
import com.bm.ischool.presenter.TeacherHomePresenter;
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

public class TeacherHomeFragment extends BaseFragment<TeacherHomeView, TeacherHomePresenter>
        implements TeacherHomeView, PtrAutoLoadMoreLayout.RefreshLoadCallback {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrHome;

    private HomeAdapter adapter;
    /**
     * Created in initList and used by the render methods and onDestroy, so init must run before
     * any of them.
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
    protected TeacherHomePresenter createPresenter() {
        return new TeacherHomePresenter();
    }

    private void initNav() {
        nav.hideBack();
        nav.setTitle(R.string.app_name);
        // Starts fully transparent; the scroll listener in initList raises the alpha as the header
        // moves up.
        nav.setAlpha(0);
    }

    private void initList() {
        // Inflated with no parent and added as a non-selectable list header, so it scrolls with
        // the products but does not fire item clicks.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.h_teacher_home, null);
        holder = new ViewHolder(view);
        ptrHome.getPtrView().addHeaderView(view, null, false);

        adapter = new HomeAdapter(getActivity());
        ptrHome.getPtrView().setAdapter(adapter);

        ptrHome.disableWhenHorizontalMove(true);

        ptrHome.setRefreshLoadCallback(this);
        ptrHome.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScroll(Object innerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Alpha is twice the header's scrolled distance divided by the ad height. With an
                // ad height of 300 px and a header top of -75, alpha is 75 / 300 * 2 = 0.5, and it
                // reaches 1 once half the ad height has scrolled off.
                float alpha = Math.abs(holder.getView().getTop()) / getResources().getDimension(R.dimen.ad_height) * 2;
                nav.setAlpha(alpha);
            }
        });

        ptrHome.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the row id rather than the position, so the header row in front of the
                // products does not change which product opens.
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
        // Stops load-more after the last page; onRefreshing turns it back on for the next refresh.
        ptrHome.disableLoading();
    }

    @Override
    public void renderProducts(boolean reload, List<Product> products) {
        // reload true replaces the whole list, as after a refresh; false appends further products.
        if (reload) {
            adapter.replaceAll(products);
        } else {
            adapter.addAll(products);
        }
    }

    @Override
    public void renderAds(List<Ad> ads) {
        holder.vAd.setAds(ListHelper.convert(ads, new ArrayList<String>()));
        holder.vAd.setOnAdClickedListener(new AdClickHandler(getActivity(), ads));
    }

    @Override
    public void renderNotice(String notice) {
        holder.tvNotification.setText(notice);
    }

    @Override
    public void renderChosenClass(String name, boolean canChoose) {
        holder.tvClass.setText(name);

        // canChoose is captured per call, so the listener on both the nav and the header label
        // follows the latest render.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canChoose) {
                    onChooseClasses();
                }
            }
        };

        nav.setLocation(name, listener);
        holder.tvClass.setOnClickListener(listener);
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Load-more asks for more products with reload false, which renderProducts then appends.
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptrHome.enableLoading();

        // A refresh that the frame reports as automatic only re-enables loading. Only other
        // refreshes send the four requests, including getData(true) for a reload.
        if (!frame.isAutoRefresh()) {
            presenter.getAds();
            presenter.getNotices();

            presenter.getData(true);

            presenter.getClasses();
        }
    }

    private void onChooseClasses() {
        // Does nothing until the presenter holds the owned class list, which is requested on each
        // non-automatic refresh.
        if (presenter.getOwnedClasses() != null) {
            PopMenu menu = new PopMenu(getActivity(), new PopMenu.Callback() {
                @Override
                public void onChoose(int position, MenuItem item) {
                    presenter.chooseClass(position, item.getId(), item.getMenu());
                    // Re-renders with canChoose true so the nav and the header label stay tappable
                    // for the next switch.
                    renderChosenClass(item.getMenu(), true);
                }

                @Override
                public void onDismiss() {

                }
            });
            menu.setMenu(DataMapper.classToMenu(presenter.getOwnedClasses()));
            menu.showInCenter(nav);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the header's own bindings, because the fragment's binder covers only nav and
        // ptrHome.
        holder.unBind();
    }


    /**
     * A non-static inner class, so its click handlers can call the fragment's startActivity and
     * getActivity directly.
     */
    class ViewHolder extends BaseInnerViewHolder {
        @Bind(R.id.tv_notification)
        TextView tvNotification;
        @Bind(R.id.tv_class)
        TextView tvClass;
        @Bind(R.id.v_ad)
        AdView vAd;

        ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.monitor)
        public void toMonitor() {
            // Each shortcut except the notice ones opens only when the teacher authority check
            // passes; otherwise the tap does nothing here.
            if (AuthorityContext.get().checkTeacherAuthority()) {
                startActivity(MonitorActivity.getLaunchIntent(getActivity()));
            }
        }

        @OnClick(R.id.timetable)
        public void toTimetable() {
            if (AuthorityContext.get().checkTeacherAuthority()) {
                startActivity(TimetableActivity.getLaunchIntent(getContext()));
            }
        }

        @OnClick(R.id.homework)
        public void toHomework() {
            if (AuthorityContext.get().checkTeacherAuthority()) {
                // The homework, leave, attendance and registration shortcuts open the same
                // placeholder screen and differ only in the title string they pass.
                startActivity(DevelopingActivity.getLaunchIntent(getContext(), "作业管理"));
            }
        }

        @OnClick(R.id.vacate)
        public void toVacate() {
            if (AuthorityContext.get().checkTeacherAuthority()) {
                startActivity(DevelopingActivity.getLaunchIntent(getContext(), "请假管理"));
            }
        }

        @OnClick({R.id.tv_more, R.id.notice})
        public void toMoreNotice() {
            // Notices open without any authority check, whether tapped from the more label or from
            // the notice row.
            startActivity(NoticeActivity.getLaunchIntent(getActivity()));
        }

        @OnClick(R.id.attendance)
        public void toAttendance() {
            if (AuthorityContext.get().checkTeacherAuthority()) {
                startActivity(DevelopingActivity.getLaunchIntent(getContext(), "考勤管理"));
            }
        }

        @OnClick(R.id.registration)
        public void toRegistration() {
            if (AuthorityContext.get().checkTeacherAuthority()) {
                startActivity(DevelopingActivity.getLaunchIntent(getContext(), "报名管理"));
            }
        }
    }
}
