/*
 * Shows a drop-down popup that lists SelectOptionBean options through a MultiTypeAdapter rendered
 * by PopMessageSelectorBinder. The constructor inflates the view, creates the binder and fills the
 * list, and the adapter is built on the first setDataList call. Showing the popup with
 * showAsDropDown(View) dims the host Activity window to alpha 0.5, and the dismiss listener sets
 * it back to 1. Item clicks are forwarded to the binder, so setOnItemClickListener works at any
 * time after construction.
 */
package com.zalrelin.tv.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalrelin.tv.R;
import com.zalrelin.tv.SelectOptionBean;
import com.zalrelin.tv.binder.PopMessageSelectorBinder;
import com.zalrelin.tv.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MessageSelectorePopupWindow extends PopupWindow {
    private PopMessageSelectorBinder popMessageSelectorBinder;
    private MultiTypeAdapter adapter;
    RecyclerView show_data;
    List<SelectOptionBean> dataList = new ArrayList<>();

    private Items adapterItems = new Items();
    private int selectIndex = 0;
    Context mContext;

    public MessageSelectorePopupWindow(Context context, List<SelectOptionBean> mdataList) {
        super(context);
        this.mContext = context;
        this.dataList = mdataList;
        initView();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        popMessageSelectorBinder.setOnItemClickListener(onItemClickListener);
    }

    private void initView() {
        // A transparent background plus outside-touchable lets taps outside the popup close it,
        // and focusable lets it take the back key.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_message_choice_popupwindow, null);
        setContentView(v);
        show_data = v.findViewById(R.id.show_data);
        // The binder must exist before setDataList registers it and before setOnItemClickListener
        // forwards to it.
        popMessageSelectorBinder = new PopMessageSelectorBinder();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, mContext);
            }
        });
        // This first call creates the adapter and the layout manager.
        setDataList(dataList);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        setBackgroundAlpha(0.5f, mContext);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void setBackgroundAlpha(float bgAlpha, Context context) {
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void setDataList(List<SelectOptionBean> dataLists) {
        this.dataList = dataLists;
        // The list is cleared and refilled instead of replaced, so the Items instance the adapter
        // holds sees the new contents.
        adapterItems.clear();
        adapterItems.addAll(dataLists);
        // The adapter, binder registration and layout manager are set up only once, and later
        // calls only refresh the data.
        if (adapter == null) {
            adapter = new MultiTypeAdapter(adapterItems);
            adapter.register(SelectOptionBean.class, popMessageSelectorBinder);
            show_data.setLayoutManager(new LinearLayoutManager(mContext));
            show_data.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }
}
