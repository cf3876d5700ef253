/*
 * Lists the names of GetList.DataBean items and reports taps through an optional OnItemClick
 * callback with the tapped row's position. setDataList replaces the whole list and redraws every
 * row.
 */
package com.zalrelin.tv.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelin.tv.R;
import com.zalrelin.tv.model.bean.GetList;
import com.zalrelin.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class PopAdapter extends RecyclerView.Adapter<PopAdapter.ViewHolder> {
    private List<GetList.DataBean> dataList = new ArrayList<>();
    private OnItemClick onItemClick;
    private Context context;

    public PopAdapter(Context context, List<GetList.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setDataList(List<GetList.DataBean> dataList) {
        // An input that ListUtil.isEmpty reports as empty is replaced by a fresh ArrayList, so
        // later binds and counts read a real list.
        this.dataList = ListUtil.isEmpty(dataList) ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public PopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.view_add_video_play_list_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PopAdapter.ViewHolder holder, int position) {
        if (holder.listName != null) {
            holder.listName.setText(dataList.get(position).getName());
        }

        // The listener is attached only if the callback was set before this bind; setting it later
        // affects only rows bound afterwards.
        if (onItemClick != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured at bind time, not one read at tap time.
                    onItemClick.onClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        TextView listName;
        public ViewHolder(View view) {
            super(view);
            listName = view.findViewById(R.id.litName);
        }
    }

    public interface OnItemClick {
        /**
         * The id parameter receives the adapter position of the tapped row.
         */
        void onClick(View view, int id);
    }
}
