package com.corelibs.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stands in for the outside com.corelibs framework: toasts without a Context at hand, through the
 * application Context given to init.
 */
public class ToastMgr {

    private static Context context;

    public static void init(Context context) {
        ToastMgr.context = context.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
