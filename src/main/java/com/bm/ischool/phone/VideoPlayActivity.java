/*
 * Plays one video from the URL and title extras packed by getLaunchIntent, starting it at once on
 * a full-screen view. Videos are released on each pause, and the player is torn down on destroy.
 */
package com.bm.ischool.phone;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.widget.SimpleUiVideoPlayer;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class VideoPlayActivity extends BaseActivity {

    @Bind(R.id.player)
    SimpleUiVideoPlayer player;

    public static Intent getLaunchIntent(Context context,String url,String title){
        return new Intent(context,VideoPlayActivity.class).putExtra("EXTRA_URL",url).putExtra("EXTRA_TITLE",title);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ac_video_play;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String url=getIntent().getStringExtra("EXTRA_URL");
        String title=getIntent().getStringExtra("EXTRA_TITLE");
        setViewFullScreen();
        player.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_LIST,title);
        // Clicking the start button in code begins playback with no user tap; it follows setUp, so
        // the player already has the URL and title.
        player.startButton.performClick();
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setViewFullScreen() {
        // Asks for the status bar to be hidden while the player view is shown.
        player.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy runs, and the field is then nulled so the
        // activity holds no player reference.
        player.release();
        player.removeAllViews();
        player=null;
        super.onDestroy();

    }
}
