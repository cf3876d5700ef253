/*
 * Binds a play-list search result: the cover from the first video in its tv list, the video count
 * twice (inside the video_count string and as bare text), the introduction when present, and the
 * list name. A row tap starts PlayListDetailActivity with the list's name, channel name, count,
 * channel id and list id as extras. Every field except the cover is read from getPlayList().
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
import com.zalrelin.tv.model.bean.SearchResultBean;
import com.zalrelin.tv.ui.user.activity.PlayListDetailActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.util.ListUtil;

public class SearchPlayListBinder extends CommonItemViewBinder<SearchResultBean.DataBean.SearchResultItemBean> {
    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull SearchResultBean.DataBean.SearchResultItemBean data) {
        // With no videos, no load starts. Otherwise the cover is taken from element 0, which must be a
        // SubFyZongBean.
        if (!ListUtil.isEmpty(data.getTv())) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_video_play_background) //图片加载出来前，显示的图片
                    .error(R.drawable.default_video_play_background) //图片加载失败后，显示的图片
                    .skipMemoryCache(true)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(App.getContext())
                    .setDefaultRequestOptions(options)
                    .load(GlideUtil.getUrl(data.getTv().get(0).getImgPath()))
                    .into((ImageView) holder.getView(R.id.iv_video_img));
        }

        // Both count views format the same num with ViewUtil.getNumber2Content; this one also
        // wraps it in the video_count string.
        holder.setText(R.id.tv_num, Util.getStringForXml(R.string.video_count, "" + ViewUtil.getNumber2Content(data.getPlayList().getNum())));
        holder.setText(R.id.tv_num2, ViewUtil.getNumber2Content(data.getPlayList().getNum()));
        holder.setText(R.id.tv_describe, data.getPlayList().getIntroduction());
        // The text is set even when empty, and the view is then hidden if the introduction is
        // empty.
        holder.setVisible(R.id.tv_describe,!TextUtils.isEmpty(data.getPlayList().getIntroduction()));
        // Concatenating with an empty string shows a null name as the text null.
        holder.setText(R.id.tv_channel_name, "" + data.getPlayList().getName());

        // Values are read at tap time rather than at bind time, so they reflect the bean as it is
        // then.
        holder.setOnClickListener(holder.itemView, (view) -> {
            // 跳转到列表播放的详情
            String playListName = data.getPlayList().getName();
            String channelName = data.getPlayList().getChannelName();
            int number = data.getPlayList().getNum();
            int listId = data.getPlayList().getId();
            int channelId = data.getPlayList().getChannelId();

            Intent intent = new Intent(holder.getContext(), PlayListDetailActivity.class);
            // The extra keys have to match what PlayListDetailActivity reads; note that the
            // channel id goes under playchannelId, not channelId.
            intent.putExtra("name", playListName);
            intent.putExtra("channelName", channelName);
            // The count and both ids are put as int extras, and the two names as String extras.
            intent.putExtra("num", number);
            intent.putExtra("playchannelId", channelId);
            intent.putExtra("id", listId);
            holder.getContext().startActivity(intent);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_play_list_item;
    }
}
