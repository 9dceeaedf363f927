package com.corelibs.views.tab;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Stands in for the outside com.corelibs framework: fills a tab host from a TabNavigatorContent,
 * one tab per tag, each showing its fragment in the container.
 */
public class TabNavigator {

    public void setup(FragmentActivity activity, InterceptedFragmentTabHost host, TabNavigatorContent content,
                      FragmentManager manager, int containerId) {
        host.setup(activity, manager, containerId);
        String[] tags = content.getTabTags();
        Class[] fragments = content.getFragmentClasses();
        for (int i = 0; i < tags.length; i++) {
            host.addTab(host.newTabSpec(tags[i]).setIndicator(content.getTabView(i)), fragments[i], content.getArgs(i));
        }
    }

    public interface TabNavigatorContent {
        /** The tab's indicator view; the tab host attaches it. */
        View getTabView(int position);

        /** Arguments of the tab's fragment, or null. */
        Bundle getArgs(int position);

        Class[] getFragmentClasses();

        String[] getTabTags();
    }
}
