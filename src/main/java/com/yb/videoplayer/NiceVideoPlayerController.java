/*
 * The base for overlays placed over a player. The player binds itself with setNiceVideoPlayer and
 * then pushes state and mode changes into the abstract callbacks. A single Runnable reposts itself
 * on this view's queue every PROGRESS_INTERVAL ms, calling updateProgress each time until
 * cancelUpdateProgressTimer removes it. onClickType sends button clicks back to the player, which
 * forwards them to its listener.
 */
package com.yb.videoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 控制器基类：播放器在状态或模式变化时通知它，它按需定时刷新进度
 */
public abstract class NiceVideoPlayerController extends FrameLayout {
    private static final long PROGRESS_INTERVAL = 1000;

    protected INiceVideoPlayer mNiceVideoPlayer;

    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The repost happens after the update, so the first update runs at once and a slow
            // update pushes the next one later.
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /**
     * @param playState VideoPlayerStatus.Player中的状态
     */
    public abstract void onPlayStateChanged(int playState);

    /**
     * @param playMode VideoPlayerStatus.Mode中的模式
     */
    public abstract void onPlayModeChanged(int playMode);

    /**
     * 播放器释放后把控制器恢复到初始界面
     */
    public abstract void reset();

    /**
     * 刷新进度，每秒一次
     */
    protected abstract void updateProgress();

    protected void startUpdateProgressTimer() {
        // Cancelling before posting keeps at most one chain of the Runnable queued, so repeated
        // starts do not speed up the updates.
        cancelUpdateProgressTimer();
        post(mUpdateProgress);
    }

    protected void cancelUpdateProgressTimer() {
        removeCallbacks(mUpdateProgress);
    }

    /**
     * 把按钮点击交给播放器的监听者
     */
    protected void onClickType(@VideoPlayerStatus.Click.Type int type) {
        // Clicks made before a player is bound are ignored.
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.onPlayStateClick(type);
        }
    }
}
