/*
 * Fills one playlist row: the formatted video count, the description, the playlist name and a
 * cover loaded from the first video, then sets a click that opens PlayListDetailActivity with the
 * playlist's fields as extras. All values are read from the bound ListBeanX. The click handler
 * reads them again when the row is clicked.
 */
package com.zalrelin.tv.binder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.MediaBean;
import com.zalrelin.tv.ui.user.activity.PlayListDetailActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.util.ListUtil;

public class MyPlayListBinder extends CommonItemViewBinder<MediaBean.DataBean.ObjBean.ListBeanX>{

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull MediaBean.DataBean.ObjBean.ListBeanX listBeanX) {
        // tv_num and tv_num2 get the same text: the total is formatted by ViewUtil and then
        // inserted into the video_count string resource.
        holder.setText(R.id.tv_num, Util.getStringForXml(R.string.video_count,ViewUtil.getNumber2Content(listBeanX.getTotal())+""));
        holder.setText(R.id.tv_num2, Util.getStringForXml(R.string.video_count,ViewUtil.getNumber2Content(listBeanX.getTotal())+""));
        holder.setText(R.id.tv_describe,listBeanX.getPlayList().getIntroduction());
        // TextUtils.isEmpty is true for both null and "", so the description view is hidden in
        // either case.
        holder.setVisible(R.id.tv_describe, !TextUtils.isEmpty(listBeanX.getPlayList().getIntroduction()));
        holder.setText(R.id.tv_channel_name, listBeanX.getPlayList().getName());
        // With no videos there is no image path to load, so the local default drawable is set
        // directly and Glide is not called.
        if (ListUtil.isEmpty(listBeanX.getList())) {
            holder.setImageResource(R.id.iv_video_img, R.drawable.default_video_play_background);
        } else {
            // Elements of getList() must be SubFyZongBean or reading one throws. A null image path
            // becomes the string "null" through + "". The request is tied to the application
            // context, so it is not cancelled with the screen.
            Glide.with(App.getContext()).setDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.drawable.default_video_play_background)
                    .error(R.drawable.default_video_play_background)
                    .skipMemoryCache(true)
                    .centerCrop()

                    .diskCacheStrategy(DiskCacheStrategy.ALL)).load
                    (GlideUtil.getUrl(listBeanX.getList().get(0).getImgPath() + ""))
                    .into((ImageView)holder.getView(R.id.iv_video_img));
        }

        // A rebind replaces this listener, so a recycled row always opens the playlist it was last
        // bound to.
        holder.itemView.setOnClickListener(view -> {
            // Appending "" turns a null name into the text "null". channelName is passed as it is
            // and may be null.
            String name = listBeanX.getPlayList().getName() + "";
            String channelName = listBeanX.getPlayList().getChannelName();
            int num = listBeanX.getTotal();
            int id = listBeanX.getPlayList().getId();
            int playchannelId = listBeanX.getPlayList().getChannelId();
            Intent intent = new Intent(holder.getContext(), PlayListDetailActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("channelName", channelName);
            intent.putExtra("num", num);
            intent.putExtra("playchannelId", playchannelId);
            intent.putExtra("id", id);
            holder.getContext().startActivity(intent);
        });

    }

    /**
     * Layout resource inflated for each playlist row handled by this binder.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_play_list_item;
    }

}
