/*
 * Plays a YouTube video inside the BaseVideoPlayer framework by hosting a WebView-based YouTube
 * player in the container and translating its events into the shared VideoPlayerStatus states.
 * setUrl extracts the video id. On an idle player, start() registers with the manager and builds
 * and attaches the WebView. The player object becomes usable only once onReady stores it in
 * mYouTubePlayer. Because readiness arrives asynchronously, start(), restart() and pause() first
 * record the requested intent in doPlayerState, which onReady reads to choose between pausing and
 * playing. Duration and position come from the listener's cached values, in milliseconds.
 */
package com.yb.videoplayer.youtube;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalrelin.util.DataUtil;
import com.zalrelin.util.Logger;
import com.yb.videoplayer.BaseVideoPlayer;
import com.yb.videoplayer.LogUtil;
import com.yb.videoplayer.NiceUtil;
import com.yb.videoplayer.NiceVideoPlayerManager;
import com.yb.videoplayer.VideoPlayerStatus;

import java.util.Map;

/**
 * 封装YouTube，重写了部分代码套用自己的播放器架构
 */

public class NiceYouTubePlayer extends BaseVideoPlayer {

    /**
     * Created once per play session in initYouTubePlayerWebView and dropped in releasePlayer.
     */
    private WebViewYouTubePlayer mYouTubePlayerWebView;
    /**
     * Null until onReady hands over the player; restart(), pause() and seekTo() do nothing while
     * it is null.
     */
    private IYouTubePlayer mYouTubePlayer;
    /**
     * Set when the listener is registered after init; getDuration and getCurrentPosition return 0
     * until then.
     */
    private YouTubeStatueListener mYouTubeStatueListener;
    private String videoId;

    public NiceYouTubePlayer(@NonNull Context context) {
        this(context, null);
    }

    public NiceYouTubePlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUrl(String url, Map<String, String> headers) {
        super.setUrl(url, headers);
        // Both setUrl overloads derive the id the same way; onReady and restart() cue this id.
        videoId = DataUtil.getYouTubeVideoId(url);
    }

    @Override
    public void setUrl(String url) {
        super.setUrl(url);
        videoId = DataUtil.getYouTubeVideoId(url);
    }

    @Override
    public void start() {
        // The intent is recorded first so that an onReady arriving later still knows a play was
        // requested.
        doPlayerState = doStarePlayer;
        // Only an idle player builds the WebView. Any other state, including preparing, goes to
        // restart(), which returns early while the player is not ready.
        if (mCurrentState == VideoPlayerStatus.Player.STATE_IDLE) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            initAudioManager();
            initYouTubePlayerWebView();
            addYouTubePlayerWebView();
        } else {
            restart();
        }
    }

    @Override
    public void restart() {
        doPlayerState = doStarePlayer;
        if (mYouTubePlayer == null) return;

        if (mCurrentState == VideoPlayerStatus.Player.STATE_PAUSED) {
            mYouTubePlayer.play();
            setPlayState(VideoPlayerStatus.Player.STATE_PLAYING);
            LogUtil.d("STATE_PLAYING");
        } else if (mCurrentState == VideoPlayerStatus.Player.STATE_BUFFERING_PAUSED) {
            mYouTubePlayer.play();
            setPlayState(VideoPlayerStatus.Player.STATE_PLAYING);
            LogUtil.d("STATE_BUFFERING_PLAYING");
        } else if (mCurrentState == VideoPlayerStatus.Player.STATE_COMPLETED || mCurrentState == VideoPlayerStatus.Player.STATE_ERROR) {
            mYouTubePlayer.cueVideo(videoId, 0);
            mYouTubePlayer.play();
            setPlayState(VideoPlayerStatus.Player.STATE_PLAYING);
        } else {
            LogUtil.d("NiceVideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }

    @Override
    public void pause() {
        doPlayerState = doPausePlayer;
        if (mYouTubePlayer == null) return;

        if (mCurrentState == VideoPlayerStatus.Player.STATE_PLAYING) {
            mYouTubePlayer.pause();
            setPlayState(VideoPlayerStatus.Player.STATE_PAUSED);
            LogUtil.d("STATE_PAUSED");
        }

        // Buffering while playing pauses into BUFFERING_PAUSED, which restart() later turns into
        // PLAYING.
        if (mCurrentState == VideoPlayerStatus.Player.STATE_BUFFERING_PLAYING) {
            mYouTubePlayer.pause();
            setPlayState(VideoPlayerStatus.Player.STATE_BUFFERING_PAUSED);
            LogUtil.d("STATE_BUFFERING_PAUSED");
        }
    }

    @Override
    public void seekTo(long time) {
        if (mYouTubePlayer != null) {
            // The cast applies before the division, so milliseconds become whole seconds by
            // truncation: 90500 becomes 90.
            mYouTubePlayer.seekTo((int) time / 1000);
        }
    }

    @Override
    public long getDuration() {
        if (mYouTubeStatueListener == null) return 0;
        Logger.error("getDuration:" + mYouTubeStatueListener.duration);
        return (long) mYouTubeStatueListener.duration;
    }

    @Override
    public long getCurrentPosition() {
        if (mYouTubeStatueListener == null) return 0;
        Logger.error("getCurrentPosition:" + mYouTubeStatueListener.second);
        // Position is clamped to the duration, both in milliseconds. A second of 125000 with a
        // duration of 120000 reports 120000, and while the duration is still 0 the result is 0.
        return (long) (mYouTubeStatueListener.second < mYouTubeStatueListener.duration ? mYouTubeStatueListener.second : mYouTubeStatueListener.duration);
    }

    @Override
    public void releasePlayer() {
        // Audio focus and the manager reference are dropped first; start() recreates them through
        // initAudioManager.
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }
        if (mYouTubePlayer != null) {
            mYouTubePlayer.release();
            mYouTubePlayer = null;
        } else if (mYouTubePlayerWebView != null) {
            // Still loading: the page has not handed over the player yet.
            mYouTubePlayerWebView.release();
        }
        mContainer.removeView(mYouTubePlayerWebView);
        mYouTubePlayer = null;
        mYouTubePlayerWebView = null;
        // Returning to IDLE is what lets a later start() rebuild and attach a fresh WebView.
        setPlayState(VideoPlayerStatus.Player.STATE_IDLE);
    }

    @Override
    public float getSpeed(float speed) {
        return 0;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public void setSpeed(float speed) {

    }

    private void initYouTubePlayerWebView() {
        Logger.error("initYouTubePlayerWebView");
        // The state is PREPARING while no player has been handed over, and the controller hears it
        // before the WebView exists.
        mCurrentState = mYouTubePlayer == null ? VideoPlayerStatus.Player.STATE_PREPARING : VideoPlayerStatus.Player.STATE_PREPARED;
        mController.onPlayStateChanged(mCurrentState);
        // An existing WebView is reused without re-initializing, so its listener is registered
        // only once.
        if (mYouTubePlayerWebView == null) {
            mYouTubePlayerWebView = new WebViewYouTubePlayer(mContext);
            mYouTubePlayerWebView.initialize(new YouTubePlayerInitListener() {
                @Override
                public void onInitSuccess(final IYouTubePlayer youTubePlayer) {
                    // Assigning inside the call exposes the listener to getDuration and
                    // getCurrentPosition as soon as it starts receiving events.
                    mYouTubePlayerWebView.addListener(mYouTubeStatueListener = new YouTubeStatueListener() {
                        @Override
                        public void onReady() {
                            super.onReady();
                            Logger.error("onReady");
                            mYouTubePlayer = youTubePlayer;
                            setPlayState(VideoPlayerStatus.Player.STATE_PREPARED);
                            mYouTubePlayer.cueVideo(NiceYouTubePlayer.this.videoId, 0);
                            // A pause requested while loading wins. The video stays cued but not
                            // playing, and the saved-position seek below is skipped.
                            if (doPlayerState == doPausePlayer) {
                                Logger.error("mYouTubePlayer.pause()");
                                setPlayState(VideoPlayerStatus.Player.STATE_PAUSED);
                                return;
                            }
                            // Playback starts only if mCurrentState is not IDLE at this point.
                            if (mCurrentState != VideoPlayerStatus.Player.STATE_IDLE) {
                                setPlayState(VideoPlayerStatus.Player.STATE_PLAYING);
                                mYouTubePlayer.play();
                                Logger.error("mYouTubePlayer.play()");
                            }
                            // The saved position goes through seekTo, which treats it as
                            // milliseconds and divides by 1000.
                            if (continueFromLastPosition) {
                                long savedPlayPosition = NiceUtil.getSavedPlayPosition(mContext, mUrl);
                                seekTo(savedPlayPosition);
                            }
                        }

                        @Override
                        public void onStateChange(int state) {
                            super.onStateChange(state);
                            // Codes 0, 1 and 2 map to COMPLETED, PLAYING and PAUSED; any other
                            // code leaves the state unchanged. Completion resets the saved
                            // position to 0, so the next play starts from the beginning.
                            switch (state) {
                                case 0:
                                    NiceUtil.savePlayPosition(mContext, mUrl, 0);
                                    setPlayState(VideoPlayerStatus.Player.STATE_COMPLETED);
                                    break;
                                case 1:
                                    setPlayState(VideoPlayerStatus.Player.STATE_PLAYING);
                                    break;
                                case 2:
                                    setPlayState(VideoPlayerStatus.Player.STATE_PAUSED);
                                    break;
                            }
                        }

                        @Override
                        public void onError(int error) {
                            super.onError(error);
                            setPlayState(VideoPlayerStatus.Player.STATE_ERROR);
                        }
                    });

                }
            });
        }
    }

    private void addYouTubePlayerWebView() {
        //把YouTube的WebView加入到容器最底层
        mContainer.removeView(mYouTubePlayerWebView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Index 0 keeps the WebView beneath the controller and the other children. Removing it
        // first avoids adding a view that already has a parent, which Android rejects.
        mContainer.addView(mYouTubePlayerWebView, 0, params);
    }

    /**
     * Caches the latest values the page reports, so the player can answer duration and position
     * queries without waiting. The base callbacks only record, and the anonymous subclass calls
     * super before acting.
     */
    public static class YouTubeStatueListener extends AbstractYouTubePlayerListener {
        public boolean isReady = false;
        public float duration;//视频长度
        public int state;
        public float second = 0;
        public String videoId;

        @Override
        public void onReady() {
            isReady = true;
        }

        @Override
        public void onStateChange(int state) {
            this.state = state;
            Logger.error("YouTubeStatueListener:state:" + state);
        }

        @Override
        public void onPlaybackRateChange(@NonNull String playbackRate) {

        }

        @Override
        public void onError(int error) {
            Logger.error("YouTubeStatueListener:onError" + error);
        }

        @Override
        public void onApiChange() {

        }

        @Override
        public void onCurrentSecond(float second) {
            // Seconds are stored as milliseconds, so 12.5 becomes 12500.0, matching what seekTo
            // and getCurrentPosition expect.
            this.second = second * 1000;
        }

        @Override
        public void onVideoDuration(float duration) {
            // Scaled the same way: a 212.5 second video stores 212500.0.
            this.duration = duration * 1000;
        }

        @Override
        public void onPlaybackQualityChange(@NonNull String playbackQuality) {

        }

        @Override
        public void onVideoLoadedFraction(float loadedFraction) {

        }

        @Override
        public void onVideoId(@NonNull String videoId) {
            this.videoId = videoId;
            Logger.error("YouTubeStatueListener:videoId:" + videoId);
        }
    }
}
