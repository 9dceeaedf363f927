/*
 * Plays a video full screen, taking its address and title from the launch intent and starting
 * playback as soon as the screen opens. All videos are released when the screen pauses, and its
 * own player is freed on destroy.
 */
package com.bm.ischool.tv;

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

/**
 * 视频播放页面
 */
public class VideoPlayActivity extends BaseActivity {

	@Bind(R.id.player)
	SimpleUiVideoPlayer player;

	public static Intent getLaunchIntent(Context context, String url, String title) {
		return new Intent(context, VideoPlayActivity.class)
				.putExtra("EXTRA_URL", url)
				.putExtra("EXTRA_TITLE", title);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_video_play;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		String url = getIntent().getStringExtra("EXTRA_URL");
		String title = getIntent().getStringExtra("EXTRA_TITLE");
		// Hides the status bar through the player view before playback is set up.
		setViewFullScreen();
		player.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_LIST, title);
        // Clicking the start button in code begins playback without waiting for the user to tap.
        player.startButton.performClick();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setViewFullScreen() {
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
		// The player is released and emptied before the field is nulled. super.onDestroy runs
		// last, so the view is still valid while it is torn down.
		player.release();
		player.removeAllViews();
		player = null;
		super.onDestroy();
	}
}
