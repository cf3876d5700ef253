/*
 * Shows a list of help articles fetched from one of two endpoints, picked by the "size" intent
 * extra. A size of 0 loads the full tree with no extra row. Any other size loads that many
 * sub-articles and adds a fixed "browse all articles" row at the end. initView sets up the adapter
 * and the title. initData fires the request. onHelpSuccess and onError hide the loader and refresh
 * the same shared dataList.
 */
package com.zalrelin.tv.ui.other.activity;

import android.database.SQLException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.binder.HelpBinder;
import com.zalrelin.tv.model.bean.ClauseBean;
import com.zalrelin.tv.model.bean.HelpBean;
import com.zalrelin.tv.model.info.SetUpIn;
import com.zalrelin.tv.presenter.help.HelpPresenter;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class HelpActivity extends BaseActivity implements SetUpIn, View.OnClickListener {
    @BindView(R.id.back)
    View back;//返回键
    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.tv_hot)
    TextView tv_hot;//浏览所有文章
    @BindView(R.id.show_data)
    RecyclerView show_data;
    @BindView(R.id.loadView)
    View loadView;

    private String title;//标题
    /**
     * Number of articles to request; 0 selects the tree endpoint and hides tv_hot. initView
     * overwrites it from the intent, with a default of 5.
     */
    private int size = 5;//文章数

    private Items dataList = new Items();
    private MultiTypeAdapter adapter;

    /**
     * Fixed trailing row. It is a HelpBean.DataBean, so HelpBinder draws it like the fetched
     * entries. The same instance is added again after each refresh when size is not 0.
     */
    HelpBean.DataBean tempBean = new HelpBean.DataBean(0, "浏览所有文章", 0);

    @Override
    protected void initView() throws SQLException {
        size = getIntent().getIntExtra("size", 5);
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        tv_hot.setVisibility(size == 0 ? View.GONE : View.VISIBLE);

        dataList.clear();
        // The adapter is built only once. It holds a reference to dataList, so later changes to
        // dataList show up after notifyDataSetChanged.
        if (adapter == null) {
            adapter = new MultiTypeAdapter(dataList);
            adapter.register(HelpBean.DataBean.class, new HelpBinder());

            show_data.setLayoutManager(new LinearLayoutManager(this));
            show_data.setAdapter(adapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initLinstener() {

    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", 0);
        String url = "/appHelp/getAppTree/v1.0";
        // Example: size 5 gives /appHelp/getAppSub/v1.0 with id=0 and size=5; size 0 gives
        // /appHelp/getAppTree/v1.0 with id=0 only.
        if (size != 0) {
            url = "/appHelp/getAppSub/v1.0";
            map.put("size", size);
        }
        new HelpPresenter(this).doGet(url, map);
    }

    @Override
    public boolean needSwipe() {
        return true;
    }

    @Override
    public void onError(String message) {
        try {
            loadView.setVisibility(View.GONE);
            ToastUtil.toast(this, R.string.network_error_please_try_again);
            // On a network error the list is emptied, leaving only the trailing row when size is
            // not 0.
            dataList.clear();
            if (size != 0) {
                dataList.add(tempBean);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHelpSuccess(HelpBean helpBean) {
        try {
            loadView.setVisibility(View.GONE);
            if (helpBean.getStatus() == BaseBean.STATUS_SUCCESS) {
                // A successful but empty response keeps whatever dataList already held; only
                // non-empty data replaces it.
                if (!ListUtil.isEmpty(helpBean.getData())) {
                    dataList.clear();
                    dataList.addAll(helpBean.getData());
                }
            } else {
                // When the status is not success, the server message is shown and the current rows
                // stay in place.
                ToastUtil.toast(HelpActivity.this, helpBean.getMsg());
            }
            if (size != 0) {
                dataList.add(tempBean);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回键
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(ClauseBean clauseBean) {

    }
}
