/*
 * Lists LelinkServiceInfo entries by name and reports taps through OnItemClick with the tapped
 * view and the row position. setDataList swaps in a new list and redraws every row.
 */
package com.zalrelin.tv.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelin.tv.R;
import com.zalrelin.util.ListUtil;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LeBoLinkAdapter extends RecyclerView.Adapter<LeBoLinkAdapter.ViewHolder> {

    private OnItemClick onItemClick;
    private List<LelinkServiceInfo> dataList = new ArrayList<>();
    private Context context;

    public interface OnItemClick {
        void onClick(View v, int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * A list that ListUtil.isEmpty counts as empty is replaced by a new ArrayList before all rows
     * are redrawn.
     */
    public void setDataList(List<LelinkServiceInfo> dataList) {
        this.dataList = ListUtil.isEmpty(dataList) ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    /**
     * Unlike setDataList, the constructor stores the list as given, with no empty check.
     * getItemCount still guards with ListUtil.isEmpty.
     */
    public LeBoLinkAdapter(Context context, List<LelinkServiceInfo> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.view_le_bo_link_list_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder , final int position) {
        // If the layout has no name view, the row stays blank.
        if (holder.listName != null) {
            holder.listName.setText(dataList.get(position).getName());
        }

        // The click is attached only if a listener was set before this row was bound. The position
        // passed is the one captured at bind time.
        if (null != onItemClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onClick(view,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView listName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The name is shown in the view with id litName.
            listName = itemView.findViewById(R.id.litName);
        }
    }


}
