/*
 * Binds one search-result video item into a list row with its title, a description, a
 * centre-cropped cover and a formatted duration. The description is built from the channel name
 * and a formatted play count. Tapping the row passes the id, channel id, name and delete status,
 * all as strings, to an OnVideoImgClickListener. Tapping the more_menu view opens a
 * VideoMenuDialog for the same video, with show type 0 and the item's share bean.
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
import com.zalrelin.tv.listener.OnVideoImgClickListener;
import com.zalrelin.tv.model.bean.SearchResultBean;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.VideoMenuDialog;

public class SearchVideoListBinder extends CommonItemViewBinder<SearchResultBean.DataBean.SearchResultItemBean> {

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull SearchResultBean.DataBean.SearchResultItemBean bean) {
        holder.setText(R.id.video_title, bean.getName());
        // video_describe_no_time is given two format arguments here: the channel name and the play
        // count after ViewUtil.getNumber2Content has formatted it.
        holder.setText(R.id.video_describe, Util.getStringForXml(R.string.video_describe_no_time, bean.getChannelName(), ViewUtil.getNumber2Content(bean.getPlayNum())));
        // The cover skips the memory cache but keeps every variant in the disk cache, and shows
        // the default video background while loading and on failure.
        Glide.with(App.getContext()).
                setDefaultRequestOptions(new RequestOptions().
                        placeholder(R.drawable.default_video_play_background).
                        error(R.drawable.default_video_play_background).
                        skipMemoryCache(true).
                        centerCrop().
                        diskCacheStrategy(DiskCacheStrategy.ALL)).
                load(GlideUtil.getUrl(bean.getImgPath())).
                into((ImageView) holder.getView(R.id.iv_video_img));

        holder.setText(R.id.video_duration, TimeUtil.getVideoDuration(bean.getDuration()));
        // Numeric fields are turned into strings with + "" because the listener's constructor
        // takes strings.
        holder.setOnClickListener(holder.itemView, new OnVideoImgClickListener(holder.getContext(), bean.getId() + "", bean.getChannelId() + "",
                bean.getName(), bean.getDelStatus() + ""));
        holder.setOnClickListener(R.id.more_menu, view -> {
            // The ids are read when the menu is clicked, from the bean this row was last bound to.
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
        return R.layout.view_video_list_item;
    }
}
