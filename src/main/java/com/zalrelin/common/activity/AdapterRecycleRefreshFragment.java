/*
 * Turns RecyclerRefreshFragment into a reusable shell. Instead of subclassing it, a caller
 * supplies an IRecyclerHanderBase through setInterface, and the overrides forward recycler setup,
 * data loading and adapter creation to that handler. With no handler set, setup and loading do
 * nothing and createMuliTypeAdapter returns null, so set the handler before those callbacks run.
 */
package com.zalrelin.common.activity;

import android.support.v7.widget.RecyclerView;

import me.drakeet.multitype.MultiTypeAdapter;

public class AdapterRecycleRefreshFragment extends RecyclerRefreshFragment {
  public int page = 1;
  public boolean enableRefresh = true;
  public IRecyclerHanderBase iRecyclerHanderBase;

  public void setInterface(IRecyclerHanderBase iRecyclerHanderBase) {
    this.iRecyclerHanderBase = iRecyclerHanderBase;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {

  }


  @Override
  public void initRecyclerView(RecyclerView recyclerView) {
    if (null != iRecyclerHanderBase) {
      iRecyclerHanderBase.initRecyclerView(recyclerView);
    }
  }


  @Override
  public void loadData(RefreshStatus status) {
    if (null != iRecyclerHanderBase) {
      iRecyclerHanderBase.loadData(status);
    }
  }

  @Override
  public MultiTypeAdapter createMuliTypeAdapter() {
    if (null != iRecyclerHanderBase) {
      return iRecyclerHanderBase.createMuliTypeAdapter();
    }
    return null;
  }

  @Override
  public boolean getEnableRefresh() {
    return enableRefresh;
  }

  public void enableRefresh(boolean enableRefresh) {
    this.enableRefresh = enableRefresh;
  }
}
