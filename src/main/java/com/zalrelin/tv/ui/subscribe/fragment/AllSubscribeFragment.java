/*
 * Shows a logged-in user's subscribed channels page by page and then continues the same list with
 * recommended channels once those run out or fail to load. A logged-out user sees only
 * recommendations. loadData picks the request from the login state and the refresh kind, and
 * loadSubscribe falls through to loadRecommend when a page comes back short. Both requests append
 * into the shared mItems list, drawn by the adapter from createMuliTypeAdapter. Subscription
 * paging uses the base class's page value, recommendations use recommendPage, and hasNextPage
 * records which of the two a load-more continues.
 */
package com.zalrelin.tv.ui.subscribe.fragment;

import android.os.Bundle;

import com.zalrelin.common.activity.BaseRefreshFragment.RefreshStatus;
import com.zalrelin.common.activity.RecyclerRefreshFragment;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.model.ListDataBean;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ChannelBeans;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.binder.AllSubscribeBinder;
import com.zalrelin.tv.binder.RecommendChannelBinder;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class AllSubscribeFragment extends RecyclerRefreshFragment
{
    public static AllSubscribeFragment newInstance()
    {
        Bundle args = new Bundle();
        AllSubscribeFragment fragment = new AllSubscribeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //推荐频道
    private int recommendPage = 1;
    /**
     * Sent as the size of both requests and also used as the threshold: a subscription page with
     * fewer than 10 items ends subscription paging.
     */
    private int pageSize = 10;
    /**
     * Decides what a logged-in load-more fetches, and whether loadRecommend passes the status
     * layout.
     */
    private boolean hasNextPage = true;


    /**
     * Logged out, a load-more advances recommendPage, and any other kind clears the list and
     * restarts at page 1. Logged in, a non-load-more resets both counters and reloads
     * subscriptions, while the list is only cleared when the page-1 subscription response arrives.
     */
    @Override
    public void loadData(RefreshStatus refreshStatus)
    {

        if(!App.isLogin())
        {
           if(refreshStatus == RefreshStatus.LOADMORE)
           {
               recommendPage++;
               loadRecommend();
           }else {
               mItems.clear();
               recommendPage = 1;
               loadRecommend();
           }
        }else {//已经登录了，就显示登录的用户
            if(refreshStatus == RefreshStatus.REFRESH)
            {
                // A logged-in refresh also posts a subscription-change event with an empty
                // payload.
                RxBus.get().post("RXBUS_SUBSCRIBE_CHANGE", "");
            }

            if(refreshStatus == RefreshStatus.LOADMORE)
            {
                if(hasNextPage)
                {
                    loadSubscribe();
                }else {
                    recommendPage++;
                    loadRecommend();
                }
            }else {
                recommendPage = 1;
                hasNextPage = true;
                loadSubscribe();
            }

        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        super.onLoadmore(refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    public void reLoadData()
    {
        onRefresh(mRefreshLayout);
    }

    private void loadSubscribe()
    {
        final Map map = new HashMap<>();
        map.put("userId", App.getUserId());
        map.put("page", page + "");

        map.put("size", pageSize);
        map.put("channelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("myChannelId", App.getChannelId());

        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appSubscribe/getList/v1.1"), mStatusPageLayout, map, true, new BaseModelResponse<ChannelBeans.DataBean>(){
            @Override
            public void onSuccessT(int what, ChannelBeans.DataBean dataBean, BaseRequest request) {

                // Only page 1 replaces the list; later pages append.
                if(page == 1) {//清空数据
                    mItems.clear();
                    mMultiTypeAdapter.notifyDataSetChanged();
                }

                List<ChannelBeans.DataBean.ListBean> list = dataBean.getList();

                boolean show = true;

                //订阅的数据
                if(!ListUtil.isEmpty(list))
                {
                    // Each item from the subscription list is flagged as subscribed before
                    // display.
                    for(int i = 0; i < list.size(); i++)
                    {
                        list.get(i).getChannel().setSubscribe(true);
                    }

                    mItems.addAll(list);
                    mMultiTypeAdapter.notifyDataSetChanged();
                }

                // Example with pageSize 10: a page of 7 items, or an empty list, sets hasNextPage
                // false and at once appends recommendation page recommendPage (1 after a refresh).
                // A full page of 10 keeps subscription paging open for the next load-more.
                if(ListUtil.isEmpty(list) || list.size() < pageSize)
                {
                    show = false;
                }

                if(!show)
                {
                    hasNextPage = false;
                    loadRecommend();
                }else {
                    hasNextPage = true;
                }
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                // A failed subscription load still falls through to recommendations, leaving
                // hasNextPage as it was.
                loadRecommend();
            }
        });


    }

    private void loadRecommend()
    {
        final Map map = new HashMap<>();
        map.put("userId", App.getUserId());
        map.put("page", recommendPage + "");
        map.put("size", pageSize);
        map.put("channelId", App.getChannelId());
        map.put("tk", App.getToken());
        map.put("myChannelId", App.getChannelId());

        // The status layout is passed unless the user is logged in with subscription paging still
        // open, in which case null is passed.
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appSubscribe/getRecommSub/v1.0"), (App.isLogin() && hasNextPage) ? null : mStatusPageLayout, map, true,
                new BaseModelResponse<ListDataBean<ChannelDetailBean>>()
                {
                    @Override
                    public void onSuccessT(int what, ListDataBean<ChannelDetailBean> dataBean, BaseRequest request) {

                        //推荐的数据
                        if(!ListUtil.isEmpty(dataBean.getList()))
                        {
                            // Only the first item of each batch carries the batch's page number
                            // and the recommend-for-you title.
                            dataBean.getList().get(0).setPage(recommendPage);
                            dataBean.getList().get(0).setLabTitle(Util.getStringForXml(R.string.recommend_channel_for_you));
                            mItems.addAll(dataBean.getList());
                            mMultiTypeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                    }
                }
        );

    }

    /**
     * Each of the two row classes in mItems is registered to its own binder.
     */
    @Override
    public MultiTypeAdapter createMuliTypeAdapter() {
        final MultiTypeAdapter adapter= new MultiTypeAdapter();
        adapter.register(ChannelBeans.DataBean.ListBean.class, new AllSubscribeBinder());
        adapter.register(ChannelDetailBean.class, new RecommendChannelBinder());
        return adapter;
    }

    @Override
    protected void initData() {

    }


    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;
    @Override
    protected void initListener() {

        // Every login-success event runs a full refresh on the main thread. Events that arrive
        // faster than they are handled are buffered.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        loginByPhoneListener
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> onRefresh(mRefreshLayout));
    }

    @Override
    public void onDestroy() {
        // Unregisters the processor registered in initListener before the base teardown.
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        super.onDestroy();
    }
}
