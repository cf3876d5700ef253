/*
 * Implements every YouTubePlayerListener callback as a no-op, so a subclass overrides only the
 * events it handles. WebViewYouTubePlayer delivers all of them on the main thread.
 */
package com.yb.videoplayer.youtube;

import android.support.annotation.NonNull;

/**
 * YouTubePlayerListener的空实现，只需重写关心的事件
 */
public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {

    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(int state) {
    }

    @Override
    public void onPlaybackQualityChange(@NonNull String playbackQuality) {
    }

    @Override
    public void onPlaybackRateChange(@NonNull String playbackRate) {
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onApiChange() {
    }

    @Override
    public void onCurrentSecond(float second) {
    }

    @Override
    public void onVideoDuration(float duration) {
    }

    @Override
    public void onVideoLoadedFraction(float loadedFraction) {
    }

    @Override
    public void onVideoId(@NonNull String videoId) {
    }
}
