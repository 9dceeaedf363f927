package com.corelibs.utils;

import android.content.Context;

/**
 * Stands in for the outside com.corelibs framework: dp to pixels.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
