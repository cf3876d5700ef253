/*
 * Binds a SubFyZongBean as a playlist row with an optional section title, a cover, the video count
 * in two formats, the introduction and the name. Tapping layout_video opens PlayListDetailActivity
 * with the playlist's name, channel name, count, channel id and id as intent extras. That activity
 * can read them back under the keys used here.
 */
package com.zalrelin.tv.binder;

import android.content.Intent;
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
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.ui.user.activity.PlayListDetailActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;

public class UserPlayListBinder extends CommonItemViewBinder<SubFyZongBean> {

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull SubFyZongBean bean) {
        // TextUtils.isEmpty is true for both null and "", and either hides the title bar.
        // Visibility is set in both branches so a recycled row does not show a title left over
        // from another item.
        if (TextUtils.isEmpty(bean.getModelName())) {
            holder.setVisible(R.id.layout_title, View.GONE);
        } else {
            holder.setVisible(R.id.layout_title, View.VISIBLE);
            holder.setText(R.id.tv_title, bean.getModelName());
        }

        // applyDefaultRequestOptions merges these options into the request manager's defaults,
        // whereas setDefaultRequestOptions replaces them. getImgPath() + "" passes the text "null"
        // when the path is null.
        Glide.with(App.getContext()).
                applyDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.default_video_play_background)
                        .error(R.drawable.default_video_play_background)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(GlideUtil.getUrl(bean.getImgPath() + ""))
                .into((ImageView) holder.getView(R.id.iv_video_img));


        // tv_num shows the formatted count inside the video_count string, and tv_num2 shows the
        // bare formatted count.
        holder.setText(R.id.tv_num, Util.getStringForXml(R.string.video_count, ViewUtil.getNumber2Content(bean.getNum()) + ""));
        holder.setText(R.id.tv_num2, ViewUtil.getNumber2Content(bean.getNum()) + "");
        holder.setText(R.id.tv_describe, bean.getIntroduction());
        holder.setText(R.id.tv_channel_name, bean.getName() + "");
        // The extras come from the bean bound to this row. The channel id goes under the key
        // "playchannelId", not "channelId".
        holder.setOnClickListener(R.id.layout_video, view -> {
            String name = bean.getName();
            String channelName1 = bean.getChannelName();
            int num = bean.getNum();
            int id = bean.getId();
            int channelId = bean.getChannelId();
            Intent intent = new Intent(holder.getContext(), PlayListDetailActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("channelName", channelName1);
            intent.putExtra("num", num);
            intent.putExtra("playchannelId", channelId);
            intent.putExtra("id", id);
            holder.getContext().startActivity(intent);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_user_play_list_item;
    }
}
