/*
 * The contract that controllers and list handlers use to drive a player. It covers setting the
 * source, starting, pausing, seeking and changing speed, querying state and window mode, and
 * releasing. All times are in milliseconds.
 */
package com.yb.videoplayer;

import java.util.Map;

/**
 * 播放器接口，时间单位为毫秒
 */
public interface INiceVideoPlayer {

    void setUrl(String url, Map<String, String> headers);

    void setUrl(String url);

    /**
     * 开始播放；不在空闲状态时等同restart()
     */
    void start();

    /**
     * 从暂停、缓冲暂停、完成或错误状态继续播放
     */
    void restart();

    void pause();

    void seekTo(long time);

    void continueFromLastPosition(boolean continueFromLastPosition);

    void setSpeed(float speed);

    /**
     * Returns the current speed where the implementation can read it. NiceVideoPlayer otherwise
     * returns the argument it was given, so the argument serves as a fallback.
     */
    float getSpeed(float speed);

    long getTcpSpeed();

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isNormal();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    void enterFullScreen();

    boolean exitFullScreen();

    boolean exitTinyWindow();

    /**
     * 把控制器按钮点击交给监听者
     */
    void onPlayStateClick(@VideoPlayerStatus.Click.Type int type);

    /**
     * 只释放内部播放器，回到空闲状态
     */
    void releasePlayer();

    /**
     * 保存播放位置、退出全屏、释放播放器并重置控制器
     */
    void release();
}
