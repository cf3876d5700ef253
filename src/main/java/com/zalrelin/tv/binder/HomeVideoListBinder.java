/*
 * Binds one video entry in a home list: cover, duration, avatar, title and description, plus
 * clicks that open the channel, the player and a more-actions menu. The bean is a key/value pair.
 * Only the avatar image comes from the key; titles, ids and channel fields come from the value.
 * The menu's show type and dislike callback are fixed per binder instance by the constructor and
 * passed to every menu that instance opens.
 */
package com.zalrelin.tv.binder;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.VideoListBean;
import com.zalrelin.tv.listener.OnUserHeaderClickListener;
import com.zalrelin.tv.listener.OnVideoImgClickListener;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.VideoMenuDialog;

/**
 * 视频
 */
public class HomeVideoListBinder extends CommonItemViewBinder<VideoListBean> {

    private static final String TAG = "HomeVideoListBinder";

    // 更多菜单的显示类型
    private int menuType = 0;
    /**
     * Stays null with the no-argument constructor, and the menu is then built with a null dislike
     * callback.
     */
    private VideoMenuDialog.DisLikeCallBack disLikeCallBack = null;

    /**
     * Leaves menuType at 0 and sets no dislike callback.
     */
    public HomeVideoListBinder() {
    }

    /**
     * Lets each list choose which menu variant its items show and which callback is handed the
     * dislike action.
     */
    public HomeVideoListBinder(int menuType,VideoMenuDialog.DisLikeCallBack disLikeCallBack) {
        this.menuType = menuType;
        this.disLikeCallBack = disLikeCallBack;
    }


    /**
     * Every bind replaces the three click listeners, so a recycled holder acts on the current
     * bean. Ids are turned into strings with an empty-string prefix because the listeners take
     * text.
     */
    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull VideoListBean bean) {
        //设置封面
        Glide.with(App.getContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .placeholder(R.drawable.default_video_play_background)
                                .error(R.drawable.default_video_play_background)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(GlideUtil.getUrl("" + bean.getValue().getImgPath()))
                .into((ImageView) holder.getView(R.id.iv_video_img));
        //设置时长
        holder.setText(R.id.video_duration, TimeUtil.getVideoDuration(bean.getValue().getDuration()));
        //设置头像
        Glide.with(App.getContext())
                    .setDefaultRequestOptions(
                            new RequestOptions()
                            .placeholder(R.drawable.default_user_error_head_img)
                            .error(R.drawable.default_user_error_head_img)
                            .circleCrop()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(GlideUtil.getUrl(bean.getKey().getHeaderImg()))
                    .into((ImageView) holder.getView(R.id.header_img));
        //设置标题
        holder.setText(R.id.tv_video_title, bean.getValue().getTitle());
        //设置描述文字
        holder.setText(R.id.tv_video_description, bean.getValue().getVideoDescription());
        //设置用户头像点击跳转到频道详情
        holder.setOnClickListener(R.id.header_img,
                new OnUserHeaderClickListener(holder.getContext(),
                                            bean.getValue().getChannelName(),
                        "" + bean.getValue().getUserId(),
                        "" + bean.getValue().getChannelId()));
        //视频条目点击跳转播放页面
        holder.setOnClickListener(holder.itemView,
                new OnVideoImgClickListener(holder.getContext(),
                        "" + bean.getValue().getId(),
                        "" + bean.getValue().getChannelId(),
                        "" + bean.getValue().getTitle(),"" + bean.getValue().getDelStatus()));
        //视频更多菜单
        holder.setOnClickListener(R.id.menu, view -> {
            // The ids are read from the bean when the menu button is tapped. channelId is already
            // a string, so the extra prefix in setChannelId leaves it unchanged.
            int tvId = bean.getValue().getId();
            String channelId = "" + bean.getValue().getChannelId();
            new VideoMenuDialog.Builder(holder.getContext())
                    .setChannelId("" + channelId)
                    .setShowType(this.menuType)
                    .setTvId("" + tvId)
                    .setShareBean(bean.getValue().getShareBean())
                    .setDisLikeCallBack(this.disLikeCallBack)
                    .create()
                    .show();
        });
    }

    /**
     * Row layout. It must hold iv_video_img, video_duration, header_img, tv_video_title,
     * tv_video_description and menu.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_home_video_list_binder_item;
    }

}
