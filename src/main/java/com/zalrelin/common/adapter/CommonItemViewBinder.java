/*
 * Inflates the subclass's layout into a CommonViewHolder, so each item type's binder only supplies
 * a layout id and its binding code.
 */
package com.zalrelin.common.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

/**
 * MultiType 通用 Binder：子类给出布局 id 并用 CommonViewHolder 绑定数据
 */
public abstract class CommonItemViewBinder<T> extends ItemViewBinder<T, CommonViewHolder> {

    public abstract int getLayoutId();

    @NonNull
    @Override
    protected CommonViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses attachToRoot false because RecyclerView adds the row itself; parent is passed only
        // so the root's layout params are read.
        return new CommonViewHolder(inflater.inflate(getLayoutId(), parent, false));
    }
}
