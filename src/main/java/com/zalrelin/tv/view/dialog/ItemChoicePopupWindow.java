/*
 * Shows a wrap-content popup whose RecyclerView lists SelectOptionBean options through a
 * MultiTypeAdapter with a single PopPlayListBinder. The constructor inflates the layout and calls
 * setDataList, which copies the options into the adapter's item list. Item clicks reach the caller
 * through the listener passed on to the binder.
 */
package com.zalrelin.tv.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrelin.tv.R;
import com.zalrelin.tv.SelectOptionBean;
import com.zalrelin.tv.binder.PopPlayListBinder;
import com.zalrelin.tv.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ItemChoicePopupWindow extends PopupWindow {


    List<SelectOptionBean> dataList = new ArrayList<>();

    private MultiTypeAdapter adapter;
    private PopPlayListBinder popPlayListBinder;
    RecyclerView show_data;
    private Items adapterItems = new Items();

    Context mContext;

    public ItemChoicePopupWindow(Context context, List<SelectOptionBean> dataList) {
        super(context);

        this.mContext = context;
        this.dataList = dataList;
        initView();

    }

    /**
     * Passes the listener to the binder, which the constructor has already created, so this works
     * any time after construction.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        popPlayListBinder.setOnItemClickListener(itemClickListener);
    }

    private void initView() {
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_play_choice_popupwindow, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        show_data = (RecyclerView) view.findViewById(R.id.show_data);
        popPlayListBinder = new PopPlayListBinder();
        this.setDataList(dataList);

    }

    /**
     * Copies the options into adapterItems, so later changes to the passed list appear only after
     * another setDataList call. The adapter, its binder registration and the layout manager are
     * set up on the first call only.
     */
    public void setDataList(List<SelectOptionBean> dataList) {
        this.dataList = dataList;
        adapterItems.clear();
        adapterItems.addAll(dataList);
        if (adapter == null) {
            adapter = new MultiTypeAdapter(adapterItems);
            adapter.register(SelectOptionBean.class, popPlayListBinder);
            show_data.setLayoutManager(new LinearLayoutManager(mContext));
            show_data.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        // Redraws on every call; on the first call this repeats the notify just made above.
        adapter.notifyDataSetChanged();


    }


}
