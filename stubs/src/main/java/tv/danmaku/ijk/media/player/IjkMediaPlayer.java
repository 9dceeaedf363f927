package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.util.Map;

/**
 * Stand-in for ijkplayer's native video engine, with only the members the served
 * jiecaovideoplayer calls. A video engine is a device: this one decodes nothing. It keeps the data
 * source, reports itself prepared when asked to prepare, plays and pauses a video of no length and
 * no picture (size 0 x 0), and reports a seek as done. It never reports buffering, a size, info,
 * an error or the end.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private String dataSource;
    private boolean playing;
    private long position;
    private OnPreparedListener onPreparedListener;
    private OnSeekCompleteListener onSeekCompleteListener;

    public IjkMediaPlayer() {
    }

    public void setDataSource(String path, Map<String, String> headers) {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    /** No decoding to wait for: reports prepared at once. */
    public void prepareAsync() {
        // Called before this returns, unlike ijkplayer, which reports prepared later through its
        // event handler.
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        position = msec;
        // Also reported before returning, whereas ijkplayer reports a finished seek later.
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(this);
        }
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public void reset() {
        dataSource = null;
        playing = false;
        position = 0;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onSeekCompleteListener = null;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    // Nothing is ever reported to the following listeners.
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    // No picture is drawn and no sound is played, so these settings change nothing.
    public void setSurface(Surface surface) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setLooping(boolean looping) {
    }

    public void setOption(int category, String name, long value) {
    }
}
