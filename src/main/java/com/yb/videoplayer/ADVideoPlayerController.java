/*
 * Drives the pre-roll ad overlay. The constructor inflates the layout and wires three buttons into
 * onClick, which turns each tap into a click type and passes it through onClickType to the
 * player's listener. The player pushes state changes into onPlayStateChanged, which shows or hides
 * the loading view and starts the once-a-second progress timer when playing begins. On completion
 * or error it resets the overlay and reports a skip, so the listener moves on to the main video.
 * updateProgress rewrites the skip label with the seconds left, and reset restores the plain
 * label.
 */
package com.yb.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrelin.tv.R;

/**
 * 片头广告控制器：返回、跳过（带剩余秒数）、查看详情
 */
public class ADVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {
    private TextView mSkip;
    private ProgressBar mLoading;

    public ADVideoPlayerController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_ad_controller, this, true);
        mSkip = findViewById(R.id.player_ad_skip);
        mLoading = findViewById(R.id.player_loading);
        mSkip.setOnClickListener(this);
        findViewById(R.id.player_back).setOnClickListener(this);
        findViewById(R.id.player_ad_detail).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The skip view is matched by reference and the back button by id. Every other view that
        // reaches here, which from the constructor is the detail view, counts as an ad click.
        if (v == mSkip) {
            onClickType(VideoPlayerStatus.Click.TYPE_SKIP);
        } else if (v.getId() == R.id.player_back) {
            onClickType(VideoPlayerStatus.Click.TYPE_BACK);
        } else {
            onClickType(VideoPlayerStatus.Click.TYPE_AD);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoPlayerStatus.Player.STATE_PREPARING:
            case VideoPlayerStatus.Player.STATE_BUFFERING_PLAYING:
            case VideoPlayerStatus.Player.STATE_BUFFERING_PAUSED:
                mLoading.setVisibility(VISIBLE);
                break;
            case VideoPlayerStatus.Player.STATE_PLAYING:
                mLoading.setVisibility(GONE);
                // startUpdateProgressTimer cancels any pending run first, so coming back to
                // playing after buffering does not queue a second timer. Pausing or buffering does
                // not stop it, so the countdown keeps refreshing.
                startUpdateProgressTimer();
                break;
            case VideoPlayerStatus.Player.STATE_PREPARED:
            case VideoPlayerStatus.Player.STATE_PAUSED:
                mLoading.setVisibility(GONE);
                break;
            case VideoPlayerStatus.Player.STATE_COMPLETED:
            case VideoPlayerStatus.Player.STATE_ERROR:
                // The timer is stopped before the skip is reported, so no countdown update lands
                // after the ad has ended.
                reset();
                // 广告结束（或出错）即交给正片
                onClickType(VideoPlayerStatus.Click.TYPE_SKIP);
                break;
        }
    }

    @Override
    public void onPlayModeChanged(int playMode) {
    }

    @Override
    public void reset() {
        cancelUpdateProgressTimer();
        mLoading.setVisibility(GONE);
        mSkip.setText(R.string.player_ad_skip);
    }

    @Override
    protected void updateProgress() {
        long remain = mNiceVideoPlayer.getDuration() - mNiceVideoPlayer.getCurrentPosition();
        if (remain > 0) {
            // Rounds the remaining milliseconds up to whole seconds. For example, 4001 ms shows 5,
            // 4000 ms shows 4 and 1 ms shows 1, so the label never reads 0 while time is left.
            // When remain is 0 or less, which includes getDuration returning 0 before preparation,
            // the label is left unchanged.
            mSkip.setText(getContext().getString(R.string.player_ad_skip_count, (int) ((remain + 999) / 1000)));
        }
    }
}
