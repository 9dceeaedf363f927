/*
 * Shows one class video. A presenter fetches it and calls renderVideo, which fills in the title,
 * the teacher, the price or free label, an HTML synopsis and the player. The screen is opened
 * either with a numeric id or with a whole ClassVideo, and the presenter reads these back through
 * getId and getVideo. Playback stops on pause, back presses go to the player first, and onDestroy
 * releases the player and web view before the activity is torn down.
 */
package com.bm.ischool.phone.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.ClassVideo;
import com.bm.ischool.presenter.ClassVideoDetailPresenter;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.ClassVideoDetailView;
import com.bm.ischool.widget.ConfiguredWebView;
import com.bm.ischool.widget.NavBar;
import com.bumptech.glide.Glide;
import com.corelibs.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ClassVideoDetailActivity extends BaseActivity<ClassVideoDetailView, ClassVideoDetailPresenter> implements ClassVideoDetailView {
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.player)
    JCVideoPlayerStandard player;
    @Bind(R.id.tv_video_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_free)
    TextView tvFree;
    @Bind(R.id.tv_profile)
    ConfiguredWebView web;

    public static Intent getLaunchIntent(Context context, long videoId) {
        return new Intent(context, ClassVideoDetailActivity.class).putExtra("EXTRA_VIDEO_ID", videoId);
    }

    public static Intent getLaunchIntent(Context context, ClassVideo video) {
        return new Intent(context, ClassVideoDetailActivity.class).putExtra("EXTRA_VIDEO", video);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_class_video_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.vd);
    }

    @Override
    protected ClassVideoDetailPresenter createPresenter() {
        return new ClassVideoDetailPresenter();
    }

    /**
     * Returns 0 when the intent carried no EXTRA_VIDEO_ID, as with a launch by ClassVideo.
     */
    @Override
    public long getId() {
        return getIntent().getLongExtra("EXTRA_VIDEO_ID", 0);
    }

    /**
     * Returns null when the screen was launched with an id rather than a ClassVideo.
     */
    @Override
    public ClassVideo getVideo() {
        return (ClassVideo) getIntent().getSerializableExtra("EXTRA_VIDEO");
    }

    @Override
    public void renderVideo(ClassVideo video) {
        tvTitle.setText(video.title);
        tvName.setText(video.teacher);
        tvPrice.setText(String.format(getString(R.string.rmb_yuan), video.price));
        // The price and free labels are shown one at a time. A free video hides tvPrice and shows
        // tvFree, and any other video shows only the price.
        tvPrice.setVisibility(video.isFree() ? View.GONE : View.VISIBLE);
        tvFree.setVisibility(video.isFree() ? View.VISIBLE : View.GONE);

        web.loadHtml(video.synopsis);
        // SCREEN_LAYOUT_LIST sets the player's inline layout mode, and the video title is passed
        // along with the url.
        player.setUp(video.url
                , JCVideoPlayer.SCREEN_LAYOUT_LIST
                , video.title);
        player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(this).load(ImageUrl.convert(video.avatar)).into(player.thumbImageView);
    }

    /**
     * JCVideoPlayer.backPress returns true when the player used the press itself, for example to
     * leave full screen. Only otherwise does the activity handle back.
     */
    @Override
    public void onBackPressed() {
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Any video still playing is released once the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * The player and web view are released before super.onDestroy. The web view is removed from
     * its parent before it is destroyed.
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
