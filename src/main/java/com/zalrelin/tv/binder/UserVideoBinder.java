/*
 * Binds a SubFyZongBean as a video row with an optional section title, the title, a description,
 * the duration and a cover. The description is built from the channel name and the play count. The
 * showLable flag, true by default and changed through setShowLable, lets the owner hide section
 * titles on every row this binder draws. Tapping layout_video sends the id, channel id, title and
 * delete status as strings to an OnVideoImgClickListener. more_menu opens a VideoMenuDialog with
 * show type 0 and the bean's share bean.
 */
package com.zalrelin.tv.binder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.listener.OnVideoImgClickListener;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.VideoMenuDialog;

public class UserVideoBinder extends CommonItemViewBinder<SubFyZongBean> {

    /**
     * The flag is read on each bind, so a change affects only rows bound afterwards. Rows already
     * on screen keep their title state until they are rebound.
     */
    private boolean showLable = true;

    public void setShowLable(boolean showLable) {
        this.showLable = showLable;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull SubFyZongBean bean) {
        // The title bar is shown only when showLable is true and the model name is not empty.
        // Every path sets visibility, so recycled rows are reset.
        if (showLable) {
            if (TextUtils.isEmpty(bean.getModelName())) {
                holder.setVisible(R.id.layout_title, View.GONE);
            } else {
                holder.setVisible(R.id.layout_title, View.VISIBLE);
                holder.setText(R.id.tv_title, bean.getModelName());
            }
        } else {
            holder.setVisible(R.id.layout_title, View.GONE);
        }
        holder.setText(R.id.video_title, bean.getTitle());
        // The description uses the same two format arguments as the search list: the channel name
        // and the play count after getNumber2Content.
        holder.setText(R.id.video_describe, Util.getStringForXml(R.string.video_describe_no_time, bean.getChannelName(), ViewUtil.getNumber2Content(bean.getPlayNum())));
        holder.setText(R.id.video_duration, TimeUtil.getVideoDuration(bean.getDuration()));
        holder.setText(R.id.video_title, bean.getTitle());
        // The cover skips the memory cache, keeps every variant on disk and shows the default
        // video background while loading and on error. getImgPath() + "" passes the text "null"
        // when the path is null.
        Glide.with(App.getContext()).
                applyDefaultRequestOptions(new RequestOptions()
                .placeholder(R.drawable.default_video_play_background)
                .error(R.drawable.default_video_play_background)
                .skipMemoryCache(true)
                        .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                ).
                load(GlideUtil.getUrl(bean.getImgPath() + "")).
                into((ImageView) holder.getView(R.id.iv_video_img));

        // Only layout_video is the tap target for opening the video, and the bean's title, not a
        // name field, is what gets passed.
        holder.setOnClickListener(R.id.layout_video, new OnVideoImgClickListener(holder.getContext(), bean.getId() + "", bean.getChannelId() + "",
                bean.getTitle(), bean.getDelStatus() + ""));
        // The ids are built as strings on each menu click from the bean captured at bind time.
        holder.setOnClickListener(R.id.more_menu, view -> {
            String tvId = bean.getId() + "";
            String channelId = bean.getChannelId() + "";
            new VideoMenuDialog.Builder(holder.getContext())
                    .setChannelId(channelId + "")
                    .setShowType(0)
                    .setTvId(tvId + "")
                    .setShareBean(bean.getShareBean())
                    .create().show();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_user_video_item;
    }
}
