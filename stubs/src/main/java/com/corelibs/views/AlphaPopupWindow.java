package com.corelibs.views;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Stands in for the outside com.corelibs framework: a PopupWindow that dims the activity behind
 * it while it is shown.
 */
public class AlphaPopupWindow extends PopupWindow {

    private static final float DIM_ALPHA = 0.5f;

    private final Activity activity;

    public AlphaPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(DIM_ALPHA);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
