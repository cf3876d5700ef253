/*
 * Binds one help-list entry and routes its tap. A data item whose id and parentId are both 0 is
 * treated as the "browse all articles" entry. That entry swaps its icons and opens the full help
 * list, while every other entry opens the article in `HelpWebViewActivity` by its id.
 */
package com.zalrelin.tv.binder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.model.bean.HelpBean;
import com.zalrelin.tv.ui.other.activity.HelpActivity;
import com.zalrelin.tv.ui.other.activity.HelpWebViewActivity;

public class HelpBinder extends CommonItemViewBinder<HelpBean.DataBean> {

    @Override
    public int getLayoutId() {
        return R.layout.view_help_adapter_item;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull HelpBean.DataBean temp) {
        // Both ids must be 0; an item with id 0 but a non-zero parentId is handled as a normal
        // article.
        boolean isAllContent = temp.getId() == 0 && temp.getParentId() == 0;
        // INVISIBLE keeps the help icon's space for the all-articles entry so its row stays
        // aligned, while the all-content icon uses GONE on normal rows.
        holder.setVisible(R.id.img_help, isAllContent ? View.INVISIBLE : View.VISIBLE);
        holder.setVisible(R.id.iv_all_content, isAllContent ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_help, temp.getTitle());
        holder.setOnClickListener(R.id.layout_help, (view) -> {
            if (isAllContent) {
                Intent intent = new Intent(holder.getContext(), HelpActivity.class);
                // `size` 0 and a fixed title are passed to `HelpActivity` in place of an article
                // id.
                intent.putExtra("size", 0);
                intent.putExtra("title", "浏览所有文章");
                holder.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(holder.getContext(), HelpWebViewActivity.class);
                intent.putExtra("id", temp.getId());
                intent.putExtra("title", temp.getTitle());
                holder.getContext().startActivity(intent);
            }
        });
    }
}
