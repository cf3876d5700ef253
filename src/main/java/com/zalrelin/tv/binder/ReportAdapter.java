/*
 * Lists report reasons, each with its introduce text and a radio button checked from the bean's
 * isSelect flag. A tapped row's bind-time position goes to an optional OnItemClickListener. The
 * adapter only reads the flags and never writes them on a tap.
 */
package com.zalrelin.tv.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalrelin.tv.R;
import com.zalrelin.tv.callback.OnItemClickListener;
import com.zalrelin.tv.model.bean.ReportBean;
import com.zalrelin.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {
    private List<ReportBean.DataBean> dataList = new ArrayList<>();
    private OnItemClickListener onItemClick;
    private Context context;

    public ReportAdapter(Context context, List<ReportBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setDataList(List<ReportBean.DataBean> dataList) {
        // An input that ListUtil.isEmpty reports as empty becomes a fresh ArrayList, and every row
        // is then redrawn.
        this.dataList = ListUtil.isEmpty(dataList) ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public ReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.view_add_report_list_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReportAdapter.ViewHolder holder, int position) {
        if (holder.listName != null) {
            holder.listName.setText(dataList.get(position).getIntroduce());
        }
        // Set on every bind so a recycled radio button does not keep the previous row's checked
        // state.
        holder.rdo_report.setChecked(dataList.get(position).isSelect());

        // Attached only when a listener was set before this bind.
        if (onItemClick != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured at bind time; after inserts or removals without
                    // a rebind, it refers to wherever that row was when bound.
                    onItemClick.onClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return ListUtil.isEmpty(dataList) ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView listName;
        RadioButton rdo_report;

        public ViewHolder(View view) {
            super(view);
            listName = view.findViewById(R.id.litName);
            rdo_report = view.findViewById(R.id.rdo_report);
        }
    }
}
