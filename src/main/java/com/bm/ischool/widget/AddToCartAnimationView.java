package com.bm.ischool.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.widget.ImageView;

/**
 * Image that flies to the cart: it moves its top-left corner from a start point to a target point,
 * shrinking toward that corner on the way, and then tells the callback.
 */
public class AddToCartAnimationView extends ImageView {

    public AddToCartAnimationView(Context context) {
        super(context);
    }

    /**
     * Runs the flight in 600 ms. The view must already be placed at from; it stays where it lands,
     * so the callback removes it. Both points are screen coordinates, as getLocationOnScreen gives
     * them.
     *
     * @param from the view's top-left corner where it starts
     * @param to   the target point, e.g. NavBar.getRightIconLocation()
     */
    public void fly(int[] from, int[] to, final Callback callback) {
        // A top-left pivot keeps that corner on its path while the view shrinks, so the corner
        // lands on to.
        setPivotX(0);
        setPivotY(0);
        // The translation is relative to where the view was placed. For example, from (300, 500)
        // to (900, 80) moves it 600 right and 420 up.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("translationX", 0, to[0] - from[0]),
                PropertyValuesHolder.ofFloat("translationY", 0, to[1] - from[1]),
                PropertyValuesHolder.ofFloat("scaleX", 1, 0.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1, 0.1f));
        // The move and the shrink to a tenth run together over this time.
        animator.setDuration(600);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs if the animator is cancelled, because cancel ends the animator as
                // well.
                callback.onAnimationEnd();
            }
        });
        animator.start();
    }

    public interface Callback {
        void onAnimationEnd();
    }
}
