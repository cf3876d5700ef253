/*
 * Lists the user's uploaded videos page by page, together with a second list of uploads still in
 * progress, read from the local database. initView wires the load-more listener. initData
 * refreshes the uploading list and reloads the videos from page 1, and it is also called on
 * EventBus upload-status events, on any RxBus "RXBUS_UPDATE_MYVIDEO" message and from onNewIntent.
 * isLoading lets only one MyVoidPrenter request run at a time, and onSuccess and onError both
 * clear it and then run any reload that was deferred in the meantime. onDestroy unregisters both
 * buses.
 */
package com.zalrelin.tv.ui.user.activity;

import android.content.Intent;
import android.database.SQLException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.MyVoidBean;
import com.zalrelin.tv.bean.db.DBController;
import com.zalrelin.tv.bean.db.domain.MyUploadInfLocal;
import com.zalrelin.tv.binder.MyUploadVoidAdapter;
import com.zalrelin.tv.binder.MyVoidAdapter;
import com.zalrelin.tv.listener.event.UploadloadStatusChanged;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.model.info.MyVoidInfo;
import com.zalrelin.tv.presenter.myvoid.MyVoidPrenter;
import com.zalrelin.tv.util.UploadUtil;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyVideoActivity extends BaseActivity implements MyVoidInfo, View.OnClickListener {

    /**
     * Number of pages received so far; the next request asks for page + 1, and 0 means the next
     * answer replaces the list.
     */
    private int page = 0;
    /**
     * True while a request is in flight; it drops load-more requests and defers reloads.
     */
    boolean isLoading = false;
    /**
     * Set by a reload asked for while a request is in flight: that answer may predate the change,
     * so the reload runs once it is in.
     */
    boolean reloadAfterLoad = false;
    private ImageView back;
    private RecyclerView show_data;
    private UploadManager uploadManager;
    private SmartRefreshLayout layout_smart_refresh;
    private MyVoidAdapter adapter;
    private MyUploadVoidAdapter uploadVoidAdapter;
    /**
     * Shared with adapter, which is notified after onSuccess has changed it.
     */
    private List<SubFyZongBean> dataList = new ArrayList<>();
    private ImageView iv_to_upload_video;
    @BindView(R.id.show_data_loading)
    RecyclerView show_data_loading;
    @BindView(R.id.loadView)
    View loadView;
    DBController dbController;
    List<MyUploadInfLocal> myUploadInfLocalList;

    @Override
    protected void initView() throws SQLException {
        // A query failure is only logged, which leaves myUploadInfLocalList unset.
        try {
            dbController = DBController.getInstance(App.getContext());
            myUploadInfLocalList = dbController.findAllUploading();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        // Matched by the unregister in onDestroy; onEventMainThread receives the upload-status
        // events.
        EventBus.getDefault().register(this);
        show_data_loading.setLayoutManager(new LinearLayoutManager(MyVideoActivity.this));
        uploadManager = new UploadManager();
        iv_to_upload_video = (ImageView) findViewById(R.id.iv_to_upload_video);
        back = (ImageView) findViewById(R.id.back);
        show_data = (RecyclerView) findViewById(R.id.show_data_discuss);
        layout_smart_refresh = (SmartRefreshLayout) findViewById(R.id.layout_smart_refresh);
        initRefreshLayout(layout_smart_refresh);
        // Pull-to-refresh is off, so only load-more at the bottom fetches further pages.
        layout_smart_refresh.setEnableRefresh(false);
        adapter = new MyVoidAdapter(dataList, this);
        show_data.setNestedScrollingEnabled(false);
        show_data.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        show_data.setAdapter(adapter);
        layout_smart_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A second load-more during a pending request is dropped, not deferred like a
                // reload in initData.
                if (isLoading) {
                    return;
                }
                isLoading = true;
                Map<String, String> param = new HashMap<>();
                param.put("userId", App.getUserId());
                param.put("channelId", App.getChannelId());
                param.put("zjChannelId", App.getChannelId());
                // Pages are requested starting at 1: after two pages have arrived, page is 2 and
                // this asks for page 3, at 7 items a page.
                param.put("page", (page + 1) + "");
                param.put("size", "7");
                param.put("str", 1 + "");
                param.put("tk", App.getToken());
                // A fresh presenter per request is handed this activity as its MyVoidInfo, whose
                // onSuccess and onError end the request.
                MyVoidPrenter myVoidPrenter = new MyVoidPrenter(MyVideoActivity.this);
                myVoidPrenter.OnGet(param);
            }
        });
        uploadVoidAdapter = new MyUploadVoidAdapter(this);
        show_data_loading.setAdapter(uploadVoidAdapter);
    }

    @Subscribe
    public void onEventMainThread(UploadloadStatusChanged uploadloadStatusChanged) {
        // Reloads when an upload has finished (5) or a task was deleted (7).
        int status = uploadloadStatusChanged.getUploadInfLocal().getStatus();
        if (status == 5 || status == 7) {
            initData();
        }
    }


    @Override
    protected void initData() {
        // Runs before the isLoading check, so the in-progress upload list refreshes even when the
        // network reload has to wait.
        setData();
        // Any number of reloads asked for during one request collapse into a single pending
        // reload.
        if (isLoading) {
            reloadAfterLoad = true;
            return;
        }
        isLoading = true;
        // Resetting to 0 makes onSuccess clear the list before appending page 1. If a request is
        // in flight, this whole reload waits for its answer instead.
        page = 0;
        Map<String, String> param = new HashMap<>();
        param.put("userId", App.getUserId());
        param.put("channelId", App.getChannelId());
        param.put("zjChannelId", App.getChannelId());
        param.put("page", (page + 1) + "");
        param.put("size", "7");
        param.put("str", 1 + "");
        param.put("tk", App.getToken());
        MyVoidPrenter myVoidPrenter = new MyVoidPrenter(this);
        myVoidPrenter.OnGet(param);

    }

    private void setData() {
        // Re-reads every uploading row on each call and hands the whole list to the upload
        // adapter.
        myUploadInfLocalList = dbController.findAllUploading();
        uploadVoidAdapter.setData(myUploadInfLocalList);
    }


    @Override
    protected void initLinstener() {
        back.setOnClickListener(this);
        iv_to_upload_video.setOnClickListener(this);
        // Any string posted under this key triggers a reload on the main thread; buffering keeps
        // bursts of messages from failing the stream.
        updateMyVideoListener = RxBus.get().register("RXBUS_UPDATE_MYVIDEO", String.class);
        updateMyVideoListener
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookEvents -> {
                    initData();
                });
    }

    private FlowableProcessor<String> updateMyVideoListener;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vodeo;
    }

    @Override
    public boolean needSwipe() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    @Override
    public void onSuccess(MyVoidBean myVoidBean) {
        try {
            isLoading = false;
            layout_smart_refresh.finishLoadmore();
            loadView.setVisibility(View.GONE);
            // A reload set page to 0, so its answer replaces the old rows instead of being
            // appended.
            if (page == 0) {
                dataList.clear();
            }
            List<SubFyZongBean> list = myVoidBean.getData().getObj().getList();
            // page advances only on a non-empty answer: with page 2, an empty reply keeps page at
            // 2 and shows the no-more-data toast, so the next load-more asks for page 3 again.
            if (!ListUtil.isEmpty(list)) {
                page++;
                dataList.addAll(list);
            } else {
                ToastUtil.toast(App.getContext(), R.string.no_more_data);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so a deferred reload still runs even when reading the answer fails.
        reloadIfAsked();
    }

    /**
     * The flag is cleared first; initData then starts the reload at once, since isLoading is
     * already false here.
     */
    private void reloadIfAsked() {
        if (reloadAfterLoad) {
            reloadAfterLoad = false;
            initData();
        }
    }


    @Override
    public void onError(String meg) {
        try {
            isLoading = false;
            layout_smart_refresh.finishLoadmore();
            loadView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed request also frees the way for a deferred reload.
        reloadIfAsked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets UploadUtil handle the result of the picker that it opened from the upload button.
        UploadUtil.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_to_upload_video:
                UploadUtil.uploadVideo(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Uses the same key and processor that initLinstener registered.
        RxBus.get().unregister("RXBUS_UPDATE_MYVIDEO", updateMyVideoListener);
    }
}
