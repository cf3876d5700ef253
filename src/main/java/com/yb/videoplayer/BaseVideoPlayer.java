/*
 * Holds the shared half of a video player view: a black container that carries the picture and a
 * swappable controller, the current play state and display mode, the source URL and headers, and a
 * single listener. Playback itself is left to subclasses, which report progress through
 * setPlayState; setPlayState stores each state and then tells the controller and the listener.
 * Full screen works by moving the same container between this view and the Activity's content
 * view, so the controller travels with the picture. release saves the position, leaves full screen
 * and tiny window, releases the player and then resets the controller, in that order.
 */
package com.yb.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * 播放器基类：容器、控制器、监听、状态、全屏，具体播放由子类完成
 */
public abstract class BaseVideoPlayer extends FrameLayout implements INiceVideoPlayer {
    /**
     * 调用方最后一次要求的动作（开始或暂停），播放器准备好时按它决定是否播放
     */
    protected static final int doStarePlayer = 1;
    protected static final int doPausePlayer = 2;
    protected int doPlayerState = doStarePlayer;

    protected Context mContext;
    /**
     * Stays null until initAudioManager runs, so it also marks that audio focus has already been
     * requested.
     */
    protected AudioManager mAudioManager;
    /**
     * 放视频画面和控制器的容器，全屏时移到Activity的内容区
     */
    protected FrameLayout mContainer;
    /**
     * Null until setController; every use outside setController checks for null first.
     */
    protected NiceVideoPlayerController mController;
    /**
     * Also the key under which release stores the play position.
     */
    protected String mUrl;
    protected Map<String, String> mHeaders;
    /**
     * Within this class only setPlayState writes it, so the controller and listener hear of every
     * change made here.
     */
    protected int mCurrentState = VideoPlayerStatus.Player.STATE_IDLE;
    /**
     * Written only through setPlayMode, which tells the controller of each change.
     */
    protected int mCurrentMode = VideoPlayerStatus.Mode.MODE_NORMAL;
    /**
     * 是否从上一次的位置继续播放，默认是
     */
    protected boolean continueFromLastPosition = true;
    private NicePlayerListener mListener;

    public BaseVideoPlayer(Context context) {
        this(context, null);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Created once and filled to the player's size; full screen moves this container rather
        // than the player view itself.
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(Color.BLACK);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setUrl(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    @Override
    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setController(NiceVideoPlayerController controller) {
        // Detaches the previous controller so only one controller sits in the container.
        mContainer.removeView(mController);
        mController = controller;
        // The new controller is reset and linked to this player before it is added, so it is shown
        // from its reset state.
        mController.reset();
        mController.setNiceVideoPlayer(this);
        mContainer.addView(mController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置监听，替换之前的监听
     */
    public void addListener(NicePlayerListener listener) {
        // One slot only: a second call drops the first listener, and passing null silences both
        // callbacks below.
        mListener = listener;
    }

    @Override
    public void onPlayStateClick(int type) {
        // Only the listener hears the click type; the controller is not told.
        if (mListener != null) {
            mListener.onPlayStateClick(type);
        }
    }

    @Override
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        // Only stored here; this class never reads the flag itself.
        this.continueFromLastPosition = continueFromLastPosition;
    }

    /**
     * 改变状态并通知控制器和监听
     */
    protected void setPlayState(int playState) {
        // The state is assigned before the callbacks, so a controller or listener that calls
        // isPlaying and the like from its callback sees the new state.
        mCurrentState = playState;
        if (mController != null) {
            mController.onPlayStateChanged(playState);
        }
        if (mListener != null) {
            mListener.onPlayStateChanged(playState);
        }
    }

    protected void initAudioManager() {
        if (mAudioManager == null) {
            // The application context is used, so the service is not tied to the Activity that
            // holds the player.
            mAudioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Only the first call reaches this; later calls do nothing.
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * 缓冲百分比，不提供的播放器为0
     */
    @Override
    public int getBufferPercentage() {
        // Always 0 here; a subclass whose engine reports buffering overrides it.
        return 0;
    }

    @Override
    public boolean isIdle() {
        // Each state query compares mCurrentState with one constant, so isPlaying is false while
        // buffering, since buffering-while-playing and buffering-while-paused are separate states.
        return mCurrentState == VideoPlayerStatus.Player.STATE_IDLE;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == VideoPlayerStatus.Player.STATE_PREPARING;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == VideoPlayerStatus.Player.STATE_PREPARED;
    }

    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == VideoPlayerStatus.Player.STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == VideoPlayerStatus.Player.STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == VideoPlayerStatus.Player.STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == VideoPlayerStatus.Player.STATE_PAUSED;
    }

    @Override
    public boolean isError() {
        return mCurrentState == VideoPlayerStatus.Player.STATE_ERROR;
    }

    @Override
    public boolean isCompleted() {
        return mCurrentState == VideoPlayerStatus.Player.STATE_COMPLETED;
    }

    @Override
    public boolean isFullScreen() {
        // The mode queries read mCurrentMode the same way.
        return mCurrentMode == VideoPlayerStatus.Mode.MODE_FULL_SCREEN;
    }

    @Override
    public boolean isTinyWindow() {
        return mCurrentMode == VideoPlayerStatus.Mode.MODE_TINY_WINDOW;
    }

    @Override
    public boolean isNormal() {
        return mCurrentMode == VideoPlayerStatus.Mode.MODE_NORMAL;
    }

    /**
     * 横屏，把容器移到Activity的内容区铺满
     */
    @Override
    public void enterFullScreen() {
        Activity activity = NiceUtil.scanForActivity(mContext);
        // Nothing changes when already full screen or when no Activity is found behind the
        // context.
        if (mCurrentMode == VideoPlayerStatus.Mode.MODE_FULL_SCREEN || activity == null) return;
        NiceUtil.hideActionBar(mContext);
        NiceUtil.hideNavigation(mContext);
        // Bars are hidden before the rotation so the landscape layout is measured without them.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // A view can have only one parent, so the container must leave this player before the
        // content view takes it.
        removeView(mContainer);
        contentView.addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The mode is set last, after the container has moved, so the controller is told only once
        // the move is complete.
        setPlayMode(VideoPlayerStatus.Mode.MODE_FULL_SCREEN);
    }

    /**
     * 竖屏，把容器放回播放器
     */
    @Override
    public boolean exitFullScreen() {
        // Returns false without touching the window when not in full screen, which lets release
        // call it unconditionally.
        if (mCurrentMode != VideoPlayerStatus.Mode.MODE_FULL_SCREEN) return false;
        Activity activity = NiceUtil.scanForActivity(mContext);
        NiceUtil.showStatusAndNavigation(mContext);
        // Always portrait, not whatever orientation the Activity had before entering.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(mContainer);
        // Puts the container back into this player at full size, as in the constructor.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPlayMode(VideoPlayerStatus.Mode.MODE_NORMAL);
        return true;
    }

    /**
     * 没有进入小窗口的入口，只有模式为小窗口时才恢复普通模式
     */
    @Override
    public boolean exitTinyWindow() {
        if (mCurrentMode != VideoPlayerStatus.Mode.MODE_TINY_WINDOW) return false;
        setPlayMode(VideoPlayerStatus.Mode.MODE_NORMAL);
        return true;
    }

    /**
     * Mode changes go to the controller only, unlike state changes, which also reach the listener.
     */
    private void setPlayMode(int playMode) {
        mCurrentMode = playMode;
        if (mController != null) {
            mController.onPlayModeChanged(playMode);
        }
    }

    @Override
    public void release() {
        // 保存播放位置，播放完成的记为0
        if (isPlaying() || isBufferingPlaying() || isBufferingPaused() || isPaused()) {
            // Only states that have a position save one; idle, preparing, prepared and error leave
            // the earlier saved value as it was.
            NiceUtil.savePlayPosition(mContext, mUrl, getCurrentPosition());
        } else if (isCompleted()) {
            NiceUtil.savePlayPosition(mContext, mUrl, 0);
        }
        // Both exits are no-ops in other modes; running them first brings the container back into
        // this view before the player is released.
        exitFullScreen();
        exitTinyWindow();
        releasePlayer();
        if (mController != null) {
            // The controller is reset last, after the player is gone.
            mController.reset();
        }
    }
}
