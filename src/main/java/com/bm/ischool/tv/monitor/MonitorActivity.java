/*
 * Hosts the monitor screen: a nav bar, a two-entry HorizontalMenu and a ViewPager filled by
 * MonitorPagerAdapter. Choosing a menu entry moves the pager to the page at the same position.
 */
package com.bm.ischool.tv.monitor;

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

/**
 * 监控
 */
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
        initMenu();
        vp.setAdapter(new MonitorPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * This screen loads no data itself, so BaseActivity receives no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Builds two menu items with ids 0 and 1. Each getName call looks up the string resource
     * instead of storing the text.
     */
    private void initMenu() {
        final List<HorizontalMenu.Menu> data = new ArrayList<>();
        data.add(new HorizontalMenu.Menu(){
            @Override
            public long getId() {
                return 0;
            }

            @Override
            public String getName() {
                return getString(R.string.monitor_tab1);
            }
        });
        data.add(new HorizontalMenu.Menu() {
            @Override
            public long getId() {
                return 1;
            }

            @Override
            public String getName() {
                return getString(R.string.monitor_tab2);
            }
        });
        menu.setMenu(data);
        menu.setCallBack(new HorizontalMenu.CallBack() {
            @Override
            public void onCall(HorizontalMenu menu, int itemPosition, long id) {
                // The callback uses the item's position, not its id, so the menu order must match
                // MonitorPagerAdapter's page order. Tapping the second item (position 1) shows
                // page 1.
                vp.setCurrentItem(itemPosition);
            }
        });
    }
}
