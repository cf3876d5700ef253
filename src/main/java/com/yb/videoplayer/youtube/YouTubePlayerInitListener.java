package com.yb.videoplayer.youtube;

/**
 * To be used for initialization of player.
 */
public interface YouTubePlayerInitListener {

    /**
     * This method will be called when the player is initialized successfully.
     */
    void onInitSuccess(IYouTubePlayer youTubePlayer);
}
