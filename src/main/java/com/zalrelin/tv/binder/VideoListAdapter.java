/*
 * Feeds a list of video cards, each with a cover, a duration, an uploader avatar, a title and a
 * description. The adapter keeps one list reference: add appends to it, and setDataList replaces
 * it. Both call notifyDataSetChanged, so every row rebinds. Each bind wires up three taps: the
 * avatar opens the uploader's page, the cover opens video detail, and the menu icon passes the row
 * position to the listener set through setOnMenuClick.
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
import com.zalrelin.tv.callback.OnItemClickListener;
import com.zalrelin.tv.listener.OnUserHeaderClickListener;
import com.zalrelin.tv.listener.OnVideoImgClickListener;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Can become null if the constructor receives null; add and getItemCount both handle that
     * case.
     */
    private List<SubFyZongBean> list = new ArrayList<>();
    private OnItemClickListener onMenuClickListener;

    /**
     * Stores the caller's list object itself, so later appends made through add also land in that
     * caller's list.
     */
    public VideoListAdapter(Context mContext, List<SubFyZongBean> hotList) {
        this.mContext = mContext;
        this.list = hotList;
    }

    /**
     * Appends at index size(), that is, at the end. A null or empty input adds nothing but still
     * triggers a full refresh. Example: 10 items plus 5 new ones gives 15, with the new items at
     * positions 10 to 14.
     */
    public void add(List<SubFyZongBean> list) {
        if (!ListUtil.isEmpty(list)) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list.addAll(this.list.size(), list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty input leaves a fresh empty list, so a later add has a list to append to.
     */
    public void setDataList(List<SubFyZongBean> recommendBeanList) {
        if (ListUtil.isEmpty(recommendBeanList)) {
            this.list = new ArrayList<>();
        } else {
            this.list = recommendBeanList;
        }
        notifyDataSetChanged();
    }

    /**
     * Can be called before or after binding, because the menu lambda reads this field only when
     * the menu is tapped.
     */
    public void setOnMenuClick(OnItemClickListener listener) {
        this.onMenuClickListener = listener;
    }

    @Override
    public VideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.view_home_video_list_binder_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoListAdapter.ViewHolder holder, int position) {
        SubFyZongBean bean = list.get(position);
        Glide.with(App.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.default_video_play_background)
                        .error(R.drawable.default_video_play_background)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(GlideUtil.getUrl(bean.getImgPath() + "")).into(holder.iv_video_img);
        ViewUtil.setText2TextView(holder.video_duration, TimeUtil.getVideoDuration(bean.getDuration()));
        // The avatar uses its own default head image for the placeholder and the error, and is
        // cropped to a circle.
        Glide.with(App.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.default_user_error_head_img)
                        .error(R.drawable.default_user_error_head_img)
                        .circleCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).load(GlideUtil.getUrl(bean.getHeaderImg())).into(holder.header_img);
        ViewUtil.setText2TextView(holder.tv_video_title, bean.getTitle());
        ViewUtil.setText2TextView(holder.tv_video_description, bean.getVideoDescription());

        holder.header_img.setOnClickListener(new OnUserHeaderClickListener(mContext, bean.getChannelName(), bean.getUserId() + "", bean.getChannelId() + ""));
        holder.iv_video_img.setOnClickListener(new OnVideoImgClickListener(mContext, bean.getId() + "", bean.getChannelId() + "", "" + bean.getTitle(), "" + bean.getDelStatus()));
        // The lambda captures the position from bind time. If no listener has been set, tapping
        // the menu does nothing.
        holder.menu.setOnClickListener(v -> {
            if (onMenuClickListener != null)
                onMenuClickListener.onClick(v, position);
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so onBindViewHolder is never reached with no
        // data.
        return ListUtil.isEmpty(list) ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_video_img;
        TextView video_duration;
        ImageView header_img;
        TextView tv_video_title;
        TextView tv_video_description;
        ImageView menu;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_video_img = itemView.findViewById(R.id.iv_video_img);
            video_duration = itemView.findViewById(R.id.video_duration);
            header_img = itemView.findViewById(R.id.header_img);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            tv_video_description = itemView.findViewById(R.id.tv_video_description);
            menu = itemView.findViewById(R.id.menu);
        }
    }
}
