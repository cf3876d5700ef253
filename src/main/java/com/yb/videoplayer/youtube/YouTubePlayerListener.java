package com.yb.videoplayer.youtube;

import android.support.annotation.NonNull;

/**
 * 接收来自YouTube播放器的事件的接口
 */
public interface YouTubePlayerListener {

    /**
     * Called when the video state is changed.
     *
     * @param state new state
     */
    void onStateChange(int state);

    /**
     * Called when the video playback quality is changed.
     *
     * @param playbackQuality new playback quality
     */
    void onPlaybackQualityChange(@NonNull String playbackQuality);

    /**
     * Called when the video playback rate is changed.
     *
     * @param playbackRate new playback rate
     */
    void onPlaybackRateChange(@NonNull String playbackRate);

    /**
     * Called when the player encounters an error.
     *
     * @param error error
     */
    void onError(int error);

    /**
     * Called with the video's length in seconds.
     *
     * @param duration the video's duration
     */
    void onVideoDuration(float duration);

    /**
     * 当前秒数
     *
     * @param second current second
     */
    void onCurrentSecond(float second);

    /**
     * Called when the youtube player API module finishes loading and is ready to receive API calls.
     */
    void onReady();

    /**
     * Called when the youtube player API module finishes its initialization.
     */
    void onApiChange();

    /**
     * The percent of byte loaded of this video:video load fraction is typically 1.0, unless the network is unavailable or the video has stopped
     * loading.
     *
     * @param loadedFraction amount of video that is buffered 从0到1
     */
    void onVideoLoadedFraction(float loadedFraction);

    /**
     * Called with the id of the video.
     *
     * @param videoId video id
     */
    void onVideoId(@NonNull String videoId);
}
