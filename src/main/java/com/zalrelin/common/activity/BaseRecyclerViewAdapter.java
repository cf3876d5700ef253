/*
 * Base RecyclerView adapter that holds one list and reports its size; subclasses create and bind
 * holders and call onItemClickListener themselves.
 */
package com.zalrelin.common.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 简单列表 Adapter：setData 替换数据并刷新，子类用 getData(position) 取条目
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected OnItemClickListener onItemClickListener;
    private List<T> data;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<T> data) {
        // The list is kept as given, so later changes to it appear only after another setData or
        // notify call.
        this.data = data;
        notifyDataSetChanged();
    }

    public T getData(int position) {
        // Throws if setData has not supplied a list yet or if position is out of range.
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be shown before the first load.
        return data == null ? 0 : data.size();
    }
}
