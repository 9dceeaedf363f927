/*
 * Shows one video fetched by id. The presenter reads getId, loads the data and calls renderVideo,
 * which fills in the title, the name, the formatted time, the HTML profile and the player with its
 * thumbnail. Back presses are offered to the player first, and playback is released on pause.
 * onDestroy frees the player and web view before the activity is torn down.
 */
package com.bm.ischool.phone.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.Video;
import com.bm.ischool.presenter.VideoDetailPresenter;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.VideoDetailView;
import com.bm.ischool.widget.ConfiguredWebView;
import com.bm.ischool.widget.NavBar;
import com.bumptech.glide.Glide;
import com.corelibs.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoDetailActivity extends BaseActivity<VideoDetailView, VideoDetailPresenter> implements VideoDetailView {
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.player)
    JCVideoPlayerStandard player;
    @Bind(R.id.tv_video_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_profile)
    ConfiguredWebView web;

    public static Intent getLaunchIntent(Context context, long videoId) {
        return new Intent(context, VideoDetailActivity.class).putExtra("EXTRA_VIDEO_ID", videoId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_video_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.vd);
    }

    @Override
    protected VideoDetailPresenter createPresenter() {
        return new VideoDetailPresenter();
    }

    /**
     * Returns 0 when the intent has no EXTRA_VIDEO_ID.
     */
    @Override
    public long getId() {
        return getIntent().getLongExtra("EXTRA_VIDEO_ID", 0);
    }

    @Override
    public void renderVideo(Video video) {
        tvTitle.setText(video.title);
        tvName.setText(video.name);
        // vd_time is a format string, and its placeholder receives video.time.
        tvTime.setText(String.format(getString(R.string.vd_time), video.time));

        web.loadHtml(video.profile);
        player.setUp(video.url
                , JCVideoPlayer.SCREEN_LAYOUT_LIST
                , video.title);
        player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Glide.with(this) ties the thumbnail load to this activity's lifecycle.
        Glide.with(this).load(ImageUrl.convert(video.thumb)).into(player.thumbImageView);
    }

    /**
     * Back goes to the activity only when JCVideoPlayer.backPress did not consume it, for example
     * to leave full screen.
     */
    @Override
    public void onBackPressed() {
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * The web view is removed from its parent before it is destroyed, and both views are dropped
     * before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        player.release();
        player.removeAllViews();
        player = null;

        if (web != null) {
            web.detach();
            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            web = null;
        }

        super.onDestroy();
    }
}
