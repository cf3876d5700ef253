/*
 * Shows play lists as cards with a name, a video count and a cover taken from the first item of
 * each play list's inner list. Tapping a card opens PlayListDetailActivity with the same five
 * extras that HomePlayListBinder sends, but here num comes from the card's total. The list passed
 * to the constructor is used directly and must not be null.
 */
package com.zalrelin.tv.binder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.tv.R;
import com.zalrelin.tv.bean.MediaBean;
import com.zalrelin.tv.ui.user.activity.PlayListDetailActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Always replaced by the constructor argument.
     */
    List<MediaBean.DataBean.ObjBean.ListBeanX> dataList = new ArrayList<>();

    public interface onItemClick{
        void onClick(View v,int position);
    }

    /**
     * Keeps the caller's list reference, and the context used for inflating, for Glide and for
     * starting the activity.
     */
    public MediaAdapter(List<MediaBean.DataBean.ObjBean.ListBeanX> dataList, Context context){
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context,R.layout.media_rcy_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder always returns this class's ViewHolder, so the cast holds.
        ViewHolder viewHolder = (ViewHolder)holder;
            ViewUtil.setText2TextView(viewHolder.tv_channel_name, dataList.get(position).getPlayList().getName());
            // The total is prefixed with an empty string and passed as text into the video_count
            // string.
            ViewUtil.setText2TextView(viewHolder.tv_video_count, Util.getStringForXml(R.string.video_count, "" + dataList.get(position).getTotal()));
            // A cover is loaded only when the inner list has an item and that first item's path is
            // non-null. The first element must be a SubFyZongBean.
            Glide.with(context).clear(viewHolder.iv_channel_bg);
            // Together with the clear call above, a recycled card drops any pending load for its
            // previous item and shows the default header, unless a new cover loads below.
            viewHolder.iv_channel_bg.setImageResource(R.drawable.img_default_channel_header);
            // Calls size() on the inner list, so getList() must not return null.
            if (dataList.get(position).getList().size() != 0){
                if (dataList.get(position).getList().get(0).getImgPath() != null){
                    Glide.with(context)
                            .setDefaultRequestOptions(
                                    new RequestOptions()
                                            .placeholder(R.drawable.img_default_channel_header)
                                            .error(R.drawable.img_default_channel_header)
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .load(GlideUtil.getUrl(dataList.get(position).getList().get(0).getImgPath()))
                            .into(viewHolder.iv_channel_bg);
                }
            }

        // The entry is looked up again at tap time, using the position captured at bind time, so
        // the card opens whatever item is at that index when tapped.
        viewHolder.itemView.setOnClickListener(view -> {
            String name = "" + dataList.get(position).getPlayList().getName();
            String channelName = dataList.get(position).getPlayList().getChannelName();
            int num = dataList.get(position).getTotal();
            int id = dataList.get(position).getPlayList().getId();
            int playchannelId = dataList.get(position).getPlayList().getChannelId();

            Intent intent = new Intent(context, PlayListDetailActivity.class);
            intent.putExtra("name",name);
            intent.putExtra("channelName",channelName);
            intent.putExtra("num",num);
            intent.putExtra("playchannelId",playchannelId);
            intent.putExtra("id",id);
            context.startActivity(intent);
        });
    }

    /**
     * Both branches return dataList.size(), so dataList must be non-null.
     */
    @Override
    public int getItemCount() {
            return dataList.size() == 0? 0 : dataList.size();
    }

    /**
     * The play list name is shown in the view with id tv_title_name.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_video_count;
        TextView tv_channel_name;
        ImageView iv_channel_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_video_count = itemView.findViewById(R.id.tv_video_count);
            tv_channel_name = itemView.findViewById(R.id.tv_title_name);
            iv_channel_bg = itemView.findViewById(R.id.iv_channel_bg);
        }
    }

}
