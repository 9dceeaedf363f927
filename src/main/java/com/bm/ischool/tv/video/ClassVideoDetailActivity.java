/*
 * Shows one class video: its title, teacher, price or free label, HTML synopsis and an embedded
 * player with a thumbnail. Callers start it with one of two launch intents, one carrying only an
 * id and one carrying a whole ClassVideo. getId and getVideo expose those extras to the presenter
 * from createPresenter, which answers through renderVideo. Playback is released whenever the
 * activity pauses. onDestroy tears down the player and the web view before the base class runs.
 */
package com.bm.ischool.tv.video;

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
    @Bind(R.id.player)
    JCVideoPlayerStandard player;

    /**
     * Only EXTRA_VIDEO_ID is set, so getVideo returns null for intents built here.
     */
    public static Intent getLaunchIntent(Context context, long videoId) {
        return new Intent(context, ClassVideoDetailActivity.class).putExtra("EXTRA_VIDEO_ID", videoId);
    }

    /**
     * Only EXTRA_VIDEO is set, so getId falls back to 0 for intents built here.
     */
    public static Intent getLaunchIntent(Context context, ClassVideo bean) {
        return new Intent(context, ClassVideoDetailActivity.class).putExtra("EXTRA_VIDEO", bean);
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

    @Override
    public long getId() {
        // Returns 0 when the intent has no id, for example when the activity was started with a
        // bean.
        return getIntent().getLongExtra("EXTRA_VIDEO_ID", 0L);
    }

    @Override
    public ClassVideo getVideo() {
        return (ClassVideo) getIntent().getSerializableExtra("EXTRA_VIDEO");
    }

    @Override
    public void renderVideo(ClassVideo video) {
        tvTitle.setText(video.title);
        tvName.setText(video.teacher);
        // The rmb_yuan resource is used as a String.format pattern, so it needs a placeholder
        // matching the type of price.
        tvPrice.setText(String.format(getString(R.string.rmb_yuan), video.price));
        // Exactly one of the price and the free label is visible, and both follow the same
        // isFree() result.
        tvPrice.setVisibility(video.isFree() ? View.GONE : View.VISIBLE);
        tvFree.setVisibility(video.isFree() ? View.VISIBLE : View.GONE);
        web.loadHtml(video.synopsis);

        // The player gets the stream URL in list layout with the title as its caption; the
        // thumbnail goes into the player's own thumbImageView.
        player.setUp(video.url, JCVideoPlayer.SCREEN_LAYOUT_LIST, video.title);
        player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .load(ImageUrl.convert(video.avatar))
                .into(player.thumbImageView);
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first. The activity only closes when backPress() reports
        // that the player did not consume it.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause(), so every player stops whenever this screen leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // The player is released and emptied before its reference is dropped.
        player.release();
        player.removeAllViews();
        player = null;

        if (web != null) {
            // The WebView is removed from its parent before destroy(), which Android requires. The
            // null check guards against a web field that is already cleared.
            web.detach();
            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            web = null;
        }

        // The base class is destroyed last, after this activity's own views are torn down.
        super.onDestroy();
    }
}
