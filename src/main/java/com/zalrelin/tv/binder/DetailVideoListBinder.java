/*
 * Draws one video row in a multi-type list from a SubFyZongBean, showing the title, the channel
 * name with formatted play count, a centre-cropped cover and the duration text. The more button
 * opens a VideoMenuDialog with the video's ids and share data. The whole row opens the video
 * through OnVideoImgClickListener. Views are set by id without null checks, so the layout must
 * contain every id used.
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
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.VideoMenuDialog;

public class DetailVideoListBinder extends CommonItemViewBinder<SubFyZongBean> {

    @Override
    public int getLayoutId() {
        // Uses the same row layout as ChanDetailsAdapter, so videos from both sources look alike.
        return R.layout.view_video_list_item;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull SubFyZongBean bean) {
        holder.setText(R.id.video_title, bean.getTitle());
        holder.setText(R.id.video_describe, Util.getStringForXml(R.string.video_describe_no_time, bean.getChannelName(), ViewUtil.getNumber2Content(bean.getPlayNum())));
        Glide.with(App.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.default_video_play_background)
                        .error(R.drawable.default_video_play_background)
                        .skipMemoryCache(true).
                                centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .load(GlideUtil.getUrl(bean.getImgPath()))
                .into((ImageView) holder.getView(R.id.iv_video_img));
        // Concatenation ensures a null duration text shows as "null" rather than failing.
        holder.setText(R.id.video_duration, "" + TimeUtil.getVideoDuration(bean.getDuration()));
        holder.setOnClickListener(R.id.more_menu, v -> {
            String videoId = "" + bean.getId();
            String channelId = "" + bean.getChannelId();

            new VideoMenuDialog.Builder(holder.getContext())
                    .setChannelId("" + channelId)
                    .setShowType(0)
                    .setTvId("" + videoId)
                    .setShareBean(bean.getShareBean())
                    .create().show();
        });

        // Unlike ChanDetailsAdapter, the title is passed as is, so a null title reaches the
        // listener as null rather than the text "null".
        holder.setOnClickListener(holder.itemView, new OnVideoImgClickListener(holder.getContext(), "" + bean.getId(), "" + bean.getChannelId(), bean.getTitle(), ""+bean.getDelStatus()));

    }

}
