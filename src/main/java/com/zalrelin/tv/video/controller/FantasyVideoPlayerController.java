/*
 * Extends the basic player controller for the video detail page with a cover and title, cast,
 * share and more buttons, and a clarity picker. The page passes a clarity list to setClarity,
 * which builds one row per entry, highlights the current one and gives its url with the common
 * request headers to the player. Tapping a row goes through onClarityChanged, which swaps the url
 * and, if playback has begun, saves the position, releases the player and starts it again. Button
 * taps and clarity changes are reported upward through onClickType, so the page acts on them.
 */
package com.zalrelin.tv.video.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrelin.tv.R;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.ui.home.presenter.AllCast;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.security.DankerHttp;
import com.yb.videoplayer.Clarity;
import com.yb.videoplayer.NiceUtil;
import com.yb.videoplayer.VideoPlayerStatus;

import java.util.List;

/**
 * 视频详情页的控制器：在普通控制器上加标题封面、投屏、分享、更多和清晰度选择
 */
public class FantasyVideoPlayerController extends NormalVideoPlayerController {
    /**
     * 当前清晰度在列表中的位置，切换后页面按它取描述
     */
    public int currentClarityIndex;
    /**
     * Set by setClarity and null until then, which showClarity checks for.
     */
    private List<Clarity> clarities;
    private AllCast mAllCast;
    private TextView mClarity;
    private LinearLayout mClarityList;

    public FantasyVideoPlayerController(Context context) {
        super(context);
        mClarity = findViewById(R.id.player_clarity);
        mClarityList = findViewById(R.id.player_clarity_list);
        mClarity.setOnClickListener(v -> showClarity());
        mClarityList.setOnClickListener(v -> mClarityList.setVisibility(GONE));
        // ids and types are parallel arrays: the button at index i reports the click type at the
        // same index, so both arrays must keep the same length and order.
        int[] ids = {R.id.player_tv, R.id.player_share, R.id.player_more};
        int[] types = {VideoPlayerStatus.Click.TYPE_SHOW_TV, VideoPlayerStatus.Click.TYPE_SHARE, VideoPlayerStatus.Click.TYPE_MORE};
        for (int i = 0; i < ids.length; i++) {
            final int type = types[i];
            View view = findViewById(ids[i]);
            view.setVisibility(VISIBLE);
            view.setOnClickListener(v -> {
                // 打开投屏设备列表前刷新设备
                if (type == VideoPlayerStatus.Click.TYPE_SHOW_TV && mAllCast != null) {
                    mAllCast.browse(0);
                }
                onClickType(type);
            });
        }
    }

    /**
     * Optional. When it is unset, the cast button still reports its click, but no device refresh
     * runs.
     */
    public void setmAllCast(AllCast allCast) {
        mAllCast = allCast;
    }

    /**
     * 显示视频标题和封面
     */
    public void setTag(SubFyZongBean data) {
        mTitle.setText(data.getTitle());
        Glide.with(getContext()).load(GlideUtil.getUrl(data.getImgPath() + "")).into(mImage);
        // The cover is shown only while there is no player or the player is idle, so setting the
        // tag during playback does not cover the video.
        if (mNiceVideoPlayer == null || mNiceVideoPlayer.isIdle()) {
            mImage.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置清晰度列表和当前清晰度，并把它的地址交给播放器
     */
    public void setClarity(List<Clarity> clarities, int clarityIndex) {
        // Preconditions: the list is non-empty, clarityIndex lies inside it, and the player is
        // already attached. Otherwise updateClarityView or setUrl throws.
        this.clarities = clarities;
        currentClarityIndex = clarityIndex;
        // Rows are rebuilt from scratch so a second call does not stack old entries. Each row's
        // listener captures its own index.
        mClarityList.removeAllViews();
        for (int i = 0; i < clarities.size(); i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(clarities.get(i).name);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 20, 0, 20);
            item.setOnClickListener(v -> onClarityChanged(index));
            mClarityList.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        updateClarityView();
        // With a single clarity there is nothing to choose, so the clarity button is hidden.
        mClarity.setVisibility(clarities.size() > 1 ? VISIBLE : GONE);
        // Only sets the url. Playback is not started here.
        mNiceVideoPlayer.setUrl(clarities.get(clarityIndex).videoUrl, DankerHttp.addFantasyHeader());
    }

    /**
     * 显示清晰度选择列表
     */
    public void showClarity() {
        if (clarities != null && !clarities.isEmpty()) {
            mClarityList.setVisibility(VISIBLE);
        }
    }

    private void updateClarityView() {
        mClarity.setText(clarities.get(currentClarityIndex).name);
        // Rows are matched to clarities by position, which holds because setClarity adds them in
        // list order.
        for (int i = 0; i < mClarityList.getChildCount(); i++) {
            ((TextView) mClarityList.getChildAt(i)).setTextColor(i == currentClarityIndex ? Color.parseColor("#FF2D7D") : Color.WHITE);
        }
    }

    /**
     * 切到另一清晰度，从当前位置接着播放
     */
    private void onClarityChanged(int clarityIndex) {
        mClarityList.setVisibility(GONE);
        // Choosing the clarity already in use only closes the list.
        if (clarityIndex == currentClarityIndex) return;
        currentClarityIndex = clarityIndex;
        updateClarityView();
        String url = clarities.get(clarityIndex).videoUrl;
        // When idle, nothing is playing, so swapping the url is enough. Otherwise the current
        // position is stored with NiceUtil under the new url before the player is released. The
        // new url is then set and playback is started.
        if (mNiceVideoPlayer.isIdle()) {
            mNiceVideoPlayer.setUrl(url, DankerHttp.addFantasyHeader());
        } else {
            NiceUtil.savePlayPosition(getContext(), url, mNiceVideoPlayer.getCurrentPosition());
            mNiceVideoPlayer.releasePlayer();
            mNiceVideoPlayer.setUrl(url, DankerHttp.addFantasyHeader());
            mNiceVideoPlayer.start();
        }
        // Reported after the switch, so the page reads the updated currentClarityIndex.
        onClickType(VideoPlayerStatus.Click.TYPE_SET_CLARITY);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // super runs first so the base controller updates its own views. A new preparation also
        // closes an open clarity list.
        if (playState == VideoPlayerStatus.Player.STATE_PREPARING) {
            mClarityList.setVisibility(GONE);
        }
    }
}
