/*
 * Shows a paged, pull-to-refresh list of community videos, where each row is a video bean that
 * carries its dynamic, and that dynamic carries its channel. initView wires the RecyclerView, the
 * adapter and the refresh listener. initData then calls refresh, which resets sysPage to 0 and
 * fetches through initChannelPlayList. Each successful response clears the rows when sysPage is 0,
 * joins the three returned lists by id, appends the videos and advances sysPage. updateDateView
 * runs after success and failure alike, hiding the load view and ending the refresh and load-more
 * states. sysPage and sysVideoItems are shared by the listener and the request callback, so
 * sysPage always equals the number of non-empty pages appended since the last reset.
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
import com.zalrelin.tv.binder.FindCommunityListBinder;
import com.zalrelin.tv.model.bean.HomeFindCommunityBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class HomeFindCommunityFragment extends BaseFragment {
    SmartRefreshLayout layout_sys_refresh;
    RecyclerView show_data_sys;
    FindCommunityListBinder findCommunityListBinder;
    View loadView;
    private MultiTypeAdapter sysVideoAdapter;
    /**
     * Number of pages already appended; the request asks for sysPage + 1, so 0 means the next
     * successful response replaces the list instead of extending it.
     */
    private int sysPage = 0;
    /**
     * Backing list handed to the adapter; rows are changed in place, so the adapter must be
     * notified after every change.
     */
    private Items sysVideoItems = new Items();
    private int tvTypeId;

    public static HomeFindCommunityFragment newInstance() {
        Bundle args = new Bundle();
        HomeFindCommunityFragment fragment = new HomeFindCommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tvTypeId = bundle.getInt("tvTypeId");
        }
        tvTypeId = 2;
        loadView = (View) mView.findViewById(R.id.loadView);
        layout_sys_refresh = (SmartRefreshLayout) mView.findViewById(R.id.layout_sys_refresh);
        initRefreshLayout(layout_sys_refresh);
        show_data_sys = (RecyclerView) mView.findViewById(R.id.show_data_sys);
        // Creates the adapter over sysVideoItems and registers the video bean class, so each
        // TvListBean row renders through FindCommunityListBinder; a one-column vertical grid lays
        // rows out like a plain list.
        if (sysVideoAdapter == null) {
            sysVideoAdapter = new MultiTypeAdapter(sysVideoItems);
            findCommunityListBinder = new FindCommunityListBinder();
            sysVideoAdapter.register(HomeFindCommunityBean.DataBean.TvListBean.class, findCommunityListBinder);
            show_data_sys.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
            show_data_sys.setAdapter(sysVideoAdapter);
        }

        layout_sys_refresh.setEnableRefresh(true);
        layout_sys_refresh.setEnableLoadmore(true);

        layout_sys_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more on an empty list falls back to refresh, so the overlay shows and
                // counting restarts at 0; otherwise it requests page sysPage + 1 and appends.
                if (ListUtil.isEmpty(sysVideoItems)) {
                    refresh();
                } else {
                    initChannelPlayList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
    }

    /**
     * Resetting sysPage makes the next success clear the list before appending, so current rows
     * stay visible until the new first page arrives; the overlay appears only when nothing is on
     * screen.
     */
    public void refresh() {
        sysPage = 0;
        if (ListUtil.isEmpty(sysVideoItems)) {
            loadView.setVisibility(View.VISIBLE);
        }
        initChannelPlayList();
    }

    @Override
    protected void initData() {
        refresh();
    }

    /**
     * Page is sent 1-based as a string and size is fixed at 10; for example, after two loaded
     * pages sysPage is 2 and page "3" is requested.
     */
    public void initChannelPlayList() {

        Map<String, Object> params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("userId", App.getUserId());
        params.put("tk", App.getToken());
        params.put("page", "" + (sysPage + 1));
        params.put("size", "10");

        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appDynamics/getList/v1.0"),
                null, params, false, new BaseModelResponse<HomeFindCommunityBean.DataBean>() {

                    @Override
                    public void onSuccessT(int requestCode, HomeFindCommunityBean.DataBean data, BaseRequest request) {
                        try {
                            // Clearing only at sysPage 0 is what makes refresh replace the rows
                            // and load-more append to them.
                            if (sysPage == 0) {
                                sysVideoItems.clear();
                            }
                            // A null data object yields three null lists, which the isEmpty checks
                            // below treat as empty, so no rows are added.
                            List<HomeFindCommunityBean.DataBean.TvListBean> tvListBeans = data == null ? null : data.getTvList();
                            List<HomeFindCommunityBean.DataBean.DisListBean> disListBeans = data == null ? null : data.getDisList();
                            List<HomeFindCommunityBean.DataBean.DisChannelListBean> disChannelListBeans = data == null ? null : data.getDisChannelList();

                            // attach each dynamic to the channel it came from
                            if (!ListUtil.isEmpty(disListBeans) && !ListUtil.isEmpty(disChannelListBeans)) {
                                // Each dynamic gets the first channel whose id equals its
                                // fromChannelId, found by a linear scan; a dynamic with no match
                                // keeps no channel. Cost grows as dynamics times channels.
                                for (int i = 0; i < disListBeans.size(); i++) {
                                    HomeFindCommunityBean.DataBean.DisListBean disListBean = disListBeans.get(i);
                                    for (int j = 0; j < disChannelListBeans.size(); j++) {
                                        if (disListBean.getFromChannelId() == disChannelListBeans.get(j).getId()) {
                                            disListBean.setDisChannelListBean(disChannelListBeans.get(j));
                                            disListBeans.set(i, disListBean);
                                            break;
                                        }
                                    }
                                }
                            }

                            // attach each video to its dynamic
                            if (!ListUtil.isEmpty(tvListBeans) && !ListUtil.isEmpty(disListBeans)) {
                                // Each video gets the first dynamic whose tvId equals the video
                                // id. Channels were attached in the previous loop, so the attached
                                // dynamic already carries its channel; swapping the two loops
                                // would leave the rows without channels.
                                for (int i = 0; i < tvListBeans.size(); i++) {
                                    HomeFindCommunityBean.DataBean.TvListBean tvListBean = tvListBeans.get(i);
                                    for (int i1 = 0; i1 < disListBeans.size(); i1++) {
                                        if (tvListBean.getId() == disListBeans.get(i1).getTvId()) {
                                            tvListBean.setDisListBean(disListBeans.get(i1));
                                            break;
                                        }
                                    }
                                }
                            }

                            // Only videos become rows; dynamics and channels appear only through
                            // the video they were attached to. A null tvList adds no rows.
                            if (!ListUtil.isEmpty(tvListBeans)) sysVideoItems.addAll(tvListBeans);
                            // sysPage advances only when videos arrived, so after an empty page
                            // the next load-more asks for the same page number again.
                            if (!ListUtil.isEmpty(tvListBeans)) sysPage++;

                            sysVideoAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            updateDateView();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, BaseRequest request) {
                        super.onFailed(requestCode, request);
                        // Toasts the message from the response's base bean; rows and sysPage are
                        // untouched, so the next load-more retries the same page.
                        ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                        updateDateView();
                    }
                });
    }

    /**
     * Called from both callbacks; it ends refresh and load-more together because the callback does
     * not record which gesture started the request.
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

    /**
     * Fills the list with 20 locally built rows, each with a dynamic whose comment text grows
     * every iteration, without any network call.
     */
    private void initTest() {
        String ss = "测试";
        List<HomeFindCommunityBean.DataBean.TvListBean> tvListBeans = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            HomeFindCommunityBean.DataBean.TvListBean tvListBean = new HomeFindCommunityBean.DataBean.TvListBean();
            HomeFindCommunityBean.DataBean.DisListBean disListBean = new HomeFindCommunityBean.DataBean.DisListBean();
            ss += "测试" + i + ",";
            disListBean.setComment("很难理解一个希望，在波拉尼的眼中，这不过是一个流亡者们汇入的地球，他只是买了一张返回故乡的船票。在我眼中这是一个挪揄" + ss);
            tvListBean.setDisListBean(disListBean);
            tvListBeans.add(tvListBean);
        }

        sysVideoItems.addAll(tvListBeans);
        if (!ListUtil.isEmpty(tvListBeans))
            sysPage++;

        sysVideoAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_find_community_;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }
}
