/*
 * Plays one monitor video stream, with the school and class shown above it. The MonitorInfo passed
 * in the intent supplies the stream url and title. init configures the player and starts playback
 * at once. onBackPressed, onPause and onDestroy hand control to the JCVideoPlayer library so
 * playback stops and the player is released with the screen.
 */
package com.bm.ischool.tv.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.MonitorInfo;
import com.bm.ischool.model.bean.SavedClass;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.SimpleUiVideoPlayer;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.PreferencesHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 监控详情
 */
public class MonitorDetailActivity extends BaseActivity {

    /**
     * Despite its name, this key carries the whole MonitorInfo object, not an id.
     */
    private static final String EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID";
    private static final String EXTRA_SHOW_PROGRESS = "EXTRA_SHOW_PROGRESS";

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.player)
    SimpleUiVideoPlayer player;

    /**
     * Adds the progress flag on top of the two-argument form. Callers of that form get false when
     * init reads the flag.
     */
    public static Intent getLaunchIntent(Context context, MonitorInfo monitorInfo, boolean showProgress) {
        Intent intent = getLaunchIntent(context, monitorInfo);
        intent.putExtra(EXTRA_SHOW_PROGRESS, showProgress);
        return intent;
    }

    public static Intent getLaunchIntent(Context context, MonitorInfo monitorInfo) {
        Intent intent = new Intent(context, MonitorDetailActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, monitorInfo);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_monitor_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle("监控详情");
        User user = UserHelper.getSavedUser();
        // Read back with getSerializableExtra, so the MonitorInfo put by getLaunchIntent must be
        // Serializable.
        MonitorInfo monitorInfo = (MonitorInfo) getIntent().getSerializableExtra(EXTRA_VIDEO_ID);
        tvSchool.setText(user.schoolName);
        // Teachers see the class saved in preferences; other users see text built from their own
        // grade and classes fields.
        if (UserHelper.isTeacher()) {
            SavedClass savedClass = PreferencesHelper.getData(SavedClass.class);
            tvClass.setText(savedClass.name);
        } else {
            tvClass.setText(String.valueOf(user.grade + user.classes));
        }
        player.showProgress(getIntent().getBooleanExtra(EXTRA_SHOW_PROGRESS, false));
        player.setUp(monitorInfo.url, JCVideoPlayer.SCREEN_LAYOUT_LIST, monitorInfo.name);
        player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Simulates a tap on the start button so the video begins without the user pressing play.
        player.startButton.performClick();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // If the player library reports that it handled the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video the library tracks, so the stream stops whenever this screen is
        // paused.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // The player is released and emptied before super.onDestroy runs.
        player.release();
        player.removeAllViews();
        player = null;
        super.onDestroy();
    }
}
