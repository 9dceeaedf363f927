package com.bm.ischool.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bm.ischool.tv.monitor.MonitorFragment;
import com.bm.ischool.tv.monitor.PlaybackFragment;

/**
 * The monitor screen's two pages in the order of its tab menu: live monitors, then playbacks. Both
 * sets' MonitorActivity use it. The phone and tv monitor fragments behave the same and use the
 * same layouts, so the tv set's fragments serve both.
 */
public class MonitorPagerAdapter extends FragmentPagerAdapter {

    public MonitorPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 is playbacks. FragmentPagerAdapter calls this only when no
        // fragment exists yet for the position.
        return position == 0 ? new MonitorFragment() : new PlaybackFragment();
    }

    @Override
    public int getCount() {
        // Must match the number of tabs in the monitor menu.
        return 2;
    }
}
