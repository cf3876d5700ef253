/*
 * Plays a URL through Android's MediaPlayer and draws the picture on a TextureView inside the
 * shared container. From idle, start opens a new MediaPlayer with prepareAsync. The MediaPlayer's
 * callbacks then move the state through prepared, playing, buffering, completed or error via
 * setPlayState, and doPlayerState decides whether prepared leads to playing or paused. The Surface
 * is built once from the first SurfaceTexture and kept while the view is reattached. releasePlayer
 * therefore frees the MediaPlayer, Surface and SurfaceTexture together and returns to idle.
 */
package com.yb.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 用系统MediaPlayer播放，画面画在TextureView上
 */
public class NiceVideoPlayer extends BaseVideoPlayer implements TextureView.SurfaceTextureListener {

    /**
     * Null before start and after releaseMediaPlayer; isInPlaybackState checks it before any
     * query.
     */
    private MediaPlayer mMediaPlayer;
    private VideoTextureView mTextureView;
    /**
     * Kept for the player's lifetime so the same texture can be handed back to a reattached view.
     * It is freed only in releasePlayer.
     */
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    /**
     * Holds the last percent from the buffering callback and goes back to 0 whenever a new
     * MediaPlayer is opened.
     */
    private int mBufferPercentage;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void start() {
        // Recorded first so that onPrepared starts playback when preparation ends, unless pause()
        // is called in between.
        doPlayerState = doStarePlayer;
        if (mCurrentState == VideoPlayerStatus.Player.STATE_IDLE) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            initAudioManager();
            // The TextureView is added before the MediaPlayer opens. If its surface already
            // exists, openMediaPlayer attaches it; otherwise onSurfaceTextureAvailable attaches it
            // later.
            addTextureView();
            openMediaPlayer();
        } else {
            // Every non-idle state goes to restart. States it cannot resume from, such as
            // preparing or playing, only produce a log line.
            restart();
        }
    }

    @Override
    public void restart() {
        doPlayerState = doStarePlayer;
        if (mCurrentState == VideoPlayerStatus.Player.STATE_PAUSED) {
            // Resuming from paused goes to playing. Resuming from buffering-paused goes back to
            // buffering-playing, and MEDIA_INFO_BUFFERING_END later turns that into playing.
            mMediaPlayer.start();
            setPlayState(VideoPlayerStatus.Player.STATE_PLAYING);
        } else if (mCurrentState == VideoPlayerStatus.Player.STATE_BUFFERING_PAUSED) {
            mMediaPlayer.start();
            setPlayState(VideoPlayerStatus.Player.STATE_BUFFERING_PLAYING);
        } else if (mCurrentState == VideoPlayerStatus.Player.STATE_COMPLETED || mCurrentState == VideoPlayerStatus.Player.STATE_ERROR) {
            // 重新打开当前地址（出错后地址可能已换）
            releaseMediaPlayer();
            // Releasing first keeps at most one MediaPlayer alive. The new one goes through
            // preparing and onPrepared again, including the seek to the saved position.
            openMediaPlayer();
        } else {
            LogUtil.d("NiceVideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }

    @Override
    public void pause() {
        // 准备中暂停：准备好后不开始播放
        doPlayerState = doPausePlayer;
        // Only playing and buffering-playing actually pause the MediaPlayer. While preparing,
        // doPlayerState alone carries the request; in other states nothing else changes.
        if (mCurrentState == VideoPlayerStatus.Player.STATE_PLAYING) {
            mMediaPlayer.pause();
            setPlayState(VideoPlayerStatus.Player.STATE_PAUSED);
        } else if (mCurrentState == VideoPlayerStatus.Player.STATE_BUFFERING_PLAYING) {
            mMediaPlayer.pause();
            setPlayState(VideoPlayerStatus.Player.STATE_BUFFERING_PAUSED);
        }
    }

    @Override
    public void seekTo(long time) {
        // Seeks made outside a playback state are dropped, not queued.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public void setSpeed(float speed) {
        // PlaybackParams exist from API level M. On older devices, or before preparation, the call
        // does nothing.
        if (isInPlaybackState() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public float getSpeed(float speed) {
        if (isInPlaybackState() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mMediaPlayer.getPlaybackParams().getSpeed();
        }
        return speed;
    }

    @Override
    public long getTcpSpeed() {
        // 系统播放器不提供网速
        return 0;
    }

    @Override
    public long getDuration() {
        // Returns 0 until the player is prepared and after an error; ADVideoPlayerController reads
        // this as no time remaining.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    /**
     * 准备好之后（含完成）才能取时长、位置和跳转
     */
    private boolean isInPlaybackState() {
        // Error is excluded as well, so queries after a failure return 0 instead of reaching the
        // MediaPlayer.
        return mMediaPlayer != null && mCurrentState != VideoPlayerStatus.Player.STATE_IDLE
                && mCurrentState != VideoPlayerStatus.Player.STATE_PREPARING
                && mCurrentState != VideoPlayerStatus.Player.STATE_ERROR;
    }

    private void addTextureView() {
        // One TextureView is created and reused for the player's whole life.
        if (mTextureView == null) {
            mTextureView = new VideoTextureView(mContext);
            mTextureView.setSurfaceTextureListener(this);
        }
        // addView throws if the view already has a parent, so it is removed first. Index 0 keeps
        // the video behind the controller.
        mContainer.removeView(mTextureView);
        mContainer.addView(mTextureView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void openMediaPlayer() {
        mBufferPercentage = 0;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        try {
            // Uses the application context. Any exception from setting the source or starting
            // preparation is logged and ends in the error state, which ADVideoPlayerController
            // treats like completion.
            mMediaPlayer.setDataSource(mContext.getApplicationContext(), Uri.parse(mUrl), mHeaders);
            // Without a surface yet, onSurfaceTextureAvailable attaches it when the view is ready.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
            // ADVideoPlayerController shows its loading view on this state until a later state
            // hides it.
            setPlayState(VideoPlayerStatus.Player.STATE_PREPARING);
            LogUtil.d("STATE_PREPARING");
        } catch (Exception e) {
            LogUtil.e("打开播放器发生错误", e);
            setPlayState(VideoPlayerStatus.Player.STATE_ERROR);
        }
    }

    private final MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // PREPARED is reported first even when playback starts at once, so listeners see
            // prepared before playing or paused.
            setPlayState(VideoPlayerStatus.Player.STATE_PREPARED);
            LogUtil.d("onPrepared ——> STATE_PREPARED");
            // Seeks to the position saved for this URL. For example, a saved 90,000 seeks to 90 s.
            // A value of 0, meaning nothing was saved or the video finished, starts from the
            // beginning.
            if (continueFromLastPosition) {
                long savedPlayPosition = NiceUtil.getSavedPlayPosition(mContext, mUrl);
                if (savedPlayPosition > 0) {
                    mp.seekTo((int) savedPlayPosition);
                }
            }
            // 准备期间被要求暂停的，停在暂停状态
            if (doPlayerState == doPausePlayer) {
                setPlayState(VideoPlayerStatus.Player.STATE_PAUSED);
                return;
            }
            mp.start();
            setPlayState(VideoPlayerStatus.Player.STATE_PLAYING);
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // Passes the size to the view, which re-lays itself out only when the size really
            // changes.
            mTextureView.adaptVideoSize(width, height);
        }
    };

    private final MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // 出错后系统也会回调完成，保持错误状态
            if (mCurrentState == VideoPlayerStatus.Player.STATE_ERROR) return;
            // The MediaPlayer is kept after completion; restart() releases it and opens a new one.
            setPlayState(VideoPlayerStatus.Player.STATE_COMPLETED);
            LogUtil.d("onCompletion ——> STATE_COMPLETED");
        }
    };

    private final MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            setPlayState(VideoPlayerStatus.Player.STATE_ERROR);
            LogUtil.d("onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
            // Returning true tells MediaPlayer the error was handled. The state stays ERROR until
            // restart(), start() or releasePlayer().
            return true;
        }
    };

    private final MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Buffering start is split by whether playback was paused, so buffering end returns to
            // the matching state: playing becomes buffering-playing and then playing again, and
            // paused becomes buffering-paused and then paused again. Buffering events in other
            // states, such as preparing, change nothing.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (mCurrentState == VideoPlayerStatus.Player.STATE_PAUSED || mCurrentState == VideoPlayerStatus.Player.STATE_BUFFERING_PAUSED) {
                    setPlayState(VideoPlayerStatus.Player.STATE_BUFFERING_PAUSED);
                } else if (mCurrentState == VideoPlayerStatus.Player.STATE_PLAYING) {
                    setPlayState(VideoPlayerStatus.Player.STATE_BUFFERING_PLAYING);
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (mCurrentState == VideoPlayerStatus.Player.STATE_BUFFERING_PLAYING) {
                    setPlayState(VideoPlayerStatus.Player.STATE_PLAYING);
                } else if (mCurrentState == VideoPlayerStatus.Player.STATE_BUFFERING_PAUSED) {
                    setPlayState(VideoPlayerStatus.Player.STATE_PAUSED);
                }
            }
            return true;
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // The percent comes from MediaPlayer in the range 0 to 100.
            mBufferPercentage = percent;
        }
    };

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // 全屏切换时TextureView会重新挂上，沿用原来的SurfaceTexture
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            // The Surface wraps the first texture and is created only here. A MediaPlayer opened
            // before the view appeared receives it at this point.
            mSurface = new Surface(mSurfaceTexture);
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        } else {
            // Handing the old texture back to the reattached view keeps the existing Surface
            // valid, so the MediaPlayer needs no new one.
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false while a texture is kept tells the TextureView not to free it, so it
        // survives the view being detached. Once releasePlayer has cleared the field, true lets
        // the view free it.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void releaseMediaPlayer() {
        // Does nothing when no player exists, so both restart and releasePlayer can call it.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void releasePlayer() {
        // Focus is abandoned and the manager cleared so the next start requests focus again
        // through initAudioManager.
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }
        releaseMediaPlayer();
        // Detaching the view while mSurfaceTexture is still set makes onSurfaceTextureDestroyed
        // keep the texture; it is then released just below instead.
        mContainer.removeView(mTextureView);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        // Idle makes the next start() open a fresh MediaPlayer instead of calling restart.
        setPlayState(VideoPlayerStatus.Player.STATE_IDLE);
    }

    /**
     * 按视频宽高比缩放的TextureView
     */
    private static class VideoTextureView extends TextureView {
        private int videoWidth;
        private int videoHeight;

        VideoTextureView(Context context) {
            super(context);
        }

        /**
         * Requests a new layout only when the video size actually differs from the last one.
         */
        void adaptVideoSize(int width, int height) {
            if (videoWidth != width || videoHeight != height) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // getDefaultSize uses the spec size for AT_MOST and EXACTLY and the video size only
            // for UNSPECIFIED. Until a size is known, both video values are 0 and the view takes
            // the size the spec allows.
            int width = getDefaultSize(videoWidth, widthMeasureSpec);
            int height = getDefaultSize(videoHeight, heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0) {
                // 在可用区域内保持视频宽高比
                if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                } else {
                    width = height * videoWidth / videoHeight;
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
