/*
 * Draws and drives the player overlay: cover image, top and bottom bars, centre start button,
 * play/pause toggle, seek bar with time labels, loading spinner, and an error panel with retry.
 * The player calls onPlayStateChanged, onPlayModeChanged, reset and updateProgress, which switch
 * views on and off and keep the progress labels current. User taps go to onClick, which either
 * calls the player directly or reports a click type through onClickType so the hosting page
 * decides. topBottomVisible and the delayed mDismissTopBottom task together decide when the bars
 * show and when they hide themselves.
 */
package com.zalrelin.tv.video.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalrelin.tv.R;
import com.yb.videoplayer.NiceUtil;
import com.yb.videoplayer.NiceVideoPlayerController;
import com.yb.videoplayer.VideoPlayerStatus;

/**
 * 播放本地或网络视频的控制器：返回、播放/暂停、进度、全屏、错误提示与重试
 */
public class NormalVideoPlayerController extends NiceVideoPlayerController
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Milliseconds the bars stay up during playback before mDismissTopBottom hides them.
     */
    private static final long DISMISS_DELAY = 5000;

    /**
     * The protected views are reached by subclasses, which fill in the title and cover.
     */
    protected ImageView mImage;
    protected View mTop;
    protected TextView mTitle;
    protected View mBottom;
    private ImageView mCenterStart;
    private ImageView mRestartPause;
    private ProgressBar mLoading;
    private View mError;
    private TextView mErrorText;
    private TextView mPosition;
    private TextView mDuration;
    private SeekBar mSeek;
    /**
     * The last visibility the bars were set to. State callbacks pass it back into
     * setTopBottomVisible to re-arm or drop the auto-hide.
     */
    private boolean topBottomVisible;
    /**
     * A single shared instance, so removeCallbacks can cancel a pending hide before a new one is
     * posted.
     */
    private final Runnable mDismissTopBottom = () -> setTopBottomVisible(false);

    public NormalVideoPlayerController(Context context) {
        super(context);
        // The layout is inflated into this view itself, so every findViewById below, including
        // those in subclasses, finds views from this inflation.
        LayoutInflater.from(context).inflate(R.layout.player_video_controller, this, true);
        mImage = findViewById(R.id.player_image);
        mTop = findViewById(R.id.player_top);
        mTitle = findViewById(R.id.player_title);
        mBottom = findViewById(R.id.player_bottom);
        mCenterStart = findViewById(R.id.player_center_start);
        mRestartPause = findViewById(R.id.player_restart_pause);
        mLoading = findViewById(R.id.player_loading);
        mError = findViewById(R.id.player_error);
        mErrorText = findViewById(R.id.player_error_text);
        mPosition = findViewById(R.id.player_position);
        mDuration = findViewById(R.id.player_duration);
        mSeek = findViewById(R.id.player_seek);
        findViewById(R.id.player_back).setOnClickListener(this);
        findViewById(R.id.player_retry).setOnClickListener(this);
        findViewById(R.id.player_full_screen).setOnClickListener(this);
        mCenterStart.setOnClickListener(this);
        mRestartPause.setOnClickListener(this);
        mSeek.setOnSeekBarChangeListener(this);
        // A tap on the controller that no child handles reaches onClick with v == this and toggles
        // the bars.
        setOnClickListener(this);
    }

    /**
     * 显示错误文字并停在此处；空文字清除错误
     */
    public void setPlayError(String error) {
        // Null or "" clears only the error panel and leaves the other views as they are.
        if (TextUtils.isEmpty(error)) {
            mError.setVisibility(GONE);
            return;
        }
        mErrorText.setText(error);
        mError.setVisibility(VISIBLE);
        mCenterStart.setVisibility(GONE);
        mLoading.setVisibility(GONE);
        // The bars come up and stay up unless playback is running, in which case the auto-hide is
        // armed.
        setTopBottomVisible(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.player_back) {
            // In full screen, back first leaves full screen. Only in normal mode is the back click
            // passed up to the page.
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else {
                onClickType(VideoPlayerStatus.Click.TYPE_BACK);
            }
        } else if (id == R.id.player_retry) {
            // Retry hides the error and asks the page to start again, just as the first start
            // does.
            mError.setVisibility(GONE);
            onClickType(VideoPlayerStatus.Click.TYPE_START);
        } else if (id == R.id.player_center_start) {
            // While idle, the player is not started here. In any other state, for example after
            // completion, playback resumes through restart.
            if (mNiceVideoPlayer.isIdle()) {
                // 由页面决定能否播放（登录、流量提示等）
                onClickType(VideoPlayerStatus.Click.TYPE_START);
            } else {
                mNiceVideoPlayer.restart();
                onClickType(VideoPlayerStatus.Click.TYPE_RESUME);
            }
        } else if (id == R.id.player_restart_pause) {
            // Buffering counts with its owning state, so a tap during buffering still pauses or
            // resumes. In other states, such as idle, error or completed, the tap does nothing.
            if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {
                mNiceVideoPlayer.pause();
                onClickType(VideoPlayerStatus.Click.TYPE_PAUSE);
            } else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused()) {
                mNiceVideoPlayer.restart();
                onClickType(VideoPlayerStatus.Click.TYPE_RESUME);
            }
        } else if (id == R.id.player_full_screen) {
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else {
                mNiceVideoPlayer.enterFullScreen();
            }
        } else if (v == this && !mNiceVideoPlayer.isIdle() && !mNiceVideoPlayer.isError()) {
            setTopBottomVisible(!topBottomVisible);
        }
    }

    protected void setTopBottomVisible(boolean visible) {
        topBottomVisible = visible;
        mTop.setVisibility(visible ? VISIBLE : GONE);
        // The bottom bar needs a non-idle player, so before playback only the top bar can show.
        mBottom.setVisibility(visible && mNiceVideoPlayer != null && !mNiceVideoPlayer.isIdle() ? VISIBLE : GONE);
        // Removing any pending hide first keeps at most one queued. When playback is paused or
        // finished, none is reposted and the bars stay up.
        removeCallbacks(mDismissTopBottom);
        // 播放中显示5秒后自动隐藏
        if (visible && mNiceVideoPlayer != null && (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying())) {
            postDelayed(mDismissTopBottom, DISMISS_DELAY);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoPlayerStatus.Player.STATE_PREPARING:
                mImage.setVisibility(GONE);
                mError.setVisibility(GONE);
                mCenterStart.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            case VideoPlayerStatus.Player.STATE_PREPARED:
                startUpdateProgressTimer();
                break;
            case VideoPlayerStatus.Player.STATE_PLAYING:
                mLoading.setVisibility(GONE);
                mCenterStart.setVisibility(GONE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_pause);
                startUpdateProgressTimer();
                // Re-applying the current visibility arms the auto-hide now that playback is
                // running.
                setTopBottomVisible(topBottomVisible);
                break;
            case VideoPlayerStatus.Player.STATE_PAUSED:
                mLoading.setVisibility(GONE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_play);
                // Pausing shows the bars, and since playback has stopped they stay up with no
                // timer.
                setTopBottomVisible(true);
                break;
            case VideoPlayerStatus.Player.STATE_BUFFERING_PLAYING:
                mLoading.setVisibility(VISIBLE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case VideoPlayerStatus.Player.STATE_BUFFERING_PAUSED:
                mLoading.setVisibility(VISIBLE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_play);
                break;
            case VideoPlayerStatus.Player.STATE_ERROR:
                cancelUpdateProgressTimer();
                mLoading.setVisibility(GONE);
                mErrorText.setText(R.string.player_error);
                mError.setVisibility(VISIBLE);
                setTopBottomVisible(true);
                break;
            case VideoPlayerStatus.Player.STATE_COMPLETED:
                cancelUpdateProgressTimer();
                mLoading.setVisibility(GONE);
                mCenterStart.setVisibility(VISIBLE);
                setTopBottomVisible(true);
                break;
        }
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        setTopBottomVisible(topBottomVisible);
    }

    @Override
    public void reset() {
        cancelUpdateProgressTimer();
        removeCallbacks(mDismissTopBottom);
        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);
        mPosition.setText(NiceUtil.formatTime(0));
        mDuration.setText(NiceUtil.formatTime(0));
        mCenterStart.setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        mError.setVisibility(GONE);
        // The cover stays visible only if an image was loaded into it earlier.
        mImage.setVisibility(mImage.getDrawable() != null ? VISIBLE : GONE);
        // The bars are up after reset, and with the player idle only the top bar shows.
        setTopBottomVisible(true);
    }

    @Override
    protected void updateProgress() {
        long position = mNiceVideoPlayer.getCurrentPosition();
        long duration = mNiceVideoPlayer.getDuration();
        // The buffer percentage goes straight into the secondary progress, on the same 0 to 100
        // scale as the main progress.
        mSeek.setSecondaryProgress(mNiceVideoPlayer.getBufferPercentage());
        // Progress is a percentage of duration: 30000 ms into a 120000 ms video gives 25. A zero
        // or unknown duration stays at 0 instead of being divided by.
        mSeek.setProgress(duration > 0 ? (int) (100f * position / duration) : 0);
        mPosition.setText(NiceUtil.formatTime(position));
        mDuration.setText(NiceUtil.formatTime(duration));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No auto-hide happens while the user is dragging.
        removeCallbacks(mDismissTopBottom);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A paused player is restarted before seeking, so releasing the bar leaves playback
        // running.
        if (mNiceVideoPlayer.isBufferingPaused() || mNiceVideoPlayer.isPaused()) {
            mNiceVideoPlayer.restart();
        }
        // Converts the percentage back to a time: 25 on a 120000 ms video seeks to 30000 ms.
        mNiceVideoPlayer.seekTo(mNiceVideoPlayer.getDuration() * seekBar.getProgress() / 100);
        // Shows the bars again and re-arms the auto-hide if playback is running.
        setTopBottomVisible(true);
    }
}
