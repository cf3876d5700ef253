/*
 * Lets the user type a search keyword or pick one from saved history, then opens SearchActivity
 * with it and closes itself. initView loads the history through App.getSearchHistoryList and draws
 * it as tappable items in a FlexboxLayout, 10 entries when collapsed or up to 20 when expanded.
 * SearchInputActivity_ViewBinding wires the BindView fields and the ids in the OnClick annotation,
 * while initLinstener sets listeners on img_begin_search and view_other_close; both routes end in
 * onClick. Clearing the history asks for confirmation first.
 */
package com.zalrelin.tv.ui.search.activity;

import android.content.Intent;
import android.database.SQLException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.SearchHistoryBean;
import com.zalrelin.tv.binder.HotSearchAdapter;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.SearchKeyWordBean;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.view.widgets.YmatouDialog;
import com.zalrelin.util.ListUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchInputActivity extends BaseActivity implements View.OnClickListener {


    private EditText et_search_key ;
    private ImageView img_begin_search;

    /**
     * Saved history, read once in initView; addItemView redraws from it when the more toggle
     * changes, and clearing empties it.
     */
    List<SearchKeyWordBean> searchList = new ArrayList<>();
    /**
     * Backing list of the RecyclerView adapter; item clicks look up the keyword here by index, so
     * the adapter must show this same list.
     */
    List<SearchKeyWordBean> hotSearchList = new ArrayList<>();
    private HotSearchAdapter adapter;
    private RecyclerView show_data;
    private String keyword;
    /**
     * Fields bound by SearchInputActivity_ViewBinding are package-visible so that class can assign
     * them.
     */
    @BindView(R.id.layout_hot_search)  View layout_hot_search;
    @BindView(R.id.layout_no_hot_search) View layout_no_hot_search;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_input;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @BindView(R.id.view_other_close) View view_other_close;
    @BindView(R.id.layout_search_history) FlexboxLayout layout_search_history;
    @BindView(R.id.iv_more_history) ImageView  iv_more_history;
    /**
     * Decides how many history entries addItemView draws: 10 when false, 20 when true.
     */
    boolean isShowMore = false;
    @Override
    protected void initView() throws SQLException {
        img_begin_search = findViewById(R.id.img_begin_search);
        show_data = findViewById(R.id.show_data);
        adapter = new HotSearchAdapter(this);
        et_search_key =findViewById(R.id.et_search_key);
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH|| actionId == EditorInfo.IME_NULL) {
                    // The search runs for the keyboard search action, or when a KeyEvent comes
                    // with the action.
                    if(actionId == EditorInfo.IME_ACTION_SEARCH || event!=null){
                        keyword = et_search_key.getText().toString().trim();
                        beginSearch(keyword);
                       return true;
                   }
                }
                return false;
            }
        });
        show_data.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        show_data.setAdapter(adapter);

        searchList = App.getSearchHistoryList();
        adapter.setData(hotSearchList);
        adapter.setOnItemClickListener(index -> {
            keyword = hotSearchList.get(index).getKeyword();
            beginSearch(keyword);
        });
        addItemView(searchList);

    }
    private void getHotSearch(){
        hotSearchList = App.getSearchHistoryList();
        layout_hot_search.setVisibility(ListUtil.isEmpty(hotSearchList)?View.GONE : View.VISIBLE);
        adapter.setData(hotSearchList);

        if(ListUtil.isEmpty(hotSearchList) && ListUtil.isEmpty(searchList)){
            layout_no_hot_search.setVisibility(View.VISIBLE);
        }else{
            layout_no_hot_search.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the history area from scratch on each call, so toggling more never duplicates
     * items; when ListUtil.isEmpty reports the list as empty, the area and the arrow stay hidden.
     */
    private void addItemView(List<SearchKeyWordBean> searchHistories){
        layout_search_history.setVisibility(View.GONE);
        layout_search_history.removeAllViews();

        iv_more_history.setVisibility(View.GONE);
        if (ListUtil.isEmpty(searchHistories)) {
            return;
        }
        layout_search_history.setVisibility(View.VISIBLE);
        // The arrow shows only when there are more than 10 entries. With 15 entries, the collapsed
        // view draws 10 and the expanded view draws all 15; with 25, the expanded view stops at
        // 20.
        iv_more_history.setVisibility(searchHistories.size() > 10 ? View.VISIBLE : View.GONE);
        int lastItemIndex = (isShowMore ? 20 : 10);
        for(int i=0;i<searchHistories.size() && i< lastItemIndex ;i++){
            SearchKeyWordBean  histories = searchHistories.get(i);
            String keyWord = histories.getKeyword();
            // Inflating with a null parent drops the layout's root parameters, so wrap-content
            // FlexboxLayout parameters are set explicitly below.
            View view= LayoutInflater.from(this).inflate(R.layout.view_search_history_item,null);
            TextView tv_search_keyword = view.findViewById(R.id.tv_search_keyword);
            tv_search_keyword.setText(keyWord);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            view.setTag(histories);
            // Only entries with an id of 0 or more start a search when tapped; the others are
            // still drawn. keyWord is captured per item, so each click searches its own text.
            if(histories.getId() >= 0){
                view.setOnClickListener(tagView -> beginSearch(keyWord));
            }
            layout_search_history.addView(view);
        }
    }

    boolean isStart = false;
    /**
     * isStart is set on the first accepted call and never reset, so a second tap or Enter before
     * the activity closes cannot open another SearchActivity. Empty keywords are ignored.
     */
    private void beginSearch(String keyword){
        if(TextUtils.isEmpty(keyword) || isStart){
            return;
        }
        isStart = true;
        Intent intent=new Intent(SearchInputActivity.this,SearchActivity.class);
        intent.putExtra("keyword",keyword);
        startActivity(intent);
        closeActivity();
    }
    @Override
    protected void initData() {
    }

    @Override
    protected void initLinstener() {
        img_begin_search.setOnClickListener(this);
        view_other_close.setOnClickListener(this);
    }

    /**
     * Serves both the listeners set in initLinstener and the ids in the OnClick annotation, which
     * the binding class wires.
     */
    @OnClick({R.id.layout_clear_history, R.id.iv_more_history, R.id.back})
    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.img_begin_search:
               keyword = et_search_key.getText().toString().trim();
               beginSearch(keyword);
               break;
           case R.id.view_other_close:
               closeActivity();
               break;
           case  R.id.layout_clear_history:
               clearSearchHistory();
               break;
           case  R.id.iv_more_history:
               // Flips the arrow between up and down and redraws the history with the new cap of
               // 10 or 20.
               isShowMore = !isShowMore;
               iv_more_history.setImageResource(isShowMore? R.drawable.img_arrows_top : R.drawable.img_arrows_bottom);
               addItemView(searchList);
               break;
           case R.id.back:
               closeActivity();
               break;
       }
    }

    /**
     * 清除搜索历史
     */
    private void clearSearchHistory(){

        // Only a CONFIRM click clears anything: it clears the stored history through Util, the
        // in-memory list and the drawn items, then replaces the user's saved history with a new
        // SearchHistoryBean and saves the user.
        YmatouDialog dialog=new YmatouDialog(this);
        dialog.setTitle(Util.getStringForXml(R.string.is_clear_search_hisotry));
        dialog.setOnClickListener((v, clickType) -> {
            if (YmatouDialog.ClickType.CONFIRM==clickType){
                Util.clearSearchHistory();
                searchList.clear();
                layout_search_history.removeAllViews();
                // Any exception while updating or saving the user is printed and swallowed; the
                // list and views cleared above stay cleared.
                try {
                    SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                    LoginBean.DataBean dataBean = App.getUser();
                    dataBean.setSearchHistory(searchHistoryBean);

                    App.saveloginInfo(dataBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        dialog.show();
    }

}
