package com.yb.videoplayer.youtube;

import android.support.annotation.NonNull;

/**
 * 提供与YouTube播放器交互的类.
 */
public interface IYouTubePlayer {

    /**
     * Loads and plays the video with the given video ID.
     *
     * @param videoId        the video's ID that should be loaded in the player. The video id is the last part of a YouTube video URL:
     *                       youtube.com/watch?v=&lt;videoId&gt;
     * @param startInSeconds the second on which the video should start.
     */
    void loadVideo(String videoId, float startInSeconds);


    /**
     * Cues the video with the given video ID.
     *
     * @param videoId        the video's ID that should be cued in the player.
     * @param startInSeconds the second on which the video should start.
     */
    void cueVideo(String videoId, float startInSeconds);


    /**
     * Play the video
     */
    void play();


    /**
     * Pause the video.
     */
    void pause();

    /**
     * Navigate to the given time
     */
    void seekTo(int second);

    /**
     * Set volume
     *
     * @param volumePercent 0 - 100;
     */
    void setVolume(int volumePercent);

    /**
     * Adds the given listener to receive events from the player. When no longer
     * needed, the listener should be removed using {@link #removeListener}.
     *
     * @param listener A YouTubePlayerListener to receive events from the player.
     * @see #removeListener
     */
    boolean addListener(@NonNull YouTubePlayerListener listener);


    /**
     * Removes the given listener from receiving events from the player.
     *
     * @param listener A YouTubePlayerListener that should be removed.
     */
    boolean removeListener(@NonNull YouTubePlayerListener listener);

    /**
     * NiceYouTubePlayer nulls its reference right after calling this and makes no further calls on
     * it. Times on this interface are seconds, e.g. seekTo(95). Callers holding milliseconds must
     * divide by 1000 first.
     */
    void release();
}
