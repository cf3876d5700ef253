/*
 * Adapter for a video list backed by SubFyZongBean items that the caller supplies. Each row shows
 * a cover, duration, a description built from channel name and play count, and a title. Tapping
 * the row opens video detail through Util.startVideoDetail. The more button opens a
 * VideoMenuDialog with show type 3 and no dislike callback. The adapter keeps the caller's list
 * reference, so the caller changes the rows by editing that list and notifying the adapter.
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
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.VideoMenuDialog;
import com.zalrelin.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class LaterWatchAdapter extends RecyclerView.Adapter<LaterWatchAdapter.ViewHolder> {

    private Context context;
    /**
     * This initial empty list is always replaced by the constructor's argument.
     */
    List<SubFyZongBean> list = new ArrayList<>();

    /**
     * Stores the list as given, without copying, together with the context used to inflate rows
     * and start screens.
     */
    public LaterWatchAdapter(List<SubFyZongBean> list, Context context){
       this.list = list;
       this.context = context;
    }

    // 创建ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is given, so RecyclerView attaches the view itself.
        return new ViewHolder(View.inflate(context, R.layout.view_video_list_item,null));
    }

    // 绑定ViewHolder
    @Override
    public void onBindViewHolder(ViewHolder holder , int position) {
        final SubFyZongBean subFyZongBean = list.get(position);
        // When the image path is null, no cover request is made for this row.
        if (null != list.get(position).getImgPath()){
            //设置封面
            Glide.with(App.getContext())
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .placeholder(R.drawable.default_video_play_background)
                                    .error(R.drawable.default_video_play_background)
                                    .skipMemoryCache(true)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(GlideUtil.getUrl(subFyZongBean.getImgPath()))
                    .into(holder.iv_video_img);

        }
        //设置时长
        if (null != holder.video_duration) {
            // Reached only when the row layout contains a video_duration view.
            // TimeUtil.getVideoDuration turns the raw duration into text.
            holder.video_duration.setText(TimeUtil.getVideoDuration(subFyZongBean.getDuration()));
        }

        //描述
        holder.video_describe.setText(Util.getStringForXml(R.string.video_describe_no_time
                , subFyZongBean.getChannelName()
                , ViewUtil.getNumber2Content(subFyZongBean.getPlayNum())));
        //标题
        holder.video_title.setText(subFyZongBean.getTitle());

        //视频封面点击跳转播放页面
        holder.itemView.setOnClickListener(view -> {
            // Values are read from the captured bean at tap time. The ids and the delete status
            // are passed as strings.
            int subId = subFyZongBean.getId();
            int channelId = subFyZongBean.getChannelId();
            String title = subFyZongBean.getTitle();
            int delStatus = subFyZongBean.getDelStatus();
            //跳转到播放详情
            Util.startVideoDetail(context, "" + subId, "" + channelId, title,"" + delStatus);
        });

        //视频更多菜单
        holder.more_menu.setOnClickListener(view -> {
            // Both ids are already strings here, so the further empty-string prefixes in the
            // builder leave them unchanged.
            String tvId = "" + subFyZongBean.getId();
            String channelId = "" + subFyZongBean.getChannelId();
            new VideoMenuDialog.Builder(context)
                    .setChannelId("" + channelId)
                    .setShowType(3)
                    .setTvId("" + tvId)
                    .setShareBean(subFyZongBean.getShareBean())
                    .create()
                    .show();
        });

    }


    // 要绘制的子项数量
    @Override
    public int getItemCount() {
        // Returns 0 whenever ListUtil.isEmpty reports the list as empty, and the list size
        // otherwise.
        return ListUtil.isEmpty(list) ? 0 : list.size();
    }

    // 列表项的视图持有者
    class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Views are looked up once per holder. Only video_duration is null-checked before use.
         */
        ImageView iv_video_img;
        TextView  video_duration;
        ImageView more_menu;
        TextView video_title;
        TextView video_describe;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_video_img = itemView.findViewById(R.id.iv_video_img);
            more_menu = itemView.findViewById(R.id.more_menu);
            video_title = itemView.findViewById(R.id.video_title);
            video_describe = itemView.findViewById(R.id.video_describe);
            video_duration = itemView.findViewById(R.id.video_duration);
        }
    }

}
