/*
 * Lists a channel's videos, showing for each row a cover image, title, duration and a second line
 * combining the channel name with the formatted play count. The list is held by reference. setList
 * replaces it, swapping null or empty input for a new empty list, and then refreshes every row.
 * Tapping a row passes the video id, channel id, title and delete status as strings to
 * OnVideoImgClickListener. The more button opens a VideoMenuDialog for the same video and channel,
 * carrying its share data.
 */
package com.zalrelin.tv.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.listener.OnVideoImgClickListener;
import com.zalrelin.tv.model.bean.TvListBean;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.VideoMenuDialog;
import com.zalrelin.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ChanDetailsAdapter extends RecyclerView.Adapter<ChanDetailsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor overwrites this initializer with whatever is passed, including null;
     * getItemCount treats a null list as zero items.
     */
    private List<TvListBean> list = new ArrayList<>();


    public ChanDetailsAdapter(Context mContext, List<TvListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setList(List<TvListBean> list) {
        // After setList the field is never null, so later calls to list.get in binding have a list
        // to read from.
        this.list = ListUtil.isEmpty(list) ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Because it is inflated with a null parent, the layout_* attributes on the item root are
        // not applied as RecyclerView layout params.
        View view = View.inflate(mContext, R.layout.view_video_list_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        TvListBean bean = list.get(position);
        // The null checks tolerate an item layout lacking these views. video_duration and
        // more_menu are used without checks, so the layout must contain them.
        if (viewHolder.video_title != null) {
            viewHolder.video_title.setText(bean.getTitle());
        }
        if (viewHolder.video_describe != null) {
            viewHolder.video_describe.setText(Util.getStringForXml(R.string.video_describe_no_time, bean.getChannel_name(), ViewUtil.getNumber2Content(bean.getPlay_num())));
        }

        if (viewHolder.iv_video_img != null) {
            // Uses the application context, so the load follows the app lifecycle rather than an
            // activity's. The memory cache is skipped, and the disk keeps both the source and the
            // cropped result.
            Glide.with(App.getContext())
                    .setDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.default_video_play_background)
                            .error(R.drawable.default_video_play_background)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(GlideUtil.getUrl(bean.getImg_path()))
                    .into(viewHolder.iv_video_img);
        }

        ViewUtil.setText2TextView(viewHolder.video_duration, TimeUtil.getVideoDuration(bean.getDuration()));

        // String concatenation turns the numeric fields into text; a null title becomes the text
        // "null".
        viewHolder.itemView.setOnClickListener(new OnVideoImgClickListener(mContext, "" + bean.getId(), "" + bean.getChannel_id(), "" + bean.getTitle(), "" + bean.getDel_status()));

        // The ids are converted when the click happens, from the bean captured at bind time.
        viewHolder.more_menu.setOnClickListener(v -> {
            String videoId = "" + bean.getId();
            String channelId = "" + bean.getChannel_id();
            new VideoMenuDialog.Builder(mContext)
                    .setChannelId("" + channelId)
                    .setShowType(0)
                    .setTvId("" + videoId)
                    .setShareBean(bean.getShareBean())
                    .create().show();
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list size.
        return ListUtil.isEmpty(list) ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_video_img;//用于显示视频封面图的控件
        TextView video_duration;//用于显示视频时常的控件
        TextView video_title;//用于显示视频标题的控件
        TextView video_describe;//用于控制第二行显示信息的控件
        /**
         * The button that opens the per-video menu; it is bound without a null check.
         */
        View more_menu;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_video_img = (ImageView) itemView.findViewById(R.id.iv_video_img);
            video_duration = (TextView) itemView.findViewById(R.id.video_duration);
            video_title = (TextView) itemView.findViewById(R.id.video_title);
            video_describe = (TextView) itemView.findViewById(R.id.video_describe);
            more_menu = itemView.findViewById(R.id.more_menu);

        }
    }
}
