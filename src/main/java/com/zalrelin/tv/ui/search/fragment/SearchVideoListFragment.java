/*
 * Shows paged search results for a keyword in a multi-type list, with at most one ad row kept at
 * the top. The filter values (sort, publish time, duration) come from stored preferences keyed by
 * the search type. They are re-read before a fresh search when a settings event arrives on the
 * bus, or when request 4099 returns RESULT_OK. beginSearch resets paging and both lists, then asks
 * the presenter for page 1, and load-more asks for page + 1; bindSearchList appends each non-empty
 * page and only then advances the counter. The ad listener stores the ads it receives, or an empty
 * list on failure, and restarts the search.
 */
package com.zalrelin.tv.ui.search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SearchVideoListFragment extends BaseMVPFragment<SearchContract.View, SearchPresenter> implements SearchContract.View {


    @BindView(R.id.btn_search_setting)
    View btn_search_setting;
    @BindView(R.id.loadView)
    View loadView;
    @BindView(R.id.layout_search_settings)
    AutoLinearLayout layout_search_settings;

    /**
     * Looked up by id in initView rather than bound, as is layout_smart_refresh.
     */
    private RecyclerView show_data;

    private SmartRefreshLayout layout_smart_refresh;

    MultiTypeAdapter multiTypeAdapter;

    ADPresenter adPresenter;

    /**
     * Registered on the bus in initListener and unregistered in onDestroy under the same key.
     */
    private FlowableProcessor<String> updateSearchSettingListener;

    private String keyword;
    /**
     * Holds only the search results, appended in the same order as in items but without the ad
     * row.
     */
    private List<SearchResultBean.DataBean.SearchResultItemBean> dataList = new ArrayList<>();
    //搜索分页
    private int page = 0;
    /**
     * Fixed to the video-list type; it is sent as "type" and suffixes the preference keys and the
     * bus key, so other search types' settings don't affect this fragment.
     */
    private int searchType = SearchActivity.SEARCH_TYPE_VIDEO_LIST;
    private String sortType = "1";          //综合排序
    private String timeRange = "1";         //发布时间
    /**
     * Holds either "start" or "start-end"; it is split on '-' when a request is built.
     */
    private String tvTimeRange = "0";       //时长

    /**
     * Backing list of the adapter: an optional ADRelBean at index 0, followed by result items.
     */
    private Items items = new Items();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_search;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments, keyword stays null and is sent as searchName as is.
        if (bundle != null) {
            keyword = bundle.getString("keyword");
        }

        AutoLinearLayout.LayoutParams lp = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
        // The settings panel is built for the same search type whose preferences
        // initSearchSettings reads.
        layout_search_settings.addView(new SearchSettingView(getActivity(), searchType), lp);

        initSearchSettings();

        adPresenter = new ADPresenter();
        adPresenter.channelType = "104";
        // Ad results arrive in adListener; both its success and failure paths restart the search.
        adPresenter.attachView(adListener);

        show_data = (RecyclerView) mView.findViewById(R.id.show_data);
        show_data.setNestedScrollingEnabled(false);
        // The adapter is created and its binders registered only the first time initView runs.
        if (multiTypeAdapter == null) {
            multiTypeAdapter = new MultiTypeAdapter(items);
            // One item class maps to three binders, and the class linker picks one per item from
            // getType(). Any unrecognised type falls back to the video-list binder.
            multiTypeAdapter.register(SearchResultBean.DataBean.SearchResultItemBean.class)
                    .to(
                            new SearchChannelListBinder(),
                            new SearchVideoListBinder(),
                            new SearchPlayListBinder()
                    )
                    .withClassLinker((position, searchResultItemBean) -> {
                        if (searchResultItemBean.getType() == SearchActivity.SEARCH_TYPE_VIDEO_LIST) {
                            return SearchVideoListBinder.class;
                        } else if (searchResultItemBean.getType() == SearchActivity.SEARCH_TYPE_PLAY_LIST) {
                            return SearchPlayListBinder.class;
                        } else if (searchResultItemBean.getType() == SearchActivity.SEARCH_TYPE_CHANNEL_LIST) {
                            return SearchChannelListBinder.class;
                        }
                        return SearchVideoListBinder.class;
                    });
            // Ad rows are rendered by their own binder, separate from the result binders.
            multiTypeAdapter.register(ADRelBean.class, new VideoADBinder(1));

            show_data.setLayoutManager(new LinearLayoutManager(getActivity()));
            show_data.setAdapter(multiTypeAdapter);
        }

        layout_smart_refresh = (SmartRefreshLayout) mView.findViewById(R.id.layout_smart_refresh);
        initRefreshLayout(layout_smart_refresh);

        //下拉刷新
        layout_smart_refresh.setOnRefreshListener(refreshlayout -> initData());

        //上拉加载更多
        layout_smart_refresh.setOnLoadmoreListener(refreshlayout -> {
            // Builds the same request as beginSearch but without clearing anything. Because page
            // only advances in bindSearchList, a failed load retries the same page: after the
            // first page arrives page is 1, so this asks for "2".
            Map<String, Object> map = new HashMap<>();
            map.put("channelId", App.getChannelId());
            map.put("searchName", keyword);
            map.put("pt", timeRange);
            map.put("sortType", sortType);
            // For example "60-300" sends startduration "60" and endduration "300", while the
            // default "0" sends only startduration "0".
            String[] durationArray = tvTimeRange.split("-");
            map.put("startduration", durationArray[0]);
            if (durationArray.length == 2) {
                map.put("endduration", durationArray[1]);
            }
            map.put("type", searchType);
            map.put("page", page + 1 + "");
            map.put("size", "10");
            map.put("tk", App.getToken());
            mPresenter.getSearchList(map);
        });
    }

    @Override
    public boolean isNeedLazy() {
        return false;
    }

    @Override
    protected void initData() {
        beginSearch(keyword);
    }


    @Override
    protected void initListener() {
        // The key carries the search type, so only settings changes for this type reach this
        // subscriber.
        updateSearchSettingListener = RxBus.get().register("RXBUS_UPDATE_SEARCH_SETTING" + searchType, String.class);
        updateSearchSettingListener
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Settings are reloaded first so that the restarted search sends the new
                    // filter values.
                    initSearchSettings();
                    beginSearch(keyword);
                });
    }

    @OnClick({R.id.btn_search_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_setting:
                layout_search_settings.setVisibility(layout_search_settings.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    private void initSearchSettings() {
        // Defaults match the field initialisers, so nothing changes when no preference has been
        // saved yet.
        sortType = App.getSpBase().get("search_sort_type" + searchType, "1");//综合排序
        timeRange = App.getSpBase().get("search_time_range" + searchType, "1");
        tvTimeRange = App.getSpBase().get("search_tv_time_range" + searchType, "0");//时长全部
    }

    public void beginSearch(String keyword) {
        this.keyword = keyword;
        // Resetting to 0 makes this request ask for page "1" (0 + 1 + "").
        page = 0;

        items.clear();
        dataList.clear();
        try {
            // Clearing the screen before the request keeps old results from showing during the
            // load; any exception in this block skips the request.
            multiTypeAdapter.notifyDataSetChanged();


            loadView.setVisibility(View.VISIBLE);
            Map<String, Object> map = new HashMap<>();
            map.put("channelId", App.getChannelId());
            map.put("searchName", this.keyword);
            map.put("pt", timeRange);
            map.put("sortType", sortType);
            String[] durationArray = tvTimeRange.split("-");
            map.put("startduration", durationArray[0]);
            if (durationArray.length == 2) {
                map.put("endduration", durationArray[1]);
            }
            map.put("type", searchType);
            map.put("page", page + 1 + "");
            map.put("size", "10");
            map.put("tk", App.getToken());
            mPresenter.getSearchList(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4099:
                // Any other result code leaves the settings and the current results untouched.
                if (resultCode != Activity.RESULT_OK) return;
                initSearchSettings();
                beginSearch(keyword);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must use the same key as in initListener, or the processor stays registered.
        RxBus.get().unregister("RXBUS_UPDATE_SEARCH_SETTING" + searchType, updateSearchSettingListener);
    }


    ADContract.View adListener = new ADContract.View() {

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void getPart2ADFail(BaseBean baseBean) {

        }

        @Override
        public void bindPart2AD(ADPart2Bean.DataBean dataBean) {

        }

        @Override
        public void getFixVideoFail(BaseBean baseBean) {

        }

        @Override
        public void bindFixVideo(ADPart2Bean.DataBean dataBean) {

        }

        @Override
        public void getADFail(BaseBean baseBean) {
            // With an empty list, bindSearchList adds no ad row, and the search still runs.
            adList = new ArrayList<>();
            beginSearch(keyword);
        }

        @Override
        public void bindAD(List<ADRelBean> adList) {
            // The search is restarted so that the first page of results can be placed beneath the
            // ad.
            SearchVideoListFragment.this.adList = adList;
            beginSearch(keyword);
        }
    };
    List<ADRelBean> adList = new ArrayList<>();

    @Override
    public void bindSearchList(SearchResultBean.DataBean dataBean) {
        try {
            //结束刷新
            layout_smart_refresh.finishLoadmore();
            // Both indicators are stopped, since a response may answer either a pull-to-refresh or
            // a load-more.
            layout_smart_refresh.finishRefresh();

            loadView.setVisibility(View.GONE);

            List<SearchResultBean.DataBean.SearchResultItemBean> list = dataBean.getList();
            // An empty page only shows a toast: page is not advanced and items stay unchanged, so
            // the next load-more asks for the same page.
            if (ListUtil.isEmpty(list)) {
                ToastUtil.toast(App.getContext(), R.string.no_more_data);
            } else {
                //拼接数据
                page++;
                //添加广告
                if (!ListUtil.isEmpty(adList)) {
                    // Only the first ad is used, and it is placed once. On an empty list it is
                    // appended; otherwise it is inserted at index 0 unless an ad is already there,
                    // so later pages never add a second ad row.
                    if (ListUtil.isEmpty(items)) {
                        items.add(adList.get(0));
                    } else if (!(items.get(0) instanceof ADRelBean)) {
                        items.add(0, adList.get(0));
                    }
                }
                dataList.addAll(list);
                // The whole list is redrawn after each page rather than only the inserted range.
                items.addAll(list);
                multiTypeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failGetSearchList(BaseBean baseBean) {
        try {
            // A failure clears the loading state only; page and both lists keep their values.
            loadView.setVisibility(View.GONE);
            //结束刷新
            layout_smart_refresh.finishLoadmore();
            layout_smart_refresh.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }
}
