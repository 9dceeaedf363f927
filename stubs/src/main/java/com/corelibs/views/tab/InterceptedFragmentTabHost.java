package com.corelibs.views.tab;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * Stands in for the outside com.corelibs framework: the support FragmentTabHost that TabNavigator
 * fills. Its layout: this host (@android:id/tabhost) holding a vertical LinearLayout with the
 * fragment container, a zero-size @android:id/tabcontent FrameLayout and the @android:id/tabs
 * TabWidget.
 */
public class InterceptedFragmentTabHost extends FragmentTabHost {

    public InterceptedFragmentTabHost(Context context) {
        super(context);
    }

    public InterceptedFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
