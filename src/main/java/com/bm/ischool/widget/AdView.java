package com.bm.ischool.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Banner of images that turns to the next page by itself every few seconds and starts again after
 * the last. Each page shows the image at the url of its position; a tap reports the page's image
 * and position.
 */
public class AdView extends FrameLayout {
    /**
     * Time each page stays before the banner turns to the next one.
     */
    private static final long INTERVAL = 4000;

    private ViewPager pager;
    private List<String> ads;
    private OnAdClickedListener listener;

    private Runnable turn = new Runnable() {
        @Override
        public void run() {
            // The index wraps: with 3 pages, page 2 turns to page 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % ads.size());
            // The runnable posts itself again and keeps turning until removed.
            postDelayed(this, INTERVAL);
        }
    };

    /**
     * Only the XML constructor exists, so this view must be declared in a layout, which also gives
     * its height.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager fills the frame, so the layout's size is the banner's size.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one page per url, from the first page on. The urls must already be loadable, as
     * ListHelper.convert gives them. Turning pages starts when there is more than one.
     */
    public void setAds(List<String> ads) {
        this.ads = ads;
        pager.setAdapter(new AdAdapter());
        // Any pending turn is removed first, so calling setAds again does not double the speed.
        removeCallbacks(turn);
        // ads must not be null. With 0 or 1 pages nothing is posted, so turn never divides by a
        // size of 0.
        if (ads.size() > 1) {
            postDelayed(turn, INTERVAL);
        }
    }

    /**
     * The listener is read at tap time, so it may be set before or after setAds.
     */
    public void setOnAdClickedListener(OnAdClickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed before posting, so reattaching never leaves two turns running.
        removeCallbacks(turn);
        // ads is null until setAds has been called.
        if (ads != null && ads.size() > 1) {
            postDelayed(turn, INTERVAL);
        }
    }

    /**
     * Stops turning pages while the banner is off the window, so a closed screen leaves nothing
     * running.
     */
    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private class AdAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ads.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new view is made for each page; destroyItem removes it again.
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the page's index in the list given to setAds.
                        listener.onAdClicked(image, position);
                    }
                }
            });
            Glide.with(getContext()).load(ads.get(position)).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * An ad that has an image to show in the banner.
     */
    public interface IAd {
        String getImage();
    }

    public interface OnAdClickedListener {
        void onAdClicked(ImageView v, int position);
    }
}
