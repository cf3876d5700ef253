/*
 * Shows a list of channels. Each item wraps a channel bean that supplies the name, the video
 * count, a fans line built from the formatted subscriber count, and a circular avatar. Tapping a
 * row opens that channel through OnUserHeaderClickListener, passing the name, user id and channel
 * id. The list passed to the constructor is stored by reference, and the adapter has no setter to
 * replace it.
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
import com.zalrelin.tv.R;
import com.zalrelin.tv.bean.ChannelBeans;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.listener.OnUserHeaderClickListener;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.util.ListUtil;

import java.util.List;

/**
 * 频道列表适配器
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    /**
     * The caller's list itself; changes the caller makes appear on the next notify or rebind.
     */
    private List<ChannelBeans.DataBean.ListBean> list;
    private Context context;

    public ChannelAdapter(List<ChannelBeans.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.view_channel_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every entry must carry a channel bean, since its fields are read immediately with no
        // null check.
        ChannelDetailBean bean = this.list.get(position).getChannel();
        //设置频道名称
        ViewUtil.setText2TextView(holder.tv_channel_name, "" + bean.getChannelName());//频道名称
        //设置视频数量
        ViewUtil.setText2TextView(holder.video_num, "" + bean.getTvNum());//频道视频数量
        //设置粉丝数量
        ViewUtil.setText2TextView(holder.subscribe_num, Util.getStringForXml(R.string.fans_count, ViewUtil.getNumber2Content(bean.getSubscribeNum())));//粉丝数量
        //设置频道头像
        if (holder.iv_header_img != null) {
            // Loads with the adapter's context. The avatar is circle-cropped, the memory cache is
            // skipped and the disk keeps all variants.
            Glide.with(context)

                    .setDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.default_user_error_head_img)
                            .error(R.drawable.default_user_error_head_img)
                            .circleCrop()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .load(GlideUtil.getUrl(bean.getHeaderImg()))
                    .into(holder.iv_header_img);//频道头像

        }
        // The ids are concatenated into strings; a null channel name reaches the listener as null.
        holder.itemView.setOnClickListener(new OnUserHeaderClickListener(context,bean.getChannelName(), "" + bean.getUserId(), "" + bean.getId()));

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list size.
        return ListUtil.isEmpty(list) ? 0 : list.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header_img;//用于显示用户头像的控件
        TextView tv_channel_name;//用来显示频道名称的控件
        TextView video_num;//用于显示该频道视频数量的控件
        TextView subscribe_num;//用于显示关注该频道粉丝数量的控件

        public ViewHolder(View itemView) {
            super(itemView);
            iv_header_img = (ImageView) itemView.findViewById(R.id.iv_header_img);
            tv_channel_name = (TextView) itemView.findViewById(R.id.tv_channel_name);
            video_num = (TextView) itemView.findViewById(R.id.video_num);
            subscribe_num = (TextView) itemView.findViewById(R.id.subscribe_num);
        }

    }
}
