/*
 * Shows a list of SubFyZongBean videos in a RecyclerView, each row with a Glide cover, title,
 * formatted duration, and either its description or a status label from getVideoStatus. The status
 * string also decides the tap: an empty status opens the video detail, while a non-empty one is
 * only shown as a toast. The more button opens MyVideoMenuDialog for the row's item. The
 * constructor keeps the caller's list reference, and add appends into that same list, so the
 * caller and the adapter share one list.
 */
package com.zalrelin.tv.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.MyVideoMenuDialog;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;

import java.util.List;

public class MyVoidAdapter extends RecyclerView.Adapter<MyVoidAdapter.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller; add writes into it in place, so it has to be a non-null, mutable
     * list whenever add is called.
     */
    private List<SubFyZongBean> list;


    public MyVoidAdapter(List<SubFyZongBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends at index size, i.e. at the end, then redraws every row with notifyDataSetChanged
     * rather than a range insert.
     */
    public void add(List<SubFyZongBean> subBoardsList) {
        this.list.addAll(this.list.size(), subBoardsList);
        notifyDataSetChanged();
    }

    @Override
    public MyVoidAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row is not attached here and the parent's layout
        // params are not applied at inflate time.
        return new ViewHolder(View.inflate(context, R.layout.view_video_list_item, null));
    }

    @Override
    public void onBindViewHolder(MyVoidAdapter.ViewHolder holder, int position) {

        SubFyZongBean info = list.get(position);

        // When the path is null, the else branch first clears any pending Glide request on the
        // recycled view, so an earlier load cannot later overwrite the default background set
        // there.
        if (info.getImgPath() != null) {
            RequestOptions requestOptions = new RequestOptions();
            /**
             * skipMemoryCache 不做内存缓存,
             * centerCrop 缩放图片,充满View,自动居中,
             * diskCacheStrategy 设置Glide缓存,DiskCacheStrategy.ALL不仅仅缓存当前资源,还会缓存处理过的资源(如调用.override的时候)
             */
            RequestOptions options = requestOptions.placeholder(R.drawable.default_video_play_background) //图片加载出来前，显示的图片
                    .error(R.drawable.default_video_play_background) //图片加载失败后，显示的图片
                    .skipMemoryCache(true)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The application context ties the request to the app's lifecycle rather than to the
            // hosting screen.
            Glide.with(App.getContext())
                    .setDefaultRequestOptions(options)
                    .load(GlideUtil.getUrl(info.getImgPath())).into(holder.iv_video_img);

        } else {
            Glide.with(App.getContext()).clear(holder.iv_video_img);
            holder.iv_video_img.setImageResource(R.drawable.default_video_play_background);
        }

        holder.video_title.setText(info.getTitle());
        holder.video_duration.setText(TimeUtil.getVideoDuration(info.getDuration()));

        // Computed once per bind and captured by the row click lambda, so a tap acts on the status
        // as it was at bind time.
        String videoStatus = getVideoStatus(info.getAuditStatus(),info.getDelStatus());
        if (TextUtils.isEmpty(videoStatus)){
            holder.video_describe.setText(info.getVideoDescription());
        }else {
            holder.video_describe.setText(videoStatus);
        }

        // Example: auditStatus 2 with delStatus 1 gives 审核中, so that text replaces the description
        // and a tap only toasts it instead of opening the player.
        holder.itemView.setOnClickListener(view -> {
            // 设置点击事件
            if (TextUtils.isEmpty(videoStatus)){
                // 跳到视频播放页面
                int tvId = info.getId();
                int channelId = info.getChannelId();
                String tvName = info.getTitle();
                int delStatus = info.getDelStatus();
                // Ids and the delete status are passed as strings made by concatenating with an
                // empty string.
                Util.startVideoDetail(context,""+tvId,""+channelId,tvName,""+delStatus);
            }else {
                ToastUtil.toast(App.getContext(),videoStatus);
            }
        });


        // The whole item and its share bean go to the dialog along with the ids as strings and
        // show type 0.
        holder.more_menu.setOnClickListener(view -> {
            // 设置点击事件
            String tvId = info.getId() + "";
            String channelId = info.getChannelId() + "";
            new MyVideoMenuDialog.Builder(context)
                    .setChannelId("" + channelId)
                    .setVideoInfo(info)
                    .setShowType(0)
                    .setTvId("" + tvId)
                    .setShareBean(info.getShareBean())
                    .create()
                    .show();
        });

    }

    @Override
    public int getItemCount() {
        // Reports zero rows whenever ListUtil.isEmpty holds for the list.
        return ListUtil.isEmpty(list) ? 0 : list.size();
    }


    /**
     * 获取视频的状态
     * @param auditStatus
     * @param delStatus
     * @return
     */
    public String getVideoStatus(int auditStatus, int delStatus){
        // Starts empty, so (1,1) and any pair matched by no branch below return an empty string,
        // which the bind code treats as playable. Examples: (3,2) gives 审核失败, (2,2) gives 冻结,
        // (1,3) gives 转码中, (5,1) gives empty.
        String videoStatus = "";
        if (auditStatus == 1 && delStatus == 1){
            videoStatus = "";
        }else if (auditStatus == 2 && delStatus == 1){
            videoStatus = "审核中";
        }else if ((auditStatus == 3 && delStatus == 1) || (auditStatus == 3 && delStatus == 2)
                || (auditStatus == 3 && delStatus == 3)){
            videoStatus = "审核失败";
        }else if ((auditStatus == 4 && delStatus == 1) || (auditStatus == 4 && delStatus == 2)
                || (auditStatus == 4 && delStatus == 3)){
            videoStatus = "上传中";
        }else if (auditStatus == 2 && delStatus == 2){
            videoStatus = "冻结";
        }else if ((auditStatus == 1 && delStatus == 3) || (auditStatus == 2 && delStatus == 3)){
            videoStatus = "转码中";
        }
        return videoStatus;
    }

    /**
     * Looks up the child views once, when the holder is created, so binding does no findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_video_img,more_menu;
        TextView video_title, video_describe, video_duration;

        public ViewHolder(View view) {
            super(view);
            iv_video_img = (ImageView) view.findViewById(R.id.iv_video_img);
            more_menu = (ImageView) view.findViewById(R.id.more_menu);
            video_title = (TextView) view.findViewById(R.id.video_title);
            video_describe = (TextView) view.findViewById(R.id.video_describe);
            video_duration = (TextView) view.findViewById(R.id.video_duration);
        }
    }
}
