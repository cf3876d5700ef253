/*
 * Binds a SelectOptionBean row showing its model name, coloured with the highlight colour when the
 * bean is selected and black otherwise. A tap forwards the holder's adapter position to an
 * optional OnItemClickListener.
 */
package com.zalrelin.tv.binder;

import android.support.annotation.NonNull;
import android.view.View;

import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.SelectOptionBean;
import com.zalrelin.tv.callback.OnItemClickListener;

public class PopMessageSelectorBinder extends CommonItemViewBinder<SelectOptionBean> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull SelectOptionBean data) {
        holder.setText(R.id.name, data.getModelName());
        // Both branches set a colour because views are recycled, so a row that was selected must
        // be reset when it shows an unselected bean.
        if (data.isSelect()){
            holder.setTextColorRes(R.id.name,R.color.fantasy_login_buttom_start);
        }else {
            holder.setTextColorRes(R.id.name,R.color.fantasy_text_black);
        }
        // The listener field and getAdapterPosition are read at tap time, so a listener set after
        // binding still gets clicks and the position follows later moves; RecyclerView gives
        // NO_POSITION for a row being removed.
        holder.setOnClickListener(holder.itemView, v -> {
            if (onItemClickListener != null){
                onItemClickListener.onClick(v,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_message_selector_popupwindow_item;
    }


}
