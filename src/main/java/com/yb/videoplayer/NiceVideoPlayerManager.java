/*
 * Keeps one process-wide record of the active player and forwards pause, resume, release and
 * back-key handling to it. The only way to get it is the lazily created singleton from instance().
 * Players register through setCurrentNiceVideoPlayer, so later calls act on the most recently
 * registered one. Every forwarding method does nothing while no player is registered. The
 * autoPlayer and speaker flags are plain settings kept here for other code to read.
 */
package com.yb.videoplayer;

public class NiceVideoPlayerManager implements IVideoListHandle {
    private static NiceVideoPlayerManager sInstance;

    private INiceVideoPlayer mVideoPlayer;

    private boolean autoPlayer = true;

    private boolean speaker = true;

    /**
     * Marked synchronized so that two threads making the first call cannot each create an
     * instance.
     */
    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    private NiceVideoPlayerManager() {
    }

    public boolean isAutoPlayer() {
        return autoPlayer;
    }

    public void isAutoPlayer(boolean autoPlayer) {
        this.autoPlayer = autoPlayer;
    }

    public boolean isSpeaker() {
        return speaker;
    }

    public void setSpeaker(boolean speaker) {
        this.speaker = speaker;
    }

    @Override
    public INiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    @Override
    public void setCurrentNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        // Replacing the reference neither pauses nor releases the previous player; that stays the
        // caller's job.
        if (mVideoPlayer != niceVideoPlayer) {
            mVideoPlayer = niceVideoPlayer;
        }
    }

    @Override
    public void pauseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }

    @Override
    public void resumeNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.restart();
        }
    }

    @Override
    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            // Clearing the reference after release makes a second release, or a later pause or
            // resume, do nothing.
            mVideoPlayer = null;
        }
    }

    /**
     * 处理返回键事件
     */
    @Override
    public boolean backFromWindowFull() {
        boolean back = false;
        if (mVideoPlayer != null) {
            // Full screen is checked before tiny window. The result is false when there is no
            // player or it is in normal mode, so the caller can handle the back press itself.
            if (mVideoPlayer.isFullScreen()) {
                back = mVideoPlayer.exitFullScreen();
            } else if (mVideoPlayer.isTinyWindow()) {
                back = mVideoPlayer.exitTinyWindow();
            }
        }
        return back;
    }

    public boolean onBackPressd() {
        if (mVideoPlayer != null) {
            if (mVideoPlayer.isFullScreen()) {
                return mVideoPlayer.exitFullScreen();
            } else if (mVideoPlayer.isTinyWindow()) {
                return mVideoPlayer.exitTinyWindow();
            }
        }
        return false;
    }

    @Override
    public int getPlayPosition() {
        return 0;
    }

    @Override
    public void setPlayPosition(int position) {

    }
}
