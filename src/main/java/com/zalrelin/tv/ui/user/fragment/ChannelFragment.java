/*
 * Shows a paged, vertically scrolling list of channel entries for the user and channel ids passed
 * in the fragment arguments, requesting six items at a time through ChannelPresenter with this
 * fragment as its view. initView reads the arguments and wires the list and the pull-to-refresh
 * layout. initData starts over from the first page, and load-more asks for the page after the last
 * one that returned data. The page counter and dataList are shared state: codeSuccess advances the
 * counter only when a non-empty list arrives, and both callbacks end the refresh or load-more
 * animation.
 */
package com.zalrelin.tv.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrelin.common.activity.BaseFragment;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.ChannelBeans;
import com.zalrelin.tv.binder.ChannelAdapter;
import com.zalrelin.tv.presenter.getchannel.ChannelPresenter;
import com.zalrelin.tv.ui.user.presenter.ChannelViewInfo;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelFragment extends BaseFragment implements ChannelViewInfo, View.OnClickListener {


    private RecyclerView show_data;
    private ChannelAdapter channelAdapter;
    /**
     * Rows shown by the list; it is handed to ChannelAdapter in initView, and every change to it
     * is followed by notifyDataSetChanged.
     */
    private List<ChannelBeans.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Number of pages loaded so far; requests ask for page + 1, so 0 means the next request is for
     * page 1.
     */
    private int page = 0;
    private String user_userId;
    private String user_channelId;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void initView() {

        // Each new view starts with an empty list; without arguments both ids stay null and are
        // put into the request map that way.
        dataList.clear();
        Bundle bundle = getArguments();
        if (bundle != null) {
            user_userId = bundle.getString("userId");
            user_channelId = bundle.getString("channelId");
        }
        show_data = mView.findViewById(R.id.show_data);
        show_data.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        channelAdapter = new ChannelAdapter(dataList, getActivity());
        show_data.setAdapter(channelAdapter);

        smartRefreshLayout = mView.findViewById(R.id.layout_smart_refresh);
        initRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> initData());
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // With nothing loaded yet, a load-more gesture falls back to a full first-page load.
            if (ListUtil.isEmpty(dataList)) {
                initData();
            } else {
                channelAdapter.notifyDataSetChanged();
                Map<String, String> map = new HashMap<>();
                map.put("userId", user_userId);
                // Requests the page after the last one that returned data; e.g. after one
                // successful page, page is 1 and this sends 2.
                map.put("page", (page + 1) + "");
                map.put("size", "6");
                map.put("channelId", user_channelId);
                map.put("tk", App.getToken());
                map.put("myChannelId", App.getChannelId());
                ChannelPresenter p = new ChannelPresenter(ChannelFragment.this);
                p.doGet(map);
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_channel;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Resets to page 0 and empties the list before the request, so the rows disappear while
        // the first page (sent as "1") is fetched.
        page = 0;
        dataList.clear();
        try {
            channelAdapter.notifyDataSetChanged();
            Map<String, String> map = new HashMap<>();
            map.put("userId", user_userId);
            map.put("page", (page + 1) + "");
            map.put("size", "6");
            map.put("channelId", user_channelId);
            map.put("tk", App.getToken());
            map.put("myChannelId", App.getChannelId());
            ChannelPresenter p = new ChannelPresenter(ChannelFragment.this);
            p.doGet(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    @Override
    public void codeSuccess(ChannelBeans bean) {
        try {
            // Both animations are finished because the same callback answers refresh and load-more
            // requests.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
            if (BaseBean.STATUS_SUCCESS == bean.getStatus()) {
                List<ChannelBeans.DataBean.ListBean> list = bean.getData().getList();


                // An empty page shows a no-more-data toast and leaves page unchanged, so the next
                // load-more asks for the same page again.
                if (ListUtil.isEmpty(list)) {
                    ToastUtil.toast(App.getContext(), R.string.no_more_data);
                } else {
                    page++;
                    dataList.addAll(list);
                    channelAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onError(String message) {
        try {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
