/*
 * Activity that shows an AdapterRecycleRefreshFragment below its title bar and hands itself to
 * that fragment through setInterface. It forwards getItems, getLayoutManager and
 * handleListDataBean to the fragment, and leaves loadData, the adapter and recycler setup to
 * subclasses.
 */
package com.zalrelin.common.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.zalrelin.network.model.ListDataBean;

import me.drakeet.multitype.Items;

/**
 * Recyclerview RefreshActivity。
 * */
public abstract class RecyclerRefreshActivity extends TitleBarActivity implements IRecyclerHanderBase {

    public AdapterRecycleRefreshFragment adapterRecycleRefreshFragment;
    /**
     * Read only in onCreate after super.onCreate, so a subclass must set it before calling
     * super.onCreate for it to take effect.
     */
    public boolean enableRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapterRecycleRefreshFragment = new AdapterRecycleRefreshFragment();
        adapterRecycleRefreshFragment.enableRefresh(enableRefresh);
        adapterRecycleRefreshFragment.setInterface(this);
        setContentFragment(adapterRecycleRefreshFragment);
    }

    @Override
    public Items getItems() {
        return adapterRecycleRefreshFragment.getItems();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return adapterRecycleRefreshFragment.getLayoutManager();
    }

    @Override
    public void handleListDataBean(ListDataBean listDataBean, BaseRefreshFragment.RefreshStatus status) {
        adapterRecycleRefreshFragment.handleListDataBean(listDataBean, status);
    }
}
