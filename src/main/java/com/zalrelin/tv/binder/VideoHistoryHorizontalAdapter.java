/*
 * Binds watched-video entries into a row that shows a cover image, a title and a formatted
 * duration, and opens the video's detail screen when the row is tapped. Each bean comes from the
 * base adapter through getData. Every bind replaces the text, the image load and the click
 * listener on a recycled holder.
 */
package com.zalrelin.tv.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseRecyclerViewAdapter;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.listener.OnVideoImgClickListener;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.time.TimeUtil;

public class VideoHistoryHorizontalAdapter extends BaseRecyclerViewAdapter<SubFyZongBean, VideoHistoryHorizontalAdapter.ViewHolder> {
    public VideoHistoryHorizontalAdapter(Context context) {
        super(context);
    }

    @Override
    public VideoHistoryHorizontalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, and the holder then finds its three child views
        // once, when it is created.
        View view = View.inflate(context, R.layout.item_video_history_horizontal, null);
        return new VideoHistoryHorizontalAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHistoryHorizontalAdapter.ViewHolder holder, int position) {
        SubFyZongBean bean = getData(position);
        holder.tv_video_name.setText(bean.getTitle());
        holder.video_duration.setText(TimeUtil.getVideoDuration(bean.getDuration()));
        // The placeholder and the error image are both the default video background. The memory
        // cache is skipped but results are cached on disk, so rebinding a row reloads its cover
        // from disk rather than from memory.
        Glide.with(App.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.default_video_play_background)
                        .error(R.drawable.default_video_play_background)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).load(GlideUtil.getUrl(bean.getImgPath())).into(holder.iv_video_img);
        // A new listener is attached on every bind so that a recycled row opens the bean it now
        // shows. The concatenation turns a null title or status into the text "null".
        holder.itemView.setOnClickListener(new OnVideoImgClickListener(context, bean.getId() + "", bean.getChannelId() + "", "" + bean.getTitle(), "" + bean.getDelStatus()));
    }

    /**
     * Holds the row's child views so that binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_video_img;
        TextView tv_video_name;
        TextView video_duration;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_video_img = itemView.findViewById(R.id.iv_video_img);
            tv_video_name = itemView.findViewById(R.id.tv_video_name);
            video_duration = itemView.findViewById(R.id.video_duration);
        }
    }
}
