/*
 * Runs one keyword search across four tabbed result pages and records the keyword in the logged-in
 * user's search history. initView reads the "keyword" extra, clears stored filter settings and
 * finds the views. initData builds one fragment per tab, gives them all the same keyword bundle,
 * and attaches them to the ViewPager and indicator. Later searches start from the keyboard action
 * or the search_true button and go through beginSearch, which passes the keyword to every fragment
 * and then saves it to history. The keyword field holds the last searched text, and onClick
 * compares it with the input to skip repeat searches.
 */
package com.zalrelin.tv.ui.search.activity;

import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.SearchHistoryBean;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.SearchKeyWordBean;
import com.zalrelin.tv.ui.search.fragment.AllSearchFragment;
import com.zalrelin.tv.ui.search.fragment.SearchChannelFragment;
import com.zalrelin.tv.ui.search.fragment.SearchPlayListFragment;
import com.zalrelin.tv.ui.search.fragment.SearchVideoListFragment;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.view.pageradapter.DefaultTabPageIndicator;
import com.zalrelin.tv.view.pageradapter.HomePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These values are used as suffixes of preference keys in initConditionDefault; for example, 1
     * gives "search_sort_type1".
     */
    public static int SEARCH_TYPE_ALL_LIST = 1;
    public static int SEARCH_TYPE_VIDEO_LIST = 2;
    public static int SEARCH_TYPE_CHANNEL_LIST = 3;
    public static int SEARCH_TYPE_PLAY_LIST = 4;
    /**
     * Holds the list returned by App.getSearchHistoryList; savePlayList reloads it from App each
     * time before editing it.
     */
    List<SearchKeyWordBean> allSearchHistory = new ArrayList<>();
    private View search_back;
    private View search_true;
    private String keyword;
    DefaultTabPageIndicator indicator;
    private ViewPager viewPager;

    AllSearchFragment allSearchFragment;
    SearchChannelFragment searchChannelFragment;
    SearchVideoListFragment searchVideoListFragment;
    SearchPlayListFragment searchPlayListFragment;

    List<String> titles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    HomePagerAdapter myPageAdapter;
    Bundle bundle;

    private EditText et_search_key;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() throws SQLException {
        // SearchInputActivity.beginSearch sets this extra, and initData puts the value into the
        // fragments' bundle, so it must be read before initData runs.
        keyword = getIntent().getStringExtra("keyword");
        initConditionDefault();
        search_back = findViewById(R.id.back);
        search_true=findViewById(R.id.search_true);
        indicator = (DefaultTabPageIndicator) findViewById(R.id.indicator);
        indicator.setItemMatchParent(true);
        viewPager = findViewById(R.id.viewpage);
        et_search_key = findViewById(R.id.et_search_key);
        et_search_key.setText(keyword);

        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL also covers the Enter key. The search runs for the keyboard search
                // action, or when a KeyEvent comes with the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH|| actionId == EditorInfo.IME_NULL) {
                    if(actionId == EditorInfo.IME_ACTION_SEARCH || event!=null){
                        keyword = et_search_key.getText().toString().trim();
                        beginSearch(keyword);
                        return true;
                    }
                }
                return false;
            }
        });
    }
    /**
     * Removes the sort type, time range and tv time range entries for each of the four search
     * types, so stored choices under those keys do not carry into this screen; with
     * SEARCH_TYPE_VIDEO_LIST = 2 the keys are "search_sort_type2", "search_time_range2" and
     * "search_tv_time_range2".
     */
    private void initConditionDefault() {
        App.getSpBase().remove("search_sort_type" + SEARCH_TYPE_ALL_LIST);
        App.getSpBase().remove("search_time_range" + SEARCH_TYPE_ALL_LIST);
        App.getSpBase().remove("search_tv_time_range" + SEARCH_TYPE_ALL_LIST);
        App.getSpBase().remove("search_sort_type" + SEARCH_TYPE_VIDEO_LIST);
        App.getSpBase().remove("search_time_range" + SEARCH_TYPE_VIDEO_LIST);
        App.getSpBase().remove("search_tv_time_range" + SEARCH_TYPE_VIDEO_LIST);
        App.getSpBase().remove("search_sort_type" + SEARCH_TYPE_CHANNEL_LIST);
        App.getSpBase().remove("search_time_range" + SEARCH_TYPE_CHANNEL_LIST);
        App.getSpBase().remove("search_tv_time_range" + SEARCH_TYPE_CHANNEL_LIST);
        App.getSpBase().remove("search_sort_type" + SEARCH_TYPE_PLAY_LIST);
        App.getSpBase().remove("search_time_range" + SEARCH_TYPE_PLAY_LIST);
        App.getSpBase().remove("search_tv_time_range" + SEARCH_TYPE_PLAY_LIST);

    }
    /**
     * Depends on initView having already set keyword, viewPager and indicator.
     */
    @Override
    protected void initData() {
        // The titles pair with fragmentList by index, so both lists must keep the same order: all,
        // video, channel, play list.
        titles.add("综合");
        titles.add("视频");
        titles.add("用户");
        titles.add("合辑");

        allSearchHistory = App.getSearchHistoryList();

        // The same bundle is set as the arguments of every fragment, so each fragment receives the
        // same initial keyword.
        bundle = new Bundle();
        bundle.putString("keyword", keyword);

        allSearchFragment = new AllSearchFragment();
        allSearchFragment.setArguments(bundle);

        searchChannelFragment = new SearchChannelFragment();
        searchChannelFragment.setArguments(bundle);
        //频道
        searchChannelFragment =new SearchChannelFragment();
        searchChannelFragment.setArguments(bundle);
        //合辑 视频
        searchVideoListFragment = new SearchVideoListFragment();
        searchVideoListFragment.setArguments(bundle);
        searchPlayListFragment = new SearchPlayListFragment();
        searchPlayListFragment.setArguments(bundle);

        fragmentList.add(allSearchFragment);
        fragmentList.add(searchVideoListFragment);
        fragmentList.add(searchChannelFragment);
        fragmentList.add(searchPlayListFragment);
        int[] ICONS = new int[fragmentList.size()];
        myPageAdapter = new HomePagerAdapter(getSupportFragmentManager());
        myPageAdapter.setListFragment(fragmentList);
        myPageAdapter.setTitls(titles);
        myPageAdapter.setICONS(ICONS);
        viewPager.setAdapter(myPageAdapter);
        // A limit of 4 reaches every other page from any of the four positions, so the ViewPager
        // keeps all four fragments and each one can take beginSearch while it is not shown.
        viewPager.setOffscreenPageLimit(4);
        indicator.setViewPager(viewPager);
        indicator.setVisibility(View.VISIBLE);
        indicator.notifyDataSetChanged();
        // Records the keyword this screen opened with; beginSearch records the later ones.
        savePlayList(keyword);
    }

    @Override
    protected void initLinstener() {
        search_back.setOnClickListener(this);
        search_true.setOnClickListener(this);
    }

    @Override
    public boolean needSwipe() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                closeActivity();
                break;
                // Skips the search when the trimmed input equals the last keyword: with keyword
                // "cat", typing " cat " does nothing, while "cats" runs a new search.
                case R.id.search_true:
                String etKeyword = et_search_key.getText().toString().trim();
                if(etKeyword.equals(keyword)){
                    return;
                }
                keyword = etKeyword;
                beginSearch(keyword);
        }
    }

    /**
     * Each fragment is null-checked because the fields are only assigned in initData. After the
     * fragments, the keyboard is closed and the keyword goes to history; savePlayList ignores an
     * empty keyword.
     */
    private void beginSearch(String keyword){
        if(allSearchFragment!=null){
            allSearchFragment.beginSearch(keyword);
        }
        if(searchChannelFragment!=null){
            searchChannelFragment.beginSearch(keyword);
        }
        if(searchVideoListFragment!=null){
            searchVideoListFragment.beginSearch(keyword);
        }
        if(searchPlayListFragment!=null){
            searchPlayListFragment.beginSearch(keyword);
        }
        ViewUtil.closeKeyboard(this);
        savePlayList(keyword);
    }

    /** Puts the keyword at the front of the logged-in user's search history, once; the input screen shows it. */
    private void savePlayList(String keyword){
        LoginBean.DataBean user = App.getUser();
        if (user == null || TextUtils.isEmpty(keyword)) {
            return;
        }
        // Walking from the end lets remove(i) drop duplicates without shifting entries that are
        // not yet checked: for [a, b, a] and keyword a, index 2 and then index 0 are removed,
        // leaving [b], and the insert below gives [a, b].
        allSearchHistory = App.getSearchHistoryList();
        for (int i = allSearchHistory.size() - 1; i >= 0; i--) {
            if (keyword.equals(allSearchHistory.get(i).getKeyword())) {
                allSearchHistory.remove(i);
            }
        }
        SearchKeyWordBean bean = new SearchKeyWordBean();
        bean.setKeyword(keyword);
        allSearchHistory.add(0, bean);
        SearchHistoryBean history = new SearchHistoryBean();
        history.setList(allSearchHistory);
        // The history is stored in the user object, so it is persisted only through
        // App.saveloginInfo; with no logged-in user, the method returns earlier and nothing is
        // saved.
        user.setSearchHistory(history);
        App.saveloginInfo(user);
    }
}
