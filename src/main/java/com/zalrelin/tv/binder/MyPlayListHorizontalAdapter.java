/*
 * Adapter for a horizontal list of the user's playlists. Each item shows the name, the raw total,
 * the duration of the first video and the cover of the first video. A click opens
 * PlayListDetailActivity with the same five extras that MyPlayListBinder sends. The base class
 * supplies the item list through getData and the context field used for inflating views and
 * starting the screen.
 */
package com.zalrelin.tv.binder;

import android.content.Context;
import android.content.Intent;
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
import com.zalrelin.tv.bean.MediaBean;
import com.zalrelin.tv.ui.user.activity.PlayListDetailActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.util.ListUtil;

/**
 * 我的播单
 */
public class MyPlayListHorizontalAdapter extends BaseRecyclerViewAdapter<MediaBean.DataBean.ObjBean.ListBeanX,MyPlayListHorizontalAdapter.ViewHolder>{
    public MyPlayListHorizontalAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_width and layout_height attributes on the item layout's
        // root are dropped. RecyclerView then gives the item its default layout params instead.
        View contentView = View.inflate(context, R.layout.item_video_play_list_horizontal, null);
        return new MyPlayListHorizontalAdapter.ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every field below is read from this one bean. Its list decides between the placeholder
        // branch and the first-video branch.
        MediaBean.DataBean.ObjBean.ListBeanX listBeanX  = getData(position);
        holder.tv_video_name.setText(listBeanX.getPlayList().getName());
        // tv_video_count is bound to R.id.tv_title and shows the raw total, without the formatting
        // MyPlayListBinder applies.
        holder.tv_video_count.setText(listBeanX.getTotal()+ "");
        if (ListUtil.isEmpty(listBeanX.getList())) {
            // With no videos there is no duration to format, so a fixed "00:00" is shown.
            holder.video_duration.setText("00:00");
            holder.iv_video_img.setImageResource(R.drawable.default_video_play_background);
        }else {
            // Duration and cover both come from the first video. Each element must be a
            // SubFyZongBean.
            holder.video_duration.setText(TimeUtil.getVideoDuration(listBeanX.getList().get(0).getDuration()));
            Glide.with(App.getContext()).setDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.drawable.default_video_play_background)
                    .error(R.drawable.default_video_play_background)
                    .skipMemoryCache(true)
                    .centerCrop()

                    .diskCacheStrategy(DiskCacheStrategy.ALL)).load
                    (GlideUtil.getUrl(listBeanX.getList().get(0).getImgPath() + ""))
                    .into(holder.iv_video_img);
        }
        // The lambda captures the bean from this bind. Because rebinding replaces the listener, a
        // recycled item always opens the playlist it currently shows.
        holder.itemView.setOnClickListener(view -> {
            // Appending "" makes a null playlist name arrive as the text "null". channelName may
            // still be null.
            String name = listBeanX.getPlayList().getName() + "";
            String channelName = listBeanX.getPlayList().getChannelName();
            int num = listBeanX.getTotal();
            int id = listBeanX.getPlayList().getId();
            int playchannelId = listBeanX.getPlayList().getChannelId();
            // The adapter's own context starts the detail screen, not the item view's context.
            Intent intent = new Intent(context, PlayListDetailActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("channelName", channelName);
            intent.putExtra("num", num);
            intent.putExtra("playchannelId", playchannelId);
            intent.putExtra("id", id);
            context.startActivity(intent);
        });
    }
    /**
     * Looks up the four views once when an item is inflated. onBindViewHolder then only sets their
     * content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_video_name;
        ImageView iv_video_img;
        TextView video_duration;
        TextView tv_video_count;

        public ViewHolder(View view) {

            super(view);
            iv_video_img = (ImageView) view.findViewById(R.id.iv_video_img);
            tv_video_name = (TextView) view.findViewById(R.id.tv_video_name);
            video_duration = (TextView) view.findViewById(R.id.video_duration);
            tv_video_count = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
