/*
 * Video player that reuses the JCVideoPlayerStandard controls with a custom layout. It lets
 * callers hide the progress bar and the time labels.
 */
package com.bm.ischool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.bm.ischool.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class SimpleUiVideoPlayer extends JCVideoPlayerStandard {
    public SimpleUiVideoPlayer(Context context) {
        super(context);
    }

    public SimpleUiVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parent inflates this layout, so it must still contain the views the parent looks up,
     * such as progressBar and the two time labels.
     */
    @Override
    public int getLayoutId() {
        return R.layout.simple_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);

    }

    /**
     * Only false has an effect; passing true does not make the hidden views visible again.
     */
    public void showProgress(boolean show) {
        Log.e("aaaaaaaaa", show + "");
        if (!show) {
            progressBar.setVisibility(GONE);
            currentTimeTextView.setVisibility(GONE);
            totalTimeTextView.setVisibility(GONE);
        }

    }
}
