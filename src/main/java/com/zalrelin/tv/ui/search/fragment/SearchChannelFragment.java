/*
 * Channel search tab: it runs keyword searches with searchType fixed to the channel list and shows
 * the paged results through the same type-based binders. Unlike the all-results tab, initData
 * calls beginSearch directly instead of waiting for an ad callback. An ad row is added at the top
 * only after adListener.bindAD has stored ads. Filters are stored and reloaded per searchType, so
 * this tab's sort, time and duration settings are kept apart from the other tabs.
 */
package com.zalrelin.tv.ui.search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseMVPFragment;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.ADPart2Bean;
import com.zalrelin.tv.bean.ADRelBean;
import com.zalrelin.tv.binder.SearchChannelListBinder;
import com.zalrelin.tv.binder.SearchPlayListBinder;
import com.zalrelin.tv.binder.SearchVideoListBinder;
import com.zalrelin.tv.binder.VideoADBinder;
import com.zalrelin.tv.model.bean.SearchResultBean;
import com.zalrelin.tv.ui.ad.presenter.ADContract;
import com.zalrelin.tv.ui.ad.presenter.ADPresenter;
import com.zalrelin.tv.ui.search.activity.SearchActivity;
import com.zalrelin.tv.ui.search.presenter.SearchContract;
import com.zalrelin.tv.ui.search.presenter.SearchPresenter;
import com.zalrelin.tv.view.layout.SearchSettingView;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 频道
 */
public class SearchChannelFragment extends BaseMVPFragment<SearchContract.View, SearchPresenter> implements SearchContract.View {

    /**
     * Progress view, shown by beginSearch and hidden again by bindSearchList or failGetSearchList.
     */
    @BindView(R.id.loadView)
    View loadView;
    private RecyclerView show_data;
    private SmartRefreshLayout layout_smart_refresh;
    @BindView(R.id.btn_search_setting)
    View btn_search_setting;
    @BindView(R.id.layout_search_settings)
    AutoLinearLayout layout_search_settings;
    /**
     * Search text sent as "searchName". It is null when no arguments were given.
     */
    private String keyword;

    /**
     * Result items received since the last beginSearch, kept without any ad row.
     */
    private List<SearchResultBean.DataBean.SearchResultItemBean> dataList = new ArrayList<>();
    /**
     * Pages loaded successfully since the last reset. The next request asks for page + 1.
     */
    private int page = 0;

    /**
     * Fixed to the channel list. It sets the "type" parameter, the preference keys and the RxBus
     * topic for this tab.
     */
    private int searchType = SearchActivity.SEARCH_TYPE_CHANNEL_LIST;
    //排序
    private String sortType = "1";
    //时间新旧
    private String timeRange = "1";
    //时长
    private String tvTimeRange = "0";
    //广告
    ADPresenter adPresenter;

    @Override
    protected void initView() {
        // Only the "keyword" argument is read.
        Bundle bundle = getArguments();
        if (null != bundle) {
            keyword = bundle.getString("keyword");
        }
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_search_settings.addView(new SearchSettingView(getActivity(), searchType), params);
        // Loads the stored filters before the first request is built in initData.
        initSearchSettings();

        //广告
        adPresenter = new ADPresenter();
        adPresenter.channelType = "104";
        // Ad results arrive in adListener. There, bindAD and getADFail also restart the search.
        adPresenter.attachView(adListener);

        show_data = (RecyclerView) mView.findViewById(R.id.show_data);
        show_data.setNestedScrollingEnabled(false);
        // The adapter is built and its binders registered only once per fragment instance.
        if (multiTypeAdapter == null) {
            multiTypeAdapter = new MultiTypeAdapter(items);
            //注册搜索结果列表
            multiTypeAdapter.register(SearchResultBean.DataBean.SearchResultItemBean.class)
                    .to(
                            new SearchChannelListBinder(),
                            new SearchVideoListBinder(),
                            new SearchPlayListBinder()
                    )
                    .withClassLinker((position, item) -> {
                        // The binder is chosen by the item's getType(). Channel items go to
                        // SearchChannelListBinder.
                        if (item.getType() == SearchActivity.SEARCH_TYPE_VIDEO_LIST) {

                            return SearchVideoListBinder.class;
                        } else if (item.getType() == SearchActivity.SEARCH_TYPE_PLAY_LIST) {

                            return SearchPlayListBinder.class;
                        } else if (item.getType() == SearchActivity.SEARCH_TYPE_CHANNEL_LIST) {

                            return SearchChannelListBinder.class;
                        }

                        // Unknown types are drawn by the video row binder.
                        return SearchVideoListBinder.class;
                    });

            //广告
            multiTypeAdapter.register(ADRelBean.class, new VideoADBinder(1));

            show_data.setLayoutManager(new LinearLayoutManager(getActivity()));
            show_data.setAdapter(multiTypeAdapter);
        }

        layout_smart_refresh = (SmartRefreshLayout) mView.findViewById(R.id.layout_smart_refresh);
        initRefreshLayout(layout_smart_refresh);
        layout_smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh calls initData, which here restarts the search from page 1 right away.
                initData();
            }
        });
        layout_smart_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                //获取搜索数据
                Map params = new HashMap<>();
                params.put("channelId", App.getChannelId());
                params.put("searchName", keyword);
                params.put("pt", timeRange);
                params.put("sortType", sortType);
                // Splits the stored duration on "-". For example, "5-10" gives start "5" and end
                // "10", while the default "0" gives only a start.
                String[] tvTimeRangeArray = tvTimeRange.split("-");
                //播放时长，开始
                params.put("startduration", tvTimeRangeArray[0]);
                // The end bound is sent only for a two-part range.
                if (tvTimeRangeArray.length == 2)
                    //播放时长，结束
                    params.put("endduration", tvTimeRangeArray[1]);
                //搜索类型
                params.put("type", searchType);
                // The page counter advances only on a non-empty result, so after a failure
                // load-more asks for the same page again.
                params.put("page", "" + (page + 1));
                params.put("size", "10");
                params.put("tk", App.getToken());

                mPresenter.getSearchList(params);
            }
        });
    }

    /**
     * Defaults "1", "1", "0" apply when nothing is stored for this search type.
     */
    private void initSearchSettings() {
        //排序方式
        sortType = App.getSpBase().get("search_sort_type" + searchType, "1");
        //时间新旧
        timeRange = App.getSpBase().get("search_time_range" + searchType, "1");
        //播放时长
        tvTimeRange = App.getSpBase().get("search_tv_time_range" + searchType, "0");
    }

    /**
     * Clears all rows, resets the page to 0 and requests page 1 with the current filters.
     */
    public void beginSearch(String keyword) {
        this.keyword = keyword;
        this.page = 0;
        items.clear();
        dataList.clear();
        try {
            multiTypeAdapter.notifyDataSetChanged();

            loadView.setVisibility(View.VISIBLE);
            //获取搜索数据
            Map params = new HashMap<>();
            params.put("channelId", App.getChannelId());
            params.put("searchName", this.keyword);
            params.put("pt", timeRange);
            params.put("sortType", sortType);
            String[] tvTimeRangeArray = tvTimeRange.split("-");
            //播放时长，开始
            params.put("startduration", tvTimeRangeArray[0]);
            if (tvTimeRangeArray.length == 2)
                //播放时长，结束
                params.put("endduration", tvTimeRangeArray[1]);
            //搜索类型
            params.put("type", searchType);
            params.put("page", "" + (page + 1));
            params.put("size", "10");
            params.put("tk", App.getToken());

            mPresenter.getSearchList(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

        // Unlike AllSearchFragment, the search starts here without fetching ads first.
        beginSearch(keyword);
    }

    @Override
    protected void initListener() {

        // Listens on this tab's settings topic. Each event reloads the filters on the main thread
        // and restarts the search.
        updateSearchSettingListener = RxBus.get().register("RXBUS_UPDATE_SEARCH_SETTING" + searchType, String.class);
        updateSearchSettingListener
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {

                    initSearchSettings();
                    beginSearch(keyword);
                });
    }

    @OnClick({R.id.btn_search_setting})
    public void onClick(View view) {

        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_search_setting:
                //搜索设置
                layout_search_settings.setVisibility(layout_search_settings.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result for request code 4099 reapplies the filters and restarts the search.
        if (requestCode == 4099 && resultCode == Activity.RESULT_OK) {
            initSearchSettings();
            beginSearch(keyword);
        }
    }

    /**
     * Stored so that onDestroy can unregister the same processor.
     */
    private FlowableProcessor<String> updateSearchSettingListener;

    @Override
    public void onDestroy() {
        // Unregisters under the same key that was built in initListener.
        super.onDestroy();

        //取消注册RxBus
        RxBus.get().unregister("RXBUS_UPDATE_SEARCH_SETTING" + searchType, updateSearchSettingListener);
    }

    /*--------MVP--------*/
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void bindSearchList(SearchResultBean.DataBean data) {

        try {

            // Stops both indicators, since the same callback answers both refresh and load-more.
            layout_smart_refresh.finishLoadmore();
            layout_smart_refresh.finishRefresh();
            loadView.setVisibility(View.GONE);
            List<SearchResultBean.DataBean.SearchResultItemBean> list = data.getList();
            // An empty page only shows a toast, and page stays the same.
            if (ListUtil.isEmpty(list)) {

                ToastUtil.toast(App.getContext(), R.string.no_more_data);
            } else {

                page++;

                // At most one ad, element 0, is kept at the top. It is inserted only when the list
                // is empty or does not already start with an ad.
                if (!ListUtil.isEmpty(adList)) {

                    if (ListUtil.isEmpty(items))
                        items.add(adList.get(0));
                    else if (!(items.get(0) instanceof ADRelBean))
                        items.add(0, adList.get(0));
                }

                dataList.addAll(list);
                items.addAll(list);
                multiTypeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress view and stops both indicators. The page counter is unchanged.
     */
    @Override
    public void failGetSearchList(BaseBean bean) {

        try {

            loadView.setVisibility(View.GONE);
            layout_smart_refresh.finishLoadmore();
            layout_smart_refresh.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*--------MVP--------*/

    /*--------多条ITEM视图--------*/
    private Items items = new Items();
    //注册多条ITEM视图
    MultiTypeAdapter multiTypeAdapter;
    /*--------多条ITEM视图--------*/

    //广告
    ADContract.View adListener = new ADContract.View() {
        // Of these callbacks, only bindAD and getADFail do anything.
        @Override
        public void bindFixVideo(ADPart2Bean.DataBean data) {

        }

        @Override
        public void getFixVideoFail(BaseBean bean) {

        }

        @Override
        public void bindPart2AD(ADPart2Bean.DataBean data) {

        }

        @Override
        public void getPart2ADFail(BaseBean bean) {

        }

        // Saves the ads and restarts the search, so the ad appears above the new first page.
        @Override
        public void bindAD(List<ADRelBean> adList) {

            SearchChannelFragment.this.adList = adList;
            beginSearch(keyword);
        }

        // Clears the ads so that no ad row is inserted, then searches anyway.
        @Override
        public void getADFail(BaseBean bean) {

            adList = new ArrayList<>();
            beginSearch(keyword);
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }
    };

    /**
     * Ads last delivered to bindAD. It stays empty until that callback runs.
     */
    List<ADRelBean> adList = new ArrayList<>();

    /*--------LIFECYCLE--------*/
    @Override
    public boolean isNeedLazy() {
        return false;
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as AllSearchFragment, so both classes rely on the same view ids.
        return R.layout.fragment_all_search;
    }
}
