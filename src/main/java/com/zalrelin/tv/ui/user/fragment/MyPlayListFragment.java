/*
 * Shows the current user's playlists in a paged list that supports refresh and load-more, built on
 * RecyclerRefreshFragment. Each refresh or load-more reaches loadData, which sends a GET to the
 * play-list endpoint for one page of ten, using the base class's page number with the user,
 * channel and token. The returned rows are appended, and page 1 clears the list first. A
 * login-success event on RxBus triggers a refresh, and that subscription is dropped in onDestroy.
 */
package com.zalrelin.tv.ui.user.fragment;

import com.zalrelin.common.activity.BaseRefreshFragment;
import com.zalrelin.common.activity.RecyclerRefreshFragment;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.MediaBean;
import com.zalrelin.tv.binder.MyPlayListBinder;
import com.zalrelin.tv.model.bean.LoginBean;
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

public class MyPlayListFragment extends RecyclerRefreshFragment {
    /**
     * Registered in initListener and unregistered in onDestroy under the same RxBus key.
     */
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;

    @Override
    public void loadData(BaseRefreshFragment.RefreshStatus type) {
        loadPlayList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        super.onLoadmore(refreshlayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
    }

    /**
     * Lets other code trigger the same path as a pull-to-refresh.
     */
    public void reLoadData() {
        onRefresh(mRefreshLayout);
    }

    private void loadPlayList() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("userId", App.getUserId());
        headerMap.put("page", page + "");
        headerMap.put("size", "10");
        headerMap.put("channelId", App.getChannelId());
        headerMap.put("tk", App.getToken());
        DankerHttp.request(RequestMethod.GET,
                Url.getFullUrl("/appMedia/getPlayList/v1.0"),
                mStatusPageLayout,
                headerMap,
                true,
                new BaseModelResponse<MediaBean.DataBean>() {
                    @Override
                    public void onSuccessT(int what, final MediaBean.DataBean bean, BaseRequest request) {
                        // Clearing only on page 1 makes a refresh replace the list while load-more
                        // appends to it.
                        if (page == 1) {
                            mItems.clear();
                        }
                        try {
                            final List<MediaBean.DataBean.ObjBean.ListBeanX> list = bean.getObj().getList();

                            if (!ListUtil.isEmpty(list)) {
                                mItems.addAll(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Notified even when the list was empty or parsing failed, so a cleared
                        // page 1 still redraws.
                        mMultiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int what, BaseRequest baseRequest) {
                        super.onFailed(what, baseRequest);
                        // A failed later page steps the counter back, so that it again names the
                        // last page that loaded. For example, if page 3 fails the counter returns
                        // to 2, while a failed page 1 stays at 1.
                        if (page > 1) page--;
                        ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                    }
                });
    }

    @Override
    public MultiTypeAdapter createMuliTypeAdapter() {
        // Each play-list row, ListBeanX, is drawn by MyPlayListBinder.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        MyPlayListBinder videoListBinder = new MyPlayListBinder();
        adapter.register(MediaBean.DataBean.ObjBean.ListBeanX.class, videoListBinder);
        return adapter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        // Buffers login events and refreshes on the main thread for each one.
        loginByPhoneListener.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBean -> onRefresh(mRefreshLayout));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
    }

}
