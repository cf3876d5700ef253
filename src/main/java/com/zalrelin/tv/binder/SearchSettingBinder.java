/*
 * Binds one SearchSettingBean into a single TextView row and reports taps by adapter position to
 * the listener given at construction. A selected bean gets a highlight colour, a drawable
 * background and its name wrapped through the bold_text string resource as HTML. An unselected
 * bean gets the plain name, the black text colour and no background.
 */
package com.zalrelin.tv.binder;

import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.TextView;

import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.bean.SearchSettingBean;
import com.zalrelin.tv.callback.OnItemClickListener;
import com.zalrelin.tv.util.Util;

public class SearchSettingBinder extends CommonItemViewBinder<SearchSettingBean> {

    private OnItemClickListener onItemClickListener;

    public SearchSettingBinder(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull SearchSettingBean bean) {
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        // Both branches set colour, text and background because a recycled view keeps whatever the
        // previous bean left; clearing the background to null is what removes an old highlight.
        if (bean.isSelect()) {
            textView.setTextColor(holder.getContext().getResources().getColor(R.color.fantasy_login_buttom_start));
            textView.setBackground(holder.getContext().getResources().getDrawable(R.drawable.shape_add_video_lable));
            textView.setText(Html.fromHtml(Util.getStringForXml(R.string.bold_text, bean.getName())));
        } else {
            textView.setTextColor(holder.getContext().getResources().getColor(R.color.fantasy_text_black));
            textView.setText(bean.getName());
            textView.setBackground(null);
        }
        // The position is read with getAdapterPosition when the row is clicked, not when it is
        // bound, so it follows the item after moves. The null check covers a constructor call with
        // a null listener.
        holder.setOnClickListener(holder.itemView, view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_view_search_setting;
    }
}
