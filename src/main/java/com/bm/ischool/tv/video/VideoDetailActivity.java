/*
 * Shows one video by the id in its launch intent: its title, author name, formatted time, HTML
 * profile and a player with a thumbnail. getId gives the presenter from createPresenter that id,
 * and the presenter answers through renderVideo. Playback stops on pause. onDestroy frees the
 * player and the web view before calling the base class.
 */
package com.bm.ischool.tv.video;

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
    @Bind(R.id.tv_video_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_profile)
    ConfiguredWebView web;
    @Bind(R.id.player)
    JCVideoPlayerStandard player;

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

    @Override
    public long getId() {
        // Returns 0 when the intent was built without getLaunchIntent or has no id.
        return getIntent().getLongExtra("EXTRA_VIDEO_ID", 0L);
    }

    @Override
    public void renderVideo(Video video) {
        tvTitle.setText(video.title);
        tvName.setText(video.name);
        // vd_time is a format pattern whose placeholder must match the type of video.time.
        tvTime.setText(String.format(getString(R.string.vd_time), video.time));
        web.loadHtml(video.profile);

        // The player is set up in list layout with the title as its caption; the thumb URL goes
        // through ImageUrl.convert before Glide loads it.
        player.setUp(video.url, JCVideoPlayer.SCREEN_LAYOUT_LIST, video.title);
        player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .load(ImageUrl.convert(video.thumb))
                .into(player.thumbImageView);
    }

    @Override
    public void onBackPressed() {
        // The player may consume the back press; the activity only finishes when it does not.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player each time the screen is paused, not only when it is destroyed.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        player.release();
        player.removeAllViews();
        player = null;

        if (web != null) {
            // The web view is detached and removed from its parent before destroy(), as Android
            // requires. It is then nulled so later access does not reach a destroyed view.
            web.detach();
            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            web = null;
        }

        super.onDestroy();
    }
}
