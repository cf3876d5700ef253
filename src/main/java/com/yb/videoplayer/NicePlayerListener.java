/*
 * The callback held by BaseVideoPlayer; setPlayState and onPlayStateClick forward to it.
 */
package com.yb.videoplayer;

/**
 * 播放器事件：状态变化（VideoPlayerStatus.Player）与控制器按钮点击（VideoPlayerStatus.Click）
 */
public interface NicePlayerListener {

    void onPlayStateChanged(int playState);

    void onPlayStateClick(@VideoPlayerStatus.Click.Type int buttonType);
}
