/*
 * Lets the user pick one option in each of three single-choice lists (sort order, upload-time
 * range and video-duration range) and stores the picks in shared preferences, kept separately for
 * each search type. initView settles the search type and builds one adapter and click binder per
 * list. initData then fills the three item lists and calls updateSearchCheck, which marks each
 * list's saved tag as selected, so the adapters must already exist at that point. Tapping a row
 * makes it the only selected row in its list. The confirm button runs saveSearchSp, which writes
 * each list's selected tag and returns RESULT_OK, while the back button closes the screen without
 * saving.
 */
package com.zalrelin.tv.ui.search.activity;

import android.app.Activity;
import android.database.SQLException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.SearchSettingBean;
import com.zalrelin.tv.binder.SearchSettingBinder;
import com.zalrelin.tv.util.Util;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SearchSettingActivity extends BaseActivity {

    /**
     * Suffix appended to every preference key, so each search type keeps its own settings. It is
     * set from the intent in initView before any key is read or written.
     */
    private String searchType = "";

    @BindView(R.id.back)
    ImageView search_back;

    @BindView(R.id.search_true)
    ImageView search_true;

    @BindView(R.id.show_data_sort_type)
    RecyclerView show_data_sort_type;
    private MultiTypeAdapter sortTypeAdapter;
    /**
     * Backing list shared by the adapter and the click handler. The click position is used
     * directly as an index into it, which works because only SearchSettingBean items are ever
     * added.
     */
    private Items sortTypeItems = new Items();
    private SearchSettingBinder sortTypeBinder;

    @BindView(R.id.show_data_time_range)
    RecyclerView show_data_time_range;
    private MultiTypeAdapter timeRangeAdapter;
    private Items timeRangeItems = new Items();
    private SearchSettingBinder timeRangeBinder;

    @BindView(R.id.show_data_tv_time_range)
    RecyclerView show_data_tv_time_range;
    private MultiTypeAdapter tvTimeRangeAdapter;
    private Items tvTimeRangeItems = new Items();
    private SearchSettingBinder tvTimeRangeBinder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_setting;
    }

    @Override
    protected void initView() throws SQLException {
        // A missing extra gives null, which fails all three comparisons below and so falls back to
        // the all-list type.
        searchType = getIntent().getStringExtra("type");
        // The constants are turned into strings with + "" so they can be compared against the
        // string extra. For example, an extra equal to the channel-list constant is kept, and any
        // other value becomes the all-list value.
        if(!(SearchActivity.SEARCH_TYPE_VIDEO_LIST + "").equals(searchType)
                && !(SearchActivity.SEARCH_TYPE_CHANNEL_LIST + "").equals(searchType)
                && !(SearchActivity.SEARCH_TYPE_PLAY_LIST + "").equals(searchType)){
            searchType = SearchActivity.SEARCH_TYPE_ALL_LIST + "";
        }
        /**
         * 排序方式
         */
        if (null == sortTypeAdapter) {
            // Click handler that makes the list single-choice. Tapping position 2 selects the
            // third bean (tag "3") and clears every other bean.
            sortTypeBinder = new SearchSettingBinder((view, position) -> {
                for (int i = 0; i < sortTypeItems.size(); i++) {
                    if (sortTypeItems.get(i) instanceof SearchSettingBean) {
                        SearchSettingBean searchSettingBean = (SearchSettingBean) sortTypeItems.get(i);
                        if (position == i) {
                            searchSettingBean.setSelect(true);
                        } else {
                            searchSettingBean.setSelect(false);
                        }
                    }
                }
                // A full refresh is used because up to two rows change: the one newly selected and
                // the one cleared.
                sortTypeAdapter.notifyDataSetChanged();
            });
            sortTypeAdapter = new MultiTypeAdapter(sortTypeItems);
            sortTypeAdapter.register(SearchSettingBean.class, sortTypeBinder);
            show_data_sort_type.setLayoutManager(new LinearLayoutManager(this));
            show_data_sort_type.setAdapter(sortTypeAdapter);
            sortTypeAdapter.notifyDataSetChanged();
        }

        /**
         * 上传时间
         */
        if (null == timeRangeAdapter) {
            // Same single-choice handling as the sort list, applied to the upload-time list.
            timeRangeBinder = new SearchSettingBinder((view, position) -> {
                for (int i = 0; i < timeRangeItems.size(); i++) {
                    if (timeRangeItems.get(i) instanceof SearchSettingBean) {
                        SearchSettingBean searchSettingBean = (SearchSettingBean) timeRangeItems.get(i);
                        if (position == i) {
                            searchSettingBean.setSelect(true);
                        } else {
                            searchSettingBean.setSelect(false);
                        }
                    }
                }
                timeRangeAdapter.notifyDataSetChanged();
            });
            timeRangeAdapter = new MultiTypeAdapter(timeRangeItems);
            timeRangeAdapter.register(SearchSettingBean.class, timeRangeBinder);
            show_data_time_range.setLayoutManager(new LinearLayoutManager(this));
            show_data_time_range.setAdapter(timeRangeAdapter);
            timeRangeAdapter.notifyDataSetChanged();
        }


        /**
         * 视频时长
         */
        if (null == tvTimeRangeAdapter) {
            // Same single-choice handling, applied to the duration list.
            tvTimeRangeBinder = new SearchSettingBinder((view, position) -> {
                for (int i = 0; i < tvTimeRangeItems.size(); i++) {
                    if (tvTimeRangeItems.get(i) instanceof SearchSettingBean) {
                        SearchSettingBean searchSettingBean = (SearchSettingBean) tvTimeRangeItems.get(i);
                        if (position == i) {
                            searchSettingBean.setSelect(true);
                        } else {
                            searchSettingBean.setSelect(false);
                        }
                    }
                }
                tvTimeRangeAdapter.notifyDataSetChanged();
            });
            tvTimeRangeAdapter = new MultiTypeAdapter(tvTimeRangeItems);
            tvTimeRangeAdapter.register(SearchSettingBean.class, tvTimeRangeBinder);
            show_data_tv_time_range.setLayoutManager(new LinearLayoutManager(this));
            show_data_tv_time_range.setAdapter(tvTimeRangeAdapter);
            tvTimeRangeAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void initData() {
        // 初始化列表
        sortTypeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_sort_type_correlation), 1 + ""));
        sortTypeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_sort_type_create_time), 2 + ""));
        sortTypeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_sort_type_play_num), 3 + ""));
        sortTypeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_sort_type_video_count), 4 + ""));

        // The "all" entry carries an empty tag, so selecting it stores an empty string.
        timeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_video_time_all), ""));
        timeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_upload_time_one_hour), 1 + ""));
        timeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_upload_time_today), 2 + ""));
        timeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_upload_time_week), 3 + ""));
        timeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_upload_time_month), 4 + ""));
        timeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_upload_time_year), 5 + ""));

        tvTimeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_video_time_all), ""));
        tvTimeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_video_time_short), 1 + ""));
        tvTimeRangeItems.add(new SearchSettingBean(Util.getStringForXml(R.string.search_video_time_long), 2 + ""));

        // Restores the saved selections now that all three lists are filled.
        updateSearchCheck();
    }

    @Override
    protected void initLinstener() {
    }

    /**
     * Marks, in each list, the bean whose tag equals the stored value for this search type and
     * clears the rest. A stored value that matches no tag leaves that list with nothing selected.
     */
    private void updateSearchCheck() {
        //排序方式
        String sortType = App.getSpBase().get("search_sort_type" + searchType, "1");
        for (int i = 0; i < sortTypeItems.size(); i++) {
            if (sortTypeItems.get(i) instanceof SearchSettingBean) {
                SearchSettingBean searchSettingBean = (SearchSettingBean) sortTypeItems.get(i);
                if (sortType.equals(searchSettingBean.getTag())) {
                    searchSettingBean.setSelect(true);
                } else {
                    searchSettingBean.setSelect(false);
                }
            }
        }
        sortTypeAdapter.notifyDataSetChanged();
        //时间范围
        String type = App.getSpBase().get("search_time_range" + searchType, "1");
        for (int i = 0; i < timeRangeItems.size(); i++) {
            if (timeRangeItems.get(i) instanceof SearchSettingBean) {
                SearchSettingBean searchSettingBean = (SearchSettingBean) timeRangeItems.get(i);
                if (type.equals(searchSettingBean.getTag())) {
                    searchSettingBean.setSelect(true);
                } else {
                    searchSettingBean.setSelect(false);
                }
            }
        }
        timeRangeAdapter.notifyDataSetChanged();
        //时长范围
        String tvType = App.getSpBase().get("search_tv_time_range" + searchType, "0");
        for (int i = 0; i < tvTimeRangeItems.size(); i++) {
            if (tvTimeRangeItems.get(i) instanceof SearchSettingBean) {
                SearchSettingBean searchSettingBean = (SearchSettingBean) tvTimeRangeItems.get(i);
                if (tvType.equals(searchSettingBean.getTag())) {
                    searchSettingBean.setSelect(true);
                } else {
                    searchSettingBean.setSelect(false);
                }
            }
        }
        tvTimeRangeAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean needSwipe() {
        return true;
    }

    @OnClick({R.id.back,
            R.id.search_true})
    public void onClick(View view) {
        // Back closes without writing preferences; confirm saves first and then closes.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_true:
                saveSearchSp();
                break;
        }
    }

    /**
     * Writes the tag of each list's selected bean under the search-type-specific key. If no bean
     * in a list is selected, that key keeps its previous value.
     */
    private void saveSearchSp() {
        //排序方式
        for (int i = 0; i < sortTypeItems.size(); i++) {
            if (sortTypeItems.get(i) instanceof SearchSettingBean) {
                SearchSettingBean searchSettingBean = (SearchSettingBean) sortTypeItems.get(i);
                if (searchSettingBean.isSelect()) {
                    App.getSpBase().put("search_sort_type" + searchType, searchSettingBean.getTag());
                }
            }
        }
        //时间范围
        for (int i = 0; i < timeRangeItems.size(); i++) {
            if (timeRangeItems.get(i) instanceof SearchSettingBean) {
                SearchSettingBean searchSettingBean = (SearchSettingBean) timeRangeItems.get(i);
                if (searchSettingBean.isSelect()) {
                    App.getSpBase().put("search_time_range" + searchType, searchSettingBean.getTag());
                }
            }
        }
        //时长范围
        for (int i = 0; i < tvTimeRangeItems.size(); i++) {
            if (tvTimeRangeItems.get(i) instanceof SearchSettingBean) {
                SearchSettingBean searchSettingBean = (SearchSettingBean) tvTimeRangeItems.get(i);
                if (searchSettingBean.isSelect()) {
                    App.getSpBase().put("search_tv_time_range" + searchType, searchSettingBean.getTag());
                }
            }
        }
        // RESULT_OK is set only on this confirm path, so the caller can tell a save apart from
        // closing with back.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
