/*
 * Plays one monitoring video. The launch intent carries a MonitorInfo and an optional
 * show-progress flag. init fills the school and class labels from saved data, sets up the player
 * with the info's url and name, and starts playback at once. Back presses go to JCVideoPlayer
 * first, onPause releases every video, and onDestroy releases this player.
 */
package com.bm.ischool.phone.monitor;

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

public class MonitorDetailActivity extends BaseActivity {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.player)
    SimpleUiVideoPlayer player;

    /**
     * Adds the progress flag; when the other overload is used, init reads false.
     */
    public static Intent getLaunchIntent(Context context, MonitorInfo info, boolean showProgress) {
        return getLaunchIntent(context, info).putExtra("EXTRA_SHOW_PROGRESS", showProgress);
    }

    public static Intent getLaunchIntent(Context context, MonitorInfo info) {
        // Despite its name, the EXTRA_VIDEO_ID key holds the whole serializable MonitorInfo, and
        // init reads it back under the same key.
        return new Intent(context, MonitorDetailActivity.class).putExtra("EXTRA_VIDEO_ID", info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_monitor_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle("监控详情");

        User user = UserHelper.getSavedUser();
        MonitorInfo info = (MonitorInfo) getIntent().getSerializableExtra("EXTRA_VIDEO_ID");

        tvSchool.setText(user.schoolName);
        // For teachers the class name comes from the SavedClass kept in preferences; for other
        // users it is built from the saved user's grade and classes.
        if (UserHelper.isTeacher()) {
            SavedClass aClass = PreferencesHelper.getData(SavedClass.class);
            tvClass.setText(aClass.name);
        } else {
            tvClass.setText(String.valueOf(user.grade + user.classes));
        }
        player.showProgress(getIntent().getBooleanExtra("EXTRA_SHOW_PROGRESS", false));
        player.setUp(info.url, JCVideoPlayer.SCREEN_LAYOUT_LIST, info.name);
        player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clicking the start button runs the same path as a user tap, so playback begins as soon
        // as the screen opens.
        player.startButton.performClick();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the back press itself; only otherwise
        // does the activity close.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing in onPause stops playback whenever the screen leaves the foreground.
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
