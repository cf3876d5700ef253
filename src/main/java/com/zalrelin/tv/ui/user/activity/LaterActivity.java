/*
 * Shows a paged list of SubFyZongBean items fetched through LaterPresenter; the list grows only by
 * load-more. Each request sends the channel id, the token, a size of 10, type "1" and the next
 * page number. onSuccess appends the results to the list shared with the adapter. It advances the
 * page counter only when a page brings items.
 */
package com.zalrelin.tv.ui.user.activity;

import android.database.SQLException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.LaterBean;
import com.zalrelin.tv.binder.LaterWatchAdapter;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.model.info.LaterInfo;
import com.zalrelin.tv.presenter.later.LaterPresenter;
import com.zalrelin.util.ListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaterActivity extends BaseActivity implements LaterInfo {
    @BindView(R.id.popText)
    TextView popText;
    @BindView(R.id.btn_upload)
    View btn_upload;
    @BindView(R.id.layout_smart_refresh)
    SmartRefreshLayout layout_smart_refresh;
    @BindView(R.id.loadView)
    View loadView;
    @BindView(R.id.show_data)
    RecyclerView show_data;
    /**
     * The same list instance is shared with the adapter, so onSuccess appends to it and then
     * notifies.
     */
    private List<SubFyZongBean> dataList = new ArrayList<>();
    private LaterWatchAdapter adapter;
    private LaterPresenter laterPresenter;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_later;
    }

    @Override
    protected void initView() throws SQLException {
        laterPresenter = new LaterPresenter(this);
        popText.setText("稍后观看");
        btn_upload.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);

        show_data.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new LaterWatchAdapter(dataList, this);
        show_data.setAdapter(adapter);

        initRefreshLayout(layout_smart_refresh);

        // Pull-to-refresh is off; only load-more adds data.
        layout_smart_refresh.setEnableRefresh(false);
        layout_smart_refresh.setEnableLoadmore(true);
        layout_smart_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for page + 1 because page counts the non-empty pages received so far. After
                // the first page has loaded, page is 1 and this requests "2".
                Map map = new HashMap<>();
                map.put("channelId", App.getChannelId());
                map.put("page", "" + (page + 1));
                map.put("size", "10");
                map.put("type", "1");
                map.put("tk", App.getToken());
                laterPresenter.doGet(map);
            }
        });
    }

    @Override
    protected void initLinstener() {

    }

    @Override
    protected void initData() {
        // Resetting page to 0 makes the first request ask for page "1".
        page = 0;
        Map map = new HashMap<>();
        map.put("channelId", App.getChannelId());
        map.put("page", "" + (page + 1));
        map.put("size", "10");
        map.put("type", "1");
        map.put("tk", App.getToken());
        laterPresenter.doGet(map);
    }


    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * Number of non-empty pages received; it increases only in onSuccess.
     */
    private int page = 0;

    @Override
    public void onSuccess(LaterBean bean) {
        try {
            // The loading view is hidden and load-more is finished on both success and error, so
            // the indicators stop either way.
            loadView.setVisibility(View.GONE);
            layout_smart_refresh.finishLoadmore();
            if (bean.getStatus() == BaseBean.STATUS_SUCCESS) {
                List<SubFyZongBean> list = bean.getData().getList();
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again.
                if (!ListUtil.isEmpty(list)) {
                    page++;
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String msg) {
        try {
            loadView.setVisibility(View.GONE);
            layout_smart_refresh.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean needSwipe() {
        return true;
    }
}
