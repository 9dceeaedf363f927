package com.bm.ischool.util;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bm.ischool.widget.AddToCartAnimationView;

/**
 * Flies a copy of a product image from where it is shown to the cart icon, shrinking it on the
 * way.
 */
public class AddToCartAnimationHelper {

    private ImageView icon;
    private int[] targetLocation;
    private RelativeLayout parent;

    /**
     * @param icon           the product image to fly
     * @param targetLocation the cart icon's position on screen
     * @param parent         the layout the flying copy is added to while it moves
     */
    public static AddToCartAnimationHelper get(ImageView icon, int[] targetLocation, RelativeLayout parent) {
        // Built only through get, so all three fields are set before startUpAnimation.
        AddToCartAnimationHelper helper = new AddToCartAnimationHelper();
        helper.icon = icon;
        helper.targetLocation = targetLocation;
        helper.parent = parent;
        return helper;
    }

    /**
     * Starts the flight; the copy is removed and callback told once it has arrived.
     */
    public void startUpAnimation(final AddToCartAnimationView.Callback callback) {
        int[] from = new int[2];
        int[] origin = new int[2];
        // Both points are screen coordinates. Their difference places the copy inside parent. For
        // example, the icon at (300, 500) and parent at (0, 200) give margins of 300 and 300.
        icon.getLocationOnScreen(from);
        parent.getLocationOnScreen(origin);

        final AddToCartAnimationView flying = new AddToCartAnimationView(parent.getContext());
        flying.setImageDrawable(icon.getDrawable());
        flying.setScaleType(icon.getScaleType());
        // The copy has the icon's size, so it starts exactly over the original.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(icon.getWidth(), icon.getHeight());
        params.leftMargin = from[0] - origin[0];
        params.topMargin = from[1] - origin[1];
        parent.addView(flying, params);

        // from stays in screen coordinates, matching targetLocation.
        flying.fly(from, targetLocation, new AddToCartAnimationView.Callback() {
            @Override
            public void onAnimationEnd() {
                // The copy is gone before the caller hears of the end.
                parent.removeView(flying);
                callback.onAnimationEnd();
            }
        });
    }
}
