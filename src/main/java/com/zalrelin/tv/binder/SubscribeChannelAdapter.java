/*
 * Lists subscribed channels as an icon plus a name and reports row taps by position to an optional
 * OnItemClickListener. The list is held by reference and replaced through setList, which refreshes
 * every row. A bean whose user id is -1 shows a fixed bundled icon instead of a loaded avatar.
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
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.callback.OnItemClickListener;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class SubscribeChannelAdapter extends RecyclerView.Adapter<SubscribeChannelAdapter.ViewHolder> {
    private List<ChannelDetailBean> list;
    private Context context;
    private OnItemClickListener onclick;

    public SubscribeChannelAdapter(Context context,List<ChannelDetailBean> list) {
        this.context = context;
        // A list that ListUtil.isEmpty reports as empty is replaced by a fresh ArrayList, so the
        // field is not left null. Otherwise the caller's own list object is kept, and the caller's
        // later edits show up at the next bind.
        this.list = ListUtil.isEmpty(list)?new ArrayList<>():list;
    }

    public void setList(List<ChannelDetailBean> list) {
        this.list = ListUtil.isEmpty(list)?new ArrayList<>():list;
        // notifyDataSetChanged rebinds all rows, since no difference from the old list is
        // computed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onclick) {
        this.onclick=onclick;
    }


    @Override
    public SubscribeChannelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.view_popular_channel_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscribeChannelAdapter.ViewHolder holder, int position) {
        ChannelDetailBean bean = list.get(position);
        holder.tv_popular_name.setText(bean.getChannelName());
        // A user id of -1 selects the bundled img_all_subscribe drawable. Any other id loads the
        // header image through Glide as a circle, with the default head image as placeholder and
        // error fallback, skipping the memory cache.
        if (bean.getUserId() == -1) {
            holder.iv_popular_icon.setImageResource(R.drawable.img_all_subscribe);

        } else {
            Glide.with(context).
                    setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.default_user_error_head_img).error(R.drawable.default_user_error_head_img).circleCrop().
                            skipMemoryCache(true).
                            diskCacheStrategy(DiskCacheStrategy.ALL)).
                    load(GlideUtil.getUrl(list.get(position).getHeaderImg())).
                    into(holder.iv_popular_icon);

        }

        // The listener receives the position argument passed to this bind, captured by the lambda.
        holder.itemView.setOnClickListener(view -> {
            if(onclick!=null){
                onclick.onClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when ListUtil.isEmpty reports the list empty, otherwise the list size, so an
        // empty adapter binds no rows.
        return ListUtil.isEmpty(list)?0:list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_popular_name;
        ImageView iv_popular_icon;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_popular_name = (TextView) itemView.findViewById(R.id.tv_popular_name);
            iv_popular_icon = (ImageView) itemView.findViewById(R.id.iv_popular_icon);
        }
    }
}
