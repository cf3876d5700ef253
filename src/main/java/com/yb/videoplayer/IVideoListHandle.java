/*
 * Tracks the single player that is active in a list. It can pause, resume or release that player,
 * leave a larger window, and remember the player's list position.
 */
package com.yb.videoplayer;

/**
 * 管理当前播放器（列表中只有一个在播放）
 */
public interface IVideoListHandle {

    INiceVideoPlayer getCurrentNiceVideoPlayer();

    void setCurrentNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer);

    void pauseNiceVideoPlayer();

    void resumeNiceVideoPlayer();

    void releaseNiceVideoPlayer();

    /**
     * 退出全屏或小窗口，处理了返回true
     */
    boolean backFromWindowFull();

    int getPlayPosition();

    void setPlayPosition(int position);
}
