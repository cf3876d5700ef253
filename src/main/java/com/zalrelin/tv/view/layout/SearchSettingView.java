/*
 * Hosts three horizontal single-choice lists of search options: sort order, upload-time range and
 * video-length range. Each selection is persisted in App.getSpBase() under a key suffixed with
 * searchType. Construction runs strictly in order: inflate and bind the views, build the adapters
 * in initView(), then fill the items and restore the saved choices in initData(). A tap on any
 * item, or the save button, writes all three current choices and posts an RxBus event,
 * "RXBUS_UPDATE_SEARCH_SETTING" plus searchType, so listeners for that search type can react.
 */
package com.zalrelin.tv.view.layout;

import android.content.Context;
import android.database.SQLException;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrelin.common.util.RxBus;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.SearchSettingBean;
import com.zalrelin.tv.binder.SearchSettingBinder;
import com.zalrelin.tv.ui.search.activity.SearchActivity;
import com.zalrelin.tv.util.Util;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SearchSettingView extends FrameLayout {
    /**
     * Starts at 1 for the XML constructors. initView() then folds any value other than the video,
     * channel or play-list types into SEARCH_TYPE_ALL_LIST, and the result becomes the suffix of
     * every preference key and of the RxBus event name.
     */
    private int searchType = 1;

    private Context context;
    public View view;
    private Unbinder mUnbinder;

    private SearchSettingBinder sortTypeBinder;
    private MultiTypeAdapter sortTypeAdapter;
    private Items sortTypeItems = new Items();

    private SearchSettingBinder timeRangeBinder;
    private MultiTypeAdapter timeRangeAdapter;
    private Items timeRangeItems = new Items();

    /**
     * The third list's tags are the stored video-length values, such as "0-600", rather than
     * numeric codes like the other two lists.
     */
    private SearchSettingBinder tvTimeRangeBinder;
    private MultiTypeAdapter tvTimeRangeAdapter;
    private Items tvTimeRangeItems = new Items();

    @BindView(R.id.show_data_sort_type)
    RecyclerView show_data_sort_type;

    @BindView(R.id.show_data_time_range)
    RecyclerView show_data_time_range;

    @BindView(R.id.show_data_tv_time_range)
    RecyclerView show_data_tv_time_range;

    public SearchSettingView(Context context, int searchType) {
        super(context);
        this.context = context;
        this.searchType = searchType;
        init();
    }

    public SearchSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SearchSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * The order matters. The RecyclerViews are null until ButterKnife.bind runs, and
     * updateSearchCheck() inside initData() calls notifyDataSetChanged on adapters that only
     * initView() creates. inflate with this root and attachToRoot true returns this view itself,
     * so the binding targets this view's own hierarchy.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.view_search_setting, this, true);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initLinstener();
    }

    /**
     * Each block runs only while its adapter is null, so a repeated call keeps the existing
     * adapters and listeners. The adapters share the Items instances that initData() fills later,
     * so those items appear without recreating the adapter.
     */
    protected void initView() throws SQLException {
        if (SearchActivity.SEARCH_TYPE_VIDEO_LIST != searchType &&
                SearchActivity.SEARCH_TYPE_CHANNEL_LIST != searchType &&
                SearchActivity.SEARCH_TYPE_PLAY_LIST != searchType) {
            this.searchType = SearchActivity.SEARCH_TYPE_ALL_LIST;
        }
        if (sortTypeAdapter == null) {
            // On a tap, position pos is marked selected and every other bean is cleared, giving
            // one selection per list. For example, tapping index 2 leaves only index 2 selected.
            // Then all three lists are saved and the event is posted.
            sortTypeBinder = new SearchSettingBinder((view, pos) -> {
                for (int i = 0; i < sortTypeItems.size(); i++) {
                    Object objItem = sortTypeItems.get(i);
                    if (objItem instanceof SearchSettingBean) {
                        SearchSettingBean bean = (SearchSettingBean) objItem;
                        if (pos == i) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                    }
                }
                sortTypeAdapter.notifyDataSetChanged();
                saveSearchSp();
            });
            sortTypeAdapter = new MultiTypeAdapter(sortTypeItems);
            sortTypeAdapter.register(SearchSettingBean.class, sortTypeBinder);
            show_data_sort_type.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            show_data_sort_type.setAdapter(sortTypeAdapter);
            sortTypeAdapter.notifyDataSetChanged();
        }

        if (timeRangeAdapter == null) {
            timeRangeBinder = new SearchSettingBinder((view, pos) -> {
                for (int i = 0; i < timeRangeItems.size(); i++) {
                    Object objItem = timeRangeItems.get(i);
                    if (objItem instanceof SearchSettingBean) {
                        SearchSettingBean bean = (SearchSettingBean) objItem;
                        if (pos == i) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                    }
                }
                timeRangeAdapter.notifyDataSetChanged();
                saveSearchSp();
            });
            timeRangeAdapter = new MultiTypeAdapter(timeRangeItems);
            timeRangeAdapter.register(SearchSettingBean.class, timeRangeBinder);
            show_data_time_range.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            show_data_time_range.setAdapter(timeRangeAdapter);
            timeRangeAdapter.notifyDataSetChanged();
        }

        if (tvTimeRangeAdapter == null) {
            tvTimeRangeBinder = new SearchSettingBinder((view, pos) -> {
                for (int i = 0; i < tvTimeRangeItems.size(); i++) {
                    Object objItem = tvTimeRangeItems.get(i);
                    if (objItem instanceof SearchSettingBean) {
                        SearchSettingBean bean = (SearchSettingBean) objItem;
                        if (pos == i) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                    }
                }
                tvTimeRangeAdapter.notifyDataSetChanged();
                saveSearchSp();
            });
            tvTimeRangeAdapter = new MultiTypeAdapter(tvTimeRangeItems);
            tvTimeRangeAdapter.register(SearchSettingBean.class, tvTimeRangeBinder);
            show_data_tv_time_range.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            show_data_tv_time_range.setAdapter(tvTimeRangeAdapter);
            tvTimeRangeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The second argument of each bean is the tag that gets stored. Sort order and upload time use
     * "1" to "4", and video length uses "0", "0-600", "600-1800", "1800-3600" and "3600".
     */
    protected void initData() {
        sortTypeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_sort_type_correlation), "1"));
        sortTypeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_sort_type_create_time), "2"));
        sortTypeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_sort_type_play_num), "3"));
        sortTypeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_sort_type_video_count), "4"));

        timeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_video_time_all), "1"));
        timeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_upload_time_today), "2"));
        timeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_upload_time_week), "3"));
        timeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_upload_time_month), "4"));

        tvTimeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_video_time_all), "0"));
        tvTimeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_video_time_ten), "0-600"));
        tvTimeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_video_time_thirty), "600-1800"));
        tvTimeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_video_time_sixty), "1800-3600"));
        tvTimeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_video_time_sixty_above), "3600"));
        updateSearchCheck();
    }

    /**
     * The stored tag is read with a default of "1" for the first two lists and "0" for video
     * length, and the bean whose tag matches is selected. With nothing saved, the first item of
     * each list is chosen. A stored value that matches no tag leaves that list with no selection.
     * The key is the prefix followed by searchType, so a searchType of 2 reads search_sort_type2.
     */
    private void updateSearchCheck() {
        String sortType = App.getSpBase().get("search_sort_type" + searchType, "1");
        for (int i = 0; i < sortTypeItems.size(); i++) {
            Object objItem = sortTypeItems.get(i);
            if (objItem instanceof SearchSettingBean) {
                SearchSettingBean bean = (SearchSettingBean) objItem;
                if (sortType.equals(bean.getTag())) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
        }
        sortTypeAdapter.notifyDataSetChanged();

        String timeRange = App.getSpBase().get("search_time_range" + searchType, "1");
        for (int i = 0; i < timeRangeItems.size(); i++) {
            Object objItem = timeRangeItems.get(i);
            if (objItem instanceof SearchSettingBean) {
                SearchSettingBean bean = (SearchSettingBean) objItem;
                if (timeRange.equals(bean.getTag())) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
        }
        timeRangeAdapter.notifyDataSetChanged();

        String tvTimeRange = App.getSpBase().get("search_tv_time_range" + searchType, "0");
        for (int i = 0; i < tvTimeRangeItems.size(); i++) {
            Object objItem = tvTimeRangeItems.get(i);
            if (objItem instanceof SearchSettingBean) {
                SearchSettingBean bean = (SearchSettingBean) objItem;
                if (tvTimeRange.equals(bean.getTag())) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
        }
        tvTimeRangeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_save_search_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_search_setting:
                saveSearchSp();
                break;
        }
    }

    /**
     * For each list, the tag of every selected bean is written, so a list with no selection keeps
     * its previous stored value, and with several selected the last one wins. The event is posted
     * after all three writes, even when nothing changed.
     */
    private void saveSearchSp() {
        //排序方式保存
        for (int i = 0; i < sortTypeItems.size(); i++) {
            Object objItem = sortTypeItems.get(i);
            if (objItem instanceof SearchSettingBean) {
                SearchSettingBean bean = (SearchSettingBean) objItem;
                if (bean.isSelect()) {
                    App.getSpBase().put("search_sort_type" + searchType, bean.getTag());
                }
            }
        }

        //搜索时间范围保存
        for (int i = 0; i < timeRangeItems.size(); i++) {
            Object objItem = timeRangeItems.get(i);
            if (objItem instanceof SearchSettingBean) {
                SearchSettingBean bean = (SearchSettingBean) objItem;
                if (bean.isSelect()) {
                    App.getSpBase().put("search_time_range" + searchType, bean.getTag());
                }
            }
        }

        //搜索视频时长保存
        for (int i = 0; i < tvTimeRangeItems.size(); i++) {
            Object objItem = tvTimeRangeItems.get(i);
            if (objItem instanceof SearchSettingBean) {
                SearchSettingBean bean = (SearchSettingBean) objItem;
                if (bean.isSelect()) {
                    App.getSpBase().put("search_tv_time_range" + searchType, bean.getTag());
                }
            }
        }

        RxBus.get().post("RXBUS_UPDATE_SEARCH_SETTING" + searchType, "1");
    }

    protected void initLinstener() {
    }
}
