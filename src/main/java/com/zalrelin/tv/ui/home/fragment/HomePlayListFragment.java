/*
 * Shows a paged, single-column list of play-list entries that can be pulled to refresh or scrolled
 * to load more. initView wires the views, the adapter and the refresh listener, and initData
 * starts the first load through refresh. Every load goes through initChannelPlayList, which asks
 * for one page of ten and appends the entries on success. The page counter and the item list are
 * shared by all paths, and updateDateView stops the loading indicators after each response.
 */
package com.zalrelin.tv.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrelin.common.activity.BaseFragment;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.binder.HomePlayListBinder;
import com.zalrelin.tv.model.bean.HomePlayListBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class HomePlayListFragment extends BaseFragment {
    RecyclerView show_data_sys;//视频列表
    View loadView;//loading视图
    SmartRefreshLayout layout_sys_refresh;
    /**
     * Count of pages loaded so far; a request asks for page + 1, so 0 means nothing is loaded yet.
     */
    private int page = 0;
    private MultiTypeAdapter sysVideoAdapter;
    private Items sysVideoItems = new Items();
    HomePlayListBinder findCommunityListBinder;

    public static HomePlayListFragment newInstance() {
        HomePlayListFragment fragment = new HomePlayListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    protected int getLayoutId() {
        return R.layout.fragment_home_find_community_;
    }

    protected void initView() {
        Bundle bundle = getArguments();
        loadView = mView.findViewById(R.id.loadView);
        layout_sys_refresh = (SmartRefreshLayout) mView.findViewById(R.id.layout_sys_refresh);
        initRefreshLayout(layout_sys_refresh);
        show_data_sys = (RecyclerView) mView.findViewById(R.id.show_data_sys);
        // The adapter and its binder are built only the first time initView runs for this
        // instance.
        if (sysVideoAdapter == null) {
            sysVideoAdapter = new MultiTypeAdapter(sysVideoItems);
            findCommunityListBinder = new HomePlayListBinder();
            sysVideoAdapter.register(HomePlayListBean.DataBean.ListBean.class, findCommunityListBinder);
            // A grid with a span count of 1 lays the entries out as a single vertical column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
            show_data_sys.setLayoutManager(gridLayoutManager);
            show_data_sys.setAdapter(sysVideoAdapter);
        }
        layout_sys_refresh.setEnableRefresh(true);
        layout_sys_refresh.setEnableLoadmore(true);
        layout_sys_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With nothing shown yet, load-more falls back to a full refresh, so the loading
                // view appears and page restarts at 0.
                if (ListUtil.isEmpty(sysVideoItems)) {
                    refresh();
                    return;
                }
                initChannelPlayList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
    }

    public void refresh() {
        // Resetting page makes the success handler clear the old items; if the request fails, the
        // old items stay.
        page = 0;
        // The full-screen loading view is shown only for an empty list; otherwise the pull spinner
        // alone shows progress.
        if (ListUtil.isEmpty(sysVideoItems)) {
            loadView.setVisibility(View.VISIBLE);
        }
        initChannelPlayList();
    }

    protected void initData() {
        refresh();
    }

    protected void initListener() {

    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    public void initChannelPlayList() {
        Map<String, String> params = new HashMap<>();
        // Identity fields are sent only for a logged-in user; guests send just the paging fields.
        if (App.isLogin()) {
            params.put("mu", App.getChannelId());
            params.put("userId", App.getUserId());
            params.put("tk", App.getToken());
        }
        params.put("page", (page + 1) + "");
        params.put("size", "10");
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appPlayList/getAppList/v1.1"), null, params, false, new BaseModelResponse<HomePlayListBean.DataBean>() {
            @Override
            public void onSuccessT(int responseCode, HomePlayListBean.DataBean result, BaseRequest baseRequest) {
                try {

                    // page is still 0 only after a refresh or the first load, so the list is
                    // replaced here and old items stay visible until new data arrives.
                    if (page == 0) {
                        sysVideoItems.clear();
                    }
                    if (result != null) {
                        List<HomePlayListBean.DataBean.ListBean> dataItems = result.getList();
                        // page advances only when entries come back; an empty page leaves it
                        // unchanged, so the next load-more asks for the same page again. Example:
                        // after two non-empty loads page is 2 and the next request asks for page
                        // 3.
                        if (!ListUtil.isEmpty(dataItems)) {
                            sysVideoItems.addAll(dataItems);
                            page++;
                        }
                    }
                    sysVideoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even if handling the result throws, so the spinners and loading view
                    // always stop.
                    updateDateView();
                }
            }

            @Override
            public void onFailed(int responseCode, BaseRequest baseRequest) {
                super.onFailed(responseCode, baseRequest);
                ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                updateDateView();
            }
        });
    }

    /**
     * Ends both the refresh and the load-more animation whichever one started the request;
     * exceptions here are swallowed.
     */
    private void updateDateView() {
        try {
            loadView.setVisibility(View.GONE);
            layout_sys_refresh.finishRefresh();
            layout_sys_refresh.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
