/*
 * Shows the signed-in user's watch history as a paged list. LiShiPrensenter fetches pages of
 * SubFyZongBean and reports back through the LiShiInfo callbacks onSuccess and onError. onResume
 * reloads the token and channel from App and restarts at page 1, as does pull-to-refresh;
 * load-more asks for the page after the last one loaded. The page field counts the pages received,
 * and both request paths build the same four-key query from it.
 */
package com.zalrelin.tv.ui.user.activity;

import android.database.SQLException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.LiShibean;
import com.zalrelin.tv.binder.DetailVideoListBinder;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.model.info.LiShiInfo;
import com.zalrelin.tv.presenter.lishi.LiShiPrensenter;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我看过的 Activity
 */

public class RecordActivity extends BaseActivity implements LiShiInfo, View.OnClickListener {
    private RecyclerView show_data;
    private TextView tv,tv1;
    private ImageView back;
    private LiShiPrensenter liShiPrensenter;
    private String token;
    private String channel;
    private String userId;
    /**
     * Number of pages loaded; 0 means the next success replaces the list, and each request asks
     * for page + 1.
     */
    private int page=0;
    /**
     * Mirror of items, used by load-more to tell whether anything has been loaded yet.
     */
    private List<SubFyZongBean> dataList=new ArrayList<>();
    private Items items = new Items();
    private MultiTypeAdapter multiTypeAdapter;
    private SmartRefreshLayout layout_smart_refresh;
    @Override
    protected void onResume() {
        super.onResume();
        // Credentials are read before initData so every request carries the current token and
        // channel.
        token = App.getToken();
        channel = App.getChannelId();
        userId = App.getUserId();
        initData();
    }

    @Override
    protected void initView() throws SQLException {
        back = findViewById(R.id.back);
        tv=findViewById(R.id.popText);
        tv1=findViewById(R.id.btn_upload);
        tv1.setVisibility(View.GONE);
        tv.setText("我看过的");
        show_data = findViewById(R.id.show_data);
        // The adapter and binder are set up only once; later calls keep the existing adapter.
        if (multiTypeAdapter == null) {
            multiTypeAdapter = new MultiTypeAdapter(items);
            multiTypeAdapter.register(SubFyZongBean.class, new DetailVideoListBinder());
            show_data.setLayoutManager(new LinearLayoutManager(this));
            show_data.setAdapter(multiTypeAdapter);

        }
        layout_smart_refresh = findViewById(R.id.layout_smart_refresh);
        initRefreshLayout(layout_smart_refresh);
        layout_smart_refresh.setEnableRefresh(true);
        layout_smart_refresh.setEnableLoadmore(true);
        layout_smart_refresh.setOnRefreshListener(refreshLayout -> {
            initData();
        });
        layout_smart_refresh.setOnLoadmoreListener(refreshLayout -> {
            // With nothing loaded, load-more falls back to initData, which resets page to 0 and
            // builds a new presenter.
            if(ListUtil.isEmpty(dataList)){
                initData();
            }else {
                Map<String, String> mMap = new HashMap<>();
                mMap.put("channelId", channel);
                mMap.put("page", page + 1 + "");
                mMap.put("size", "10");
                mMap.put("tk", token);
                liShiPrensenter.doGet(mMap);
            }
        });
    }

    @Override
    protected void initData() {
        // Resets paging. The existing rows stay on screen until onSuccess sees page 0 and clears
        // them.
        page=0;
        try {
            multiTypeAdapter.notifyDataSetChanged();
            // A new presenter is created on every reload; load-more reuses the latest one.
            liShiPrensenter = new LiShiPrensenter(this);
            Map<String, String> mMap = new HashMap<>();
            mMap.put("channelId", channel);
            mMap.put("page", page + 1 + "");
            mMap.put("size", "10");
            mMap.put("tk", token);
            liShiPrensenter.doGet(mMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLinstener() {
        back.setOnClickListener(this);
    }



    @Override
    public void onSuccess(LiShibean liShibean) {
        try {
            layout_smart_refresh.finishRefresh();
            layout_smart_refresh.finishLoadmore();
            // Example: after a refresh, page is 0, so the old rows are cleared; a non-empty reply
            // then sets page to 1, and the next load-more requests "2".
            if(page==0){
                dataList.clear();
                items.clear();
                multiTypeAdapter.notifyDataSetChanged();
            }
            // A non-success status only stops the spinners. An empty list leaves page unchanged
            // and shows the no-more-data toast.
            if(BaseBean.STATUS_SUCCESS==liShibean.getStatus()){
                List<SubFyZongBean> list = liShibean.getData().getList();
                if(ListUtil.isEmpty(list)){
                    ToastUtil.toast(RecordActivity.this, R.string.no_more_data);
                }else{
                    page++;
                    dataList.addAll(list);
                    items.addAll(list);
                    multiTypeAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String s) {
        // Both indicators are stopped so neither the pull nor the load-more spinner stays visible
        // after a failure.
        try {
            layout_smart_refresh.finishRefresh();
            layout_smart_refresh.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }
    @Override
    public boolean needSwipe() {
        return true;
    }
}
