package com.zalrelin.common.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalrelin.network.model.ListDataBean;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Recyclerview中的方法
 * */
public interface IRecyclerHanderBase {

    /**
     * 加载数据
     * */
    void loadData(BaseRefreshFragment.RefreshStatus refreshStatus);

    /**
     * 数据处理
     * */
    void handleListDataBean(ListDataBean listDataBean, BaseRefreshFragment.RefreshStatus status);

    /**
     * 创建Adapter
     * */
    MultiTypeAdapter createMuliTypeAdapter();

    /**
     * 获取列表数据
     * */
    Items getItems();

    /**
     * 获取LayoutManger
     * */
    LinearLayoutManager getLayoutManager();

    /**
     * 初始化recyclerView
     * */
    void initRecyclerView(RecyclerView recyclerView);

}
