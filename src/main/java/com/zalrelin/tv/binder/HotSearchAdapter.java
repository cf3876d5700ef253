package com.zalrelin.tv.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelin.common.activity.BaseRecyclerViewAdapter;
import com.zalrelin.tv.R;
import com.zalrelin.tv.model.bean.SearchKeyWordBean;
import com.zalrelin.tv.util.ViewUtil;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Adapter for the hot search list. Each row shows a keyword and a 1-based rank badge whose style
 * depends on the rank. The first three ranks each get their own background with white text, and
 * every later rank shares a fourth background with darker text. Taps report the row position to
 * the listener field held by the base class.
 */
public class HotSearchAdapter extends BaseRecyclerViewAdapter<SearchKeyWordBean,HotSearchAdapter.ViewHolder> {

    public HotSearchAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the listener. It affects rows bound afterwards, because the click handler is
     * attached in onBindViewHolder.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Inflated with no parent, so RecyclerView attaches the view itself.
     */
    @Override
    public HotSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.view_hot_search_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotSearchAdapter.ViewHolder holder, final int position) {
        SearchKeyWordBean item = getData(position);
        ViewUtil.setText2TextView(holder.tv_search_keyword,item.getKeyword());
        // Position 0 shows "1" and position 9 shows "10".
        holder.tv_index.setText("" + (position+1));
        // Every branch sets both the background and the text colour, so a recycled holder that
        // showed a top-three badge is reset when it is rebound further down the list.
        if (position == 0) {
            holder.tv_index.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_index.setBackgroundResource(R.drawable.rounded_corners_hot_search_one);
        } else if (position == 1) {
            holder.tv_index.setBackgroundResource(R.drawable.rounded_corners_hot_search_two);
            holder.tv_index.setTextColor(context.getResources().getColor(R.color.white));
        } else if (position == 2) {
            holder.tv_index.setBackgroundResource(R.drawable.rounded_corners_hot_search_three);
            holder.tv_index.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_index.setBackgroundResource(R.drawable.rounded_corners_hot_search_four);
            holder.tv_index.setTextColor(context.getResources().getColor(R.color.fantasy_text_black2));
        }

        // The outer check skips wiring when no listener is set. The inner check reads the field
        // again at tap time. The position reported is the one captured at bind time.
        if (onItemClickListener != null) {
            holder.layout_history_item.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }


    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        AutoRelativeLayout layout_history_item;
        TextView tv_index;
        TextView tv_search_keyword;
        public ViewHolder(View view) {
            super(view);
            tv_index = view.findViewById(R.id.tv_index);
            tv_search_keyword = view.findViewById(R.id.tv_search_keyword);
            layout_history_item = view.findViewById(R.id.layout_history_item);
        }
    }
}
