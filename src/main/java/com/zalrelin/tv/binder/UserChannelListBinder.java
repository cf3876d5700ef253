/*
 * Binds a ChannelDetailBean into a user row. The channel name is coloured by VIP status, the
 * avatar is loaded round by Glide, and a row tap is reported by adapter position to the
 * OnItemClickListener passed to the constructor.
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
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.callback.OnItemClickListener;
import com.zalrelin.tv.util.GlideUtil;

public class UserChannelListBinder extends CommonItemViewBinder<ChannelDetailBean> {

    private OnItemClickListener onItemClickListener;

    public UserChannelListBinder(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull ChannelDetailBean bean) {
        holder.setText(R.id.user_name, bean.getChannelName());
        // App.isVip decides from the bean's vipInfo. Both branches set a colour so a recycled row
        // does not keep the VIP colour of an earlier item.
        if (App.isVip(bean.getVipInfo())) {
            holder.setTextColor(R.id.user_name, App.getContext().getResources().getColor(R.color.fantasy_vip_color));
        } else {
            holder.setTextColor(R.id.user_name, App.getContext().getResources().getColor(R.color.fantasy_text_black));
        }

        Glide.with(App.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        //图片加载失败后，显示的图片
                        .error(R.drawable.default_user_error_head_img)
                        //图片加载出来前，显示的图片
                        .placeholder(R.drawable.default_user_error_head_img)
                        //圆角
                        .circleCrop()
                        //不做内存缓存
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(GlideUtil.getUrl(bean.getHeaderImg()))
                .into((ImageView) holder.getView(R.id.header_img));
        // getAdapterPosition is read at click time, so the reported index matches the item's
        // current place in the adapter. The null check covers a null listener from the
        // constructor.
        holder.setOnClickListener(holder.itemView,view -> {
            if(onItemClickListener != null){
                onItemClickListener.onClick(view,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_user_channel_list_item;
    }
}
