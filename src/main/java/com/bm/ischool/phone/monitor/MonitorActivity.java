/*
 * Shows a two-tab monitor screen, with a HorizontalMenu of two entries above a ViewPager whose
 * pages come from MonitorPagerAdapter. Choosing a menu entry moves the pager to the same position.
 * The screen has no presenter.
 */
package com.bm.ischool.phone.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.adapter.MonitorPagerAdapter;
import com.bm.ischool.widget.HorizontalMenu;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MonitorActivity extends BaseActivity {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.menu)
    HorizontalMenu menu;
    @Bind(R.id.vp)
    ViewPager vp;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MonitorActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_monitor;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.monitor);
        // The menu is filled before the pager gets its adapter.
        initMenu();
        vp.setAdapter(new MonitorPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The callback uses the menu position, not the id, so the order in which entries are added
     * must match the order of the pager's pages.
     */
    private void initMenu() {
        List<HorizontalMenu.Menu> menus = new ArrayList<>();
        menus.add(new HorizontalMenu.Menu() {
            @Override
            public long getId() {
                return 0;
            }

            @Override
            public String getName() {
                // The label is read from the activity's resources each time getName is called.
                return getString(R.string.monitor_tab1);
            }
        });
        menus.add(new HorizontalMenu.Menu() {
            @Override
            public long getId() {
                return 1;
            }

            @Override
            public String getName() {
                return getString(R.string.monitor_tab2);
            }
        });
        menu.setMenu(menus);
        menu.setCallBack(new HorizontalMenu.CallBack() {
            @Override
            public void onCall(HorizontalMenu menu, int position, long id) {
                // For example, tapping the second entry passes position 1 and shows page 1.
                vp.setCurrentItem(position);
            }
        });
    }
}
