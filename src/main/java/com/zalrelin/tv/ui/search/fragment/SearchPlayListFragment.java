/*
 * Shows play-list search results for a keyword in a RecyclerView with pull-to-refresh and
 * load-more, and keeps one ad row at the top. initView reads the keyword argument, adds a
 * SearchSettingView, loads stored sort and duration settings, attaches an ADPresenter and builds a
 * MultiTypeAdapter. beginSearch resets paging and asks SearchPresenter for page 1, load-more asks
 * for page+1, and bindSearchList appends the results and advances page. A settings change, from
 * the RxBus channel or from onActivityResult, reloads the settings and restarts the search.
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

public class SearchPlayListFragment extends BaseMVPFragment<SearchContract.View, SearchPresenter>
        implements SearchContract.View {
    /**
     * The search text sent as searchName. It stays null until the "keyword" argument or
     * beginSearch sets it.
     */
    private String keyword;

    @BindView(R.id.loadView)
    View loadView;
    @BindView(R.id.btn_search_setting)
    View btn_search_setting;

    private SmartRefreshLayout layout_smart_refresh;
    private RecyclerView show_data;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_search;
    }

    /**
     * Collects the result items of every loaded page, without ads, and is cleared on each new
     * search.
     */
    private List<SearchResultBean.DataBean.SearchResultItemBean> dataList = new ArrayList<>();
    /**
     * The count of non-empty pages loaded for the current keyword. Requests ask for page+1, so a
     * fresh search asks for page 1.
     */
    private int page = 0;

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyword = arguments.getString("keyword");
        }
        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view is built with searchType, so it works on the same per-type settings that
        // initSearchSettings reads.
        SearchSettingView settingView = new SearchSettingView(getActivity(), searchType);
        layout_search_settings.addView(settingView, layoutParams);
        // This must run before any request so the params use the stored values rather than the
        // field defaults.
        initSearchSettings();
        adPresenter = new ADPresenter();
        adPresenter.channelType = "104";
        adPresenter.attachView(adListener);
        show_data = (RecyclerView) mView.findViewById(R.id.show_data);
        show_data.setNestedScrollingEnabled(false);
        if (multiTypeAdapter == null) {
            multiTypeAdapter = new MultiTypeAdapter(items);
            multiTypeAdapter.register(SearchResultBean.DataBean.SearchResultItemBean.class)
                    .to(new SearchChannelListBinder(), new SearchVideoListBinder(), new SearchPlayListBinder())
                    .withClassLinker((index, searchResultItemBean) -> {
                        if (searchResultItemBean.getType() == SearchActivity.SEARCH_TYPE_VIDEO_LIST) {
                            return SearchVideoListBinder.class;
                        } else if (searchResultItemBean.getType() == SearchActivity.SEARCH_TYPE_PLAY_LIST) {
                            return SearchPlayListBinder.class;
                        } else if (searchResultItemBean.getType() == SearchActivity.SEARCH_TYPE_CHANNEL_LIST) {
                            return SearchChannelListBinder.class;
                        }
                        return SearchVideoListBinder.class;
                    });
            // Ad entries get their own binder, so items can mix ADRelBean and result items.
            multiTypeAdapter.register(ADRelBean.class, new VideoADBinder(1));
            show_data.setLayoutManager(new LinearLayoutManager(getActivity()));
            show_data.setAdapter(multiTypeAdapter);
        }
        layout_smart_refresh = (SmartRefreshLayout) mView.findViewById(R.id.layout_smart_refresh);
        initRefreshLayout(layout_smart_refresh);
        layout_smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh starts over from page 1 and clears the list, rather than reloading the
                // pages already shown.
                initData();
            }
        });

        layout_smart_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Builds the same params as beginSearch but keeps the current items, so the next
                // page is appended.
                Map params = new HashMap<>();
                params.put("channelId", App.getChannelId());
                params.put("searchName", keyword);
                params.put("pt", timeRange);
                params.put("sortType", sortType);
                // A range such as "10-30" gives startduration 10 and endduration 30. A single
                // value such as "0" sends only startduration 0.
                String[] tvTimeRange = SearchPlayListFragment.this.tvTimeRange.split("-");
                params.put("startduration", tvTimeRange[0]);
                if (tvTimeRange.length == 2) {
                    params.put("endduration", tvTimeRange[1]);
                }
                params.put("type", searchType);
                params.put("page", (page + 1) + "");
                params.put("size", "10");
                params.put("tk", App.getToken());
                mPresenter.getSearchList(params);
            }
        });
    }

    /**
     * These defaults hold until initSearchSettings reads the stored values.
     */
    private String sortType = "1";
    private String timeRange = "1";
    private String tvTimeRange = "0";

    private void initSearchSettings() {
        // Each key ends in searchType, so every search type keeps its own settings, and the
        // fallbacks match the field defaults.
        sortType = App.getSpBase().get("search_sort_type" + searchType, "1" );
        timeRange = App.getSpBase().get("search_time_range" + searchType, "1" );
        tvTimeRange = App.getSpBase().get("search_tv_time_range" + searchType, "0");
    }

    /**
     * Starts over: it clears the shown and collected items, shows the loading view and requests
     * page 1 with the current settings. Any exception, such as a null adapter or view before
     * initView has run, is printed and no request is sent.
     */
    public void beginSearch(String keyword) {
        this.keyword = keyword;
        page = 0;
        items.clear();
        dataList.clear();
        try {
            multiTypeAdapter.notifyDataSetChanged();
            loadView.setVisibility(View.VISIBLE);

            Map params = new HashMap<>();
            params.put("channelId", App.getChannelId());
            params.put("searchName", this.keyword);
            params.put("pt", timeRange);
            params.put("sortType", sortType);
            String[] tvTimeRange = this.tvTimeRange.split("-");
            params.put("startduration", tvTimeRange[0]);
            if (tvTimeRange.length == 2) {
                params.put("endduration", tvTimeRange[1]);
            }
            params.put("type", searchType);
            // page was just reset to 0, so this always asks for page 1.
            params.put("page", (page + 1) + "");
            params.put("size", "10");
            params.put("tk", App.getToken());
            mPresenter.getSearchList(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        beginSearch(keyword);
    }

    @Override
    public boolean isNeedLazy() {
        return false;
    }

    private FlowableProcessor<String> updateSearchSettingListener;

    @Override
    protected void initListener() {
        // The channel name ends in searchType, so only play-list settings updates reach this
        // fragment, and onDestroy must use the same name.
        String rxBus_update_search_setting = "RXBUS_UPDATE_SEARCH_SETTING" + searchType;
        updateSearchSettingListener = RxBus.get().register(rxBus_update_search_setting, String.class);
        // Messages are buffered and then handled on the main thread, because beginSearch touches
        // views. Their content is ignored.
        updateSearchSettingListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    initSearchSettings();
                    beginSearch(keyword);
                });
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.btn_search_setting})
    public void onClick(View v) {
        // Switches the settings panel between VISIBLE and GONE.
        int id = v.getId();
        if (id == R.id.btn_search_setting) {
            layout_search_settings.setVisibility(View.VISIBLE
                    == layout_search_settings.getVisibility() ? View.GONE : View.VISIBLE);
        }
    }

    @BindView(R.id.layout_search_settings)
    AutoLinearLayout layout_search_settings;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 4099 is handled like a settings update.
        if (requestCode == 4099 && resultCode == Activity.RESULT_OK) {
            initSearchSettings();
            beginSearch(keyword);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same channel name as initListener, so the processor registered there is
        // removed.
        RxBus.get().unregister("RXBUS_UPDATE_SEARCH_SETTING" + searchType, updateSearchSettingListener);
    }

    @Override
    public void bindSearchList(SearchResultBean.DataBean bean) {
        try {
            layout_smart_refresh.finishLoadmore();
            layout_smart_refresh.finishRefresh();
            loadView.setVisibility(View.GONE);
            List<SearchResultBean.DataBean.SearchResultItemBean> list = bean.getList();
            if (ListUtil.isEmpty(list)) {
                ToastUtil.toast(App.getContext(), R.string.no_more_data);
            } else {
                page++;
                // Put the first ad at the top of the list, once
                if (!ListUtil.isEmpty(adList)) {
                    // On an empty list the ad is appended ahead of this page's results. Otherwise
                    // it goes in at index 0 only if no ad is already there.
                    if (ListUtil.isEmpty(items)) {
                        items.add(adList.get(0));
                    } else {
                        if (!(items.get(0) instanceof ADRelBean)) {
                            items.add(0, adList.get(0));
                        }
                    }
                }
                // dataList gets only results, while items also holds the ad row that the adapter
                // shows.
                dataList.addAll(list);
                items.addAll(list);
                multiTypeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    /**
     * Fixed to the play-list type. It picks the settings keys, the RxBus channel and the type
     * param.
     */
    private int searchType = SearchActivity.SEARCH_TYPE_PLAY_LIST;

    MultiTypeAdapter multiTypeAdapter;
    /**
     * The adapter's backing list, which holds ads and results together.
     */
    private Items items = new Items();

    /**
     * Replaced by the ad callbacks, and only its first entry is ever shown.
     */
    List<ADRelBean> adList = new ArrayList<>();
    ADPresenter adPresenter;
    /**
     * Both the success and the failure callback restart the search, so results load either way.
     * After a failure the list is empty, so no ad row is added. The other callbacks do nothing.
     */
    ADContract.View adListener = new ADContract.View() {
        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void bindAD(List<ADRelBean> list) {
            adList = list;
            beginSearch(keyword);
        }

        @Override
        public void getADFail(BaseBean baseBean) {
            adList = new ArrayList<>();
            beginSearch(keyword);
        }

        @Override
        public void bindPart2AD(ADPart2Bean.DataBean bean) {

        }

        @Override
        public void getPart2ADFail(BaseBean bean) {

        }

        @Override
        public void bindFixVideo(ADPart2Bean.DataBean bean) {

        }

        @Override
        public void getFixVideoFail(BaseBean bean) {

        }
    };
}
