/*
 * Binds a SelectOptionBean row that shows only its model name, with no selection colouring. Taps
 * go to an optional OnItemClickListener with the adapter position read when the tap happens.
 */
package com.zalrelin.tv.binder;

import android.support.annotation.NonNull;
import android.view.View;

import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.SelectOptionBean;
import com.zalrelin.tv.callback.OnItemClickListener;

public class PopPlayListBinder extends CommonItemViewBinder<SelectOptionBean> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull SelectOptionBean data) {
        holder.setText(R.id.name, data.getModelName());

        // The null check runs on each tap, so a listener set after the row was bound still
        // receives clicks.
        holder.setOnClickListener(holder.itemView, v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_play_choice_popupwindow_item;
    }

}
