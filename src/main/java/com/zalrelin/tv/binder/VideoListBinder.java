/*
 * Binds the same video card layout as an item type handled through CommonItemViewBinder. Its menu
 * icon opens a VideoMenuDialog instead of reporting a position. The menu type and the dislike
 * callback come from the constructor and go unchanged into every dialog this binder builds.
 * parentName is set separately and chooses which form of the description is shown.
 */
package com.zalrelin.tv.binder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.listener.OnUserHeaderClickListener;
import com.zalrelin.tv.listener.OnVideoImgClickListener;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.VideoMenuDialog;

public class VideoListBinder extends CommonItemViewBinder<SubFyZongBean> {

    /**
     * Only compared with "PopularFragment"; any other value, including null before setParentName
     * is called, gives the default description.
     */
    private String parentName;
    private int menuType;
    private VideoMenuDialog.DisLikeCallBack disLikeCallBack;

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * The defaults passed to the dialog are menu type 0 and no dislike callback.
     */
    public VideoListBinder() {
        this.menuType = 0;
        this.disLikeCallBack = null;
    }

    public VideoListBinder(int menuType, VideoMenuDialog.DisLikeCallBack disLikeCallBack) {
        this.menuType = menuType;
        this.disLikeCallBack = disLikeCallBack;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull SubFyZongBean bean) {
        Glide.with(App.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.default_video_play_background)
                        .error(R.drawable.default_video_play_background)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(GlideUtil.getUrl(bean.getImgPath() + "")).into((ImageView) holder.getView(R.id.iv_video_img));
        holder.setText(R.id.video_duration, TimeUtil.getVideoDuration(bean.getDuration()));
        Glide.with(App.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.default_user_error_head_img)
                        .error(R.drawable.default_user_error_head_img)
                        .circleCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(GlideUtil.getUrl(bean.getHeaderImg())).into((ImageView) holder.getView(R.id.header_img));
        holder.setText(R.id.tv_video_title, bean.getTitle());
        // The popular screen reads the description through getVideoDescription(false); every other
        // parent uses the no-argument form.
        if ("PopularFragment".equals(parentName))
            holder.setText(R.id.tv_video_description, bean.getVideoDescription(false));
        else
            holder.setText(R.id.tv_video_description, bean.getVideoDescription());

        holder.setOnClickListener(R.id.header_img, new OnUserHeaderClickListener(holder.getContext(), bean.getChannelName(), bean.getUserId() + "", bean.getChannelId() + ""));
        // A tap anywhere on the row opens video detail, while a tap on the avatar opens the
        // uploader's page.
        holder.setOnClickListener(holder.itemView, new OnVideoImgClickListener(holder.getContext(), bean.getId() + "", bean.getChannelId() + "", "" + bean.getTitle(), "" + bean.getDelStatus()));
        // Each tap builds and shows a new dialog from the bean captured at bind time, with the id
        // and the channel id sent as strings.
        holder.setOnClickListener(R.id.menu, view -> {
            int id = bean.getId();
            String channelId = bean.getChannelId() + "";
            new VideoMenuDialog.Builder(holder.getContext())
                    .setChannelId("" + channelId)
                    .setShowType(menuType)
                    .setTvId(id + "")
                    .setShareBean(bean.getShareBean())
                    .setDisLikeCallBack(disLikeCallBack)
                    .create().show();
        });
    }

    @Override
    public int getLayoutId() {
        // VideoListAdapter inflates this same layout, so both depend on the same view ids.
        return R.layout.view_home_video_list_binder_item;
    }
}
