/*
 * Shows VideoTypeBean names in a RecyclerView. On a row tap it posts the tapped bean on the shared
 * RxBus under the "RXBUS_SELECTED_VIDEO_TYPE" tag instead of calling a listener, so any subscriber
 * to that tag receives the selection. The data and context come from BaseRecyclerViewAdapter
 * through getData and context.
 */
package com.zalrelin.tv.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelin.common.activity.BaseRecyclerViewAdapter;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.tv.R;
import com.zalrelin.tv.bean.VideoTypeBean;
import com.zalrelin.tv.util.ViewUtil;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchVideoTypeAdapter extends BaseRecyclerViewAdapter<VideoTypeBean, SearchVideoTypeAdapter.ViewHolder> {

    public SearchVideoTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the inflater does not apply the root layout
        // params from the item XML.
        View view = View.inflate(context, R.layout.view_search_video_type_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VideoTypeBean data = getData(position);
        ViewUtil.setText2TextView(holder.tv_search_keyword, data.getName());
        // The final local data is captured by the lambda, so the posted bean is the one bound at
        // this position.
        holder.itemView.setOnClickListener(view -> RxBus.get().post("RXBUS_SELECTED_VIDEO_TYPE", data));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_search_keyword;
        AutoRelativeLayout layout_history_item;

        public ViewHolder(View view) {
            super(view);
            tv_search_keyword = (TextView) view.findViewById(R.id.tv_search_keyword);
            layout_history_item = (AutoRelativeLayout) view.findViewById(R.id.layout_history_item);
        }
    }
}
