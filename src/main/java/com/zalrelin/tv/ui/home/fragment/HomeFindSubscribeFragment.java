/*
 * Shows a paged list of TV types with pull-to-refresh on top of RecyclerRefreshFragment. The base
 * class supplies page, mItems, mMultiTypeAdapter, mRefreshLayout and mStatusPageLayout. loadData
 * decides whether to fetch: a refresh always resets hasNextPage and loads, while load-more loads
 * only while hasNextPage holds. loadSubscribe's callback replaces rows on page 1 and appends on
 * later pages, toggles the status pages and recomputes hasNextPage. reLoadData and the
 * login-success and type-subscribe RxBus events all go through onRefresh.
 */
package com.zalrelin.tv.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zalrelin.common.activity.BaseRefreshFragment;
import com.zalrelin.common.activity.RecyclerRefreshFragment;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.TvTypeResultBean;
import com.zalrelin.tv.binder.HomeFindBinder;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.PhoneUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 订阅
 */
public class HomeFindSubscribeFragment extends RecyclerRefreshFragment {

    private int pageSize = 10;//分页的时候 每页显示条数
    /**
     * Gate for load-more; cleared once a response is empty or the list grows past 30 rows.
     */
    private boolean hasNextPage = true;//是否有下一页
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;
    private FlowableProcessor<String> tvTypeSubscribeListener;

    public static HomeFindSubscribeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFindSubscribeFragment fragment = new HomeFindSubscribeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData(BaseRefreshFragment.RefreshStatus refreshStatus) {
        // With hasNextPage false, load-more sends no request at all.
        if (refreshStatus == BaseRefreshFragment.RefreshStatus.LOADMORE) {
            if (hasNextPage) {
                loadSubscribe();
            }
        } else {
            hasNextPage = true;
            loadSubscribe();
        }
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
     * Runs the same path as a pull-to-refresh gesture; HomeFindFragment.refresh calls it.
     */
    public void reLoadData() {
        onRefresh(mRefreshLayout);
    }

    /**
     * 订阅-分页-系统
     */
    private void loadSubscribe() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", App.getUserId());
        // page is the base class counter, sent as a string; size is sent as the integer pageSize.
        params.put("page", page + "");
        params.put("size", pageSize);
        params.put("channelId", App.getChannelId());
        params.put("tk", App.getToken());
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/apptvTypeNew/getList"),
                mStatusPageLayout, params, true, new BaseModelResponse<TvTypeResultBean>() {

                    @Override
                    public void onSuccessT(int requestCode, TvTypeResultBean data, BaseRequest request) {
                        // checkData always returns a non-null copy, so a null data object becomes
                        // an empty list.
                        List<TvTypeResultBean.TvTypeBean> tvTypeBeans = checkData(data == null ? null : data.getTvType());
                        // Clearing on page 1 makes a refresh replace the rows rather than extend
                        // them.
                        if (1 == page) {
                            mItems.clear();
                        }
                        // A non-empty page adds rows and hides the status pages; an empty first
                        // page shows the no-data page; an empty later page leaves the existing
                        // rows as they are.
                        if (!ListUtil.isEmpty(tvTypeBeans)) {
                            mStatusPageLayout.hideNotNotDataPage();
                            mItems.addAll(tvTypeBeans);
                            mMultiTypeAdapter.notifyDataSetChanged();
                            mStatusPageLayout.hideAllPage();
                        } else if (page == 1) {
                            mStatusPageLayout.showNotDataPage();
                        }

                        // With full pages of 10, mItems reaches 10, 20 and 30 and the flag stays
                        // true; after the fourth page it is 40, the flag turns false, and no
                        // further load-more is sent.
                        if (data != null && !ListUtil.isEmpty(data.getTvType()) && mItems.size() <= 30) {
                            hasNextPage = true;
                        } else {
                            hasNextPage = false;
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, BaseRequest request) {
                        super.onFailed(requestCode, request);
                        // A failed first page shows the no-data page; on later pages page is
                        // decremented once and never drops below 1.
                        if (page == 1) {
                            mStatusPageLayout.showNotDataPage();
                        }
                        if (page > 1) page--;
                    }
                });
    }

    /**
     * 复制列表，为空时返回空列表。
     */
    private List<TvTypeResultBean.TvTypeBean> checkData(List<TvTypeResultBean.TvTypeBean> tvTypeList) {
        // Copies into a new list so callers never receive null.
        List<TvTypeResultBean.TvTypeBean> tvTypeBeanList = new ArrayList<>();
        if (!ListUtil.isEmpty(tvTypeList)) {
            for (TvTypeResultBean.TvTypeBean tvTypeBean : tvTypeList) {
                tvTypeBeanList.add(tvTypeBean);
            }
        }
        return tvTypeBeanList;
    }

    @Override
    public MultiTypeAdapter createMuliTypeAdapter() {
        // Registers the TV type bean against HomeFindBinder, so every row in mItems renders
        // through that binder.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(TvTypeResultBean.TvTypeBean.class, new HomeFindBinder());
        return adapter;
    }

    @Override
    protected void initData() {
        // Applies the status-bar top margin only when the arguments set needMargin; the empty
        // bundle from newInstance leaves it off.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean("needMargin", false)) {
            View main = mView.findViewById(R.id.main);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) main.getLayoutParams();
            margin.topMargin = PhoneUtil.getStatusBarHeight(getActivity());
            main.setLayoutParams(margin);
        }
    }

    @Override
    protected void initListener() {
        // Login success and a type-subscribe event both trigger onRefresh, delivered on the main
        // thread so it can update views.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        loginByPhoneListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(dataBean -> {
            onRefresh(mRefreshLayout);
        });
        tvTypeSubscribeListener = RxBus.get().register("RXBUS_TV_TYPE_SUBSCRIBE", String.class);
        tvTypeSubscribeListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(typeId -> {
            onRefresh(mRefreshLayout);
        });
    }

    @Override
    public void onDestroy() {
        // Both handles are unregistered so no RxBus event reaches this fragment after destruction.
        super.onDestroy();
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        RxBus.get().unregister("RXBUS_TV_TYPE_SUBSCRIBE", tvTypeSubscribeListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_subscribe;
    }
}
