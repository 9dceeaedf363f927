package com.bm.ischool.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.ischool.R;

/**
 * Title bar of every screen: the back button on the left, the title in the middle and an optional
 * right icon and right text. The back button finishes the hosting Activity unless a listener
 * replaces that. The left icon takes the back button's place, so showBack and hideBack show and
 * hide it as well; the location label sits beside it and the search box fills the middle.
 */
public class NavBar extends RelativeLayout {
    private ImageView ivBack;
    private TextView tvLocation;
    private TextView tvTitle;
    private TextView tvSearch;
    private TextView tvRightText;
    private ImageView ivRightIcon;

    /**
     * Only the XML constructor exists, so this view must be declared in a layout. A background set
     * there wins over the default bar colour.
     */
    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated into this view and attached, so the findViewById calls below find the children.
        LayoutInflater.from(getContext()).inflate(R.layout.w_nav_bar, this);
        // Checked after inflation: a background from the XML attributes is already set by the
        // super constructor, and only its absence gets the default.
        if (getBackground() == null) {
            setBackgroundResource(R.color.w_nav_bg);
        }
        ivBack = (ImageView) findViewById(R.id.w_nav_back);
        tvLocation = (TextView) findViewById(R.id.w_nav_location);
        tvTitle = (TextView) findViewById(R.id.w_nav_title);
        tvSearch = (TextView) findViewById(R.id.w_nav_search);
        tvRightText = (TextView) findViewById(R.id.w_nav_right_text);
        ivRightIcon = (ImageView) findViewById(R.id.w_nav_right_icon);
        // The default back action. setOnBackClickedListener and showLeftIcon replace it.
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is inflated in an Activity's layout, so its context is that Activity.
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void hideTitle() {
        tvTitle.setVisibility(GONE);
    }

    public void showBack() {
        ivBack.setVisibility(VISIBLE);
    }

    public void hideBack() {
        ivBack.setVisibility(GONE);
    }

    /**
     * Replaces the default finish, so the listener decides whether the screen closes.
     */
    public void setOnBackClickedListener(OnClickListener listener) {
        // A null listener drops the default finish too, leaving a back button that does nothing.
        ivBack.setOnClickListener(listener);
    }

    /**
     * Puts the icon and listener in the back button's place; hideBack hides it again.
     */
    public void showLeftIcon(int resId, OnClickListener listener) {
        // The same view is the back button, so after hideBack a later showBack shows this icon,
        // not the original arrow.
        ivBack.setImageResource(resId);
        // This replaces the default finish, and showBack does not bring it back.
        ivBack.setOnClickListener(listener);
        ivBack.setVisibility(VISIBLE);
    }

    public void showRightIcon(int resId, OnClickListener listener) {
        ivRightIcon.setImageResource(resId);
        ivRightIcon.setOnClickListener(listener);
        ivRightIcon.setVisibility(VISIBLE);
    }

    /**
     * Shows the right icon again with the image and listener it was given before.
     */
    public void showRightIcon() {
        ivRightIcon.setVisibility(VISIBLE);
    }

    public void hideRightIcon() {
        ivRightIcon.setVisibility(GONE);
    }

    public void showRightText(int resId, OnClickListener listener) {
        tvRightText.setText(resId);
        tvRightText.setOnClickListener(listener);
        tvRightText.setVisibility(VISIBLE);
    }

    /**
     * Shows a search box between the left and the right parts; a tap on it goes to the listener.
     */
    public void showSearch(OnClickListener listener) {
        tvSearch.setOnClickListener(listener);
        tvSearch.setVisibility(VISIBLE);
    }

    /**
     * Shows the text on the left, beside the back button, as a label the listener handles.
     */
    public void setLocation(String text, OnClickListener listener) {
        tvLocation.setText(text);
        tvLocation.setOnClickListener(listener);
        tvLocation.setVisibility(VISIBLE);
    }

    /**
     * Position of the right icon's top-left corner on screen, as getLocationOnScreen gives it.
     */
    public int[] getRightIconLocation() {
        int[] location = new int[2];
        // A fresh array on every call, so a caller may keep it.
        ivRightIcon.getLocationOnScreen(location);
        return location;
    }
}
