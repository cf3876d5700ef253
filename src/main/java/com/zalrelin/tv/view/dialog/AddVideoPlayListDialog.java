/*
 * Shows a bottom sheet of the signed-in user's playlists, loaded five at a time. Tapping a
 * playlist either adds a video to it or just hands the playlist to a callback. The constructor
 * loads the first page through getPlayList, which replaces dataList, and reaching the end of the
 * list fires getMorePlayList, which appends the next page. Both paths end in updateDataView, which
 * stops the load-more footer and swaps the loading view for the list. The shared page counter
 * holds how many pages have loaded. Row taps go to addSomeOnePlayList, which uses the Builder's
 * tvId to choose between posting an add request and closing at once.
 */
package com.zalrelin.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.zalrelin.network.model.BaseBean;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.AddListBean;
import com.zalrelin.tv.binder.PopAdapter;
import com.zalrelin.tv.callback.OnResultCallBack;
import com.zalrelin.tv.model.bean.GetList;
import com.zalrelin.tv.model.retrofit.Retrofits;
import com.zalrelin.tv.ui.other.activity.NewPlayListActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddVideoPlayListDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = AddVideoPlayListDialog.class.getName();
    private final int FILL_PARENT = RadioGroup.LayoutParams.FILL_PARENT;
    private final int MATCH_PARENT = RadioGroup.LayoutParams.MATCH_PARENT;
    private final int WRAP_CONTENT = RadioGroup.LayoutParams.WRAP_CONTENT;

    private Context context;

    private RecyclerView show_data;
    private View content;
    private View loadView;
    private SmartRefreshLayout layout_smart_refresh;
    private View layout_create_play_list;
    private View layout_cancel;
    private PopAdapter popAdapter;
    /**
     * Number of pages loaded so far. Each request asks for page + 1, so requested pages are
     * numbered from 1.
     */
    private int page = 0;

    /**
     * Replaced by the first page and appended to by later pages. The adapter positions passed to
     * row taps index into this list.
     */
    private List<GetList.DataBean> dataList = new ArrayList<>();
    private OnResultCallBack onResultCallBack;
    private String channelId;
    /**
     * Video to add. When it is empty, a row tap only delivers the playlist to onResultCallBack and
     * closes the dialog.
     */
    private String tvId;

    /**
     * 更新弹窗数据
     */
    private void updateDialog() {

    }

    /**
     * Public, so the dialog can be built without the Builder. In that case tvId and the callback
     * stay null, and a row tap just closes the dialog.
     */
    public AddVideoPlayListDialog(Context context) {
        super(context);
        initDialog(context);
        initWindowParams();
    }

    public void initDialog(Context context) {
        this.context = context;
        setContentView(R.layout.view_add_video_list);
        show_data = findViewById(R.id.show_data);
        content = findViewById(R.id.content);
        loadView = findViewById(R.id.loadView);
        layout_smart_refresh = findViewById(R.id.layout_smart_refresh);
        layout_create_play_list = findViewById(R.id.layout_create_play_list);
        layout_create_play_list.setOnClickListener(this);
        layout_cancel = findViewById(R.id.layout_cancel);
        layout_cancel.setOnClickListener(this);
        popAdapter = new PopAdapter(context, dataList);
        show_data.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        show_data.setAdapter(popAdapter);
        // Taps are routed by adapter position into addSomeOnePlayList.
        popAdapter.setOnItemClick(new PopAdapter.OnItemClick() {

            @Override
            public void onClick(View view, int position) {
                addSomeOnePlayList(position);
            }
        });

        layout_smart_refresh.setEnableRefresh(false);
        // Load-more stays enabled because playlists arrive in pages of five.
        layout_smart_refresh.setEnableLoadmore(true);
        layout_smart_refresh.setOnLoadmoreListener(refreshLayout -> {
            getMorePlayList();
        });
        // The first page is requested from the constructor, before the Builder assigns channelId,
        // tvId or the callback. This request uses only values from App.
        getPlayList();
    }

    private void initWindowParams() {
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = FILL_PARENT;
        window.setAttributes(lp);
        // Bottom gravity with full width places the dialog as a sheet along the lower edge of the
        // screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        lp = window.getAttributes();
        lp.dimAmount = 0.75f;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_cancel:
                dismiss();
                break;
            case R.id.layout_create_play_list:
                Intent intent = new Intent(context, NewPlayListActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
        }
    }

    public static class Builder {
        private Context context;
        private String channelId;
        private String tvId;
        private OnResultCallBack onResultCallBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setTvId(String tvId) {
            this.tvId = tvId;
            return this;
        }

        public Builder setOnResultCallBack(OnResultCallBack onResultCallBack) {
            this.onResultCallBack = onResultCallBack;
            return this;
        }


        /**
         * The constructor has already started loading playlists before these fields are set. The
         * fields are read only when a row is tapped.
         */
        public AddVideoPlayListDialog create() {
            AddVideoPlayListDialog addVideoPlayListDialog = new AddVideoPlayListDialog(this.context);
            addVideoPlayListDialog.channelId = this.channelId;
            addVideoPlayListDialog.tvId = this.tvId;
            addVideoPlayListDialog.onResultCallBack = this.onResultCallBack;
            addVideoPlayListDialog.updateDialog();
            return addVideoPlayListDialog;
        }

    }

    /**
     * 获取播放列表
     */
    private void getPlayList() {
        // A signed-out user is sent to login and the dialog is dismissed, so no request is made.
        if (!App.isLogin()) {
            Intent intent = new Intent(context, QuickLoginActivity.class);
            context.startActivity(intent);
            dismiss();
            return;
        }
        // Resetting to 0 makes this request ask for page 1. A non-empty reply then sets page to 1,
        // so the next load-more asks for page 2.
        page = 0;
        Map map = new HashMap();
        map.put("channelId", "" + App.getChannelId());
        map.put("tk", App.getToken());
        map.put("userId", "" + App.getUserId());
        map.put("page", "" + (page + 1));
        map.put("size", "5");
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appPlayList/getList/v1.0"), null, map, false, new BaseModelResponse<List<GetList.DataBean>>() {
            @Override
            public void onSuccessT(int requestWhat, List<GetList.DataBean> baseBean, BaseRequest request) {
                // Rows are replaced only on success with data. An empty first page leaves page at
                // 0, and updateDataView keeps the list hidden.
                if (!getBaseBean().isSuccess()) {

                } else {
                    if (!ListUtil.isEmpty(baseBean)) {
                        page++;
                        dataList = baseBean;
                        popAdapter.setDataList(dataList);
                    }
                }
                updateDataView();
            }

            @Override
            public void onFailed(int requestWhat, BaseRequest request) {
                super.onFailed(requestWhat, request);
                //错误结果处理
                updateDataView();
            }
        });
    }

    /**
     * 加载更多播放列表
     */
    private void getMorePlayList() {
        if (!App.isLogin()) {
            Intent intent = new Intent(context, QuickLoginActivity.class);
            context.startActivity(intent);
            dismiss();
            return;
        }
        // Same parameters as getPlayList, except page is not reset, so after two loaded pages this
        // asks for page 3.
        Map map = new HashMap();
        map.put("channelId", "" + App.getChannelId());
        map.put("tk", App.getToken());
        map.put("userId", "" + App.getUserId());
        map.put("page", "" + (page + 1));
        map.put("size", "5");
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appPlayList/getList/v1.0"), null, map, false, new BaseModelResponse<List<GetList.DataBean>>() {
            @Override
            public void onSuccessT(int requestWhat, List<GetList.DataBean> baseBean, BaseRequest request) {
                if (!getBaseBean().isSuccess()) {

                } else {
                    // page advances only when rows come back, so an empty or failed load-more asks
                    // for the same page number next time.
                    if (!ListUtil.isEmpty(baseBean)) {
                        page++;
                        List<GetList.DataBean> dataBeans = baseBean;
                        // Appends in place: after the first page, dataList is the same list object
                        // that was passed to popAdapter.setDataList, and then the adapter is told
                        // to redraw.
                        dataList.addAll(dataBeans);
                        popAdapter.notifyDataSetChanged();
                    }
                }
                updateDataView();
            }

            @Override
            public void onFailed(int requestWhat, BaseRequest request) {
                super.onFailed(requestWhat, request);
                //错误结果处理
                updateDataView();
            }
        });
    }

    //刷新列表视图
    private void updateDataView() {
        try {
            // Ends the load-more footer after every request outcome, failures included, then shows
            // the content and hides the list container when dataList is empty.
            layout_smart_refresh.finishLoadmore();
            content.setVisibility(View.VISIBLE);
            loadView.setVisibility(View.GONE);
            if (ListUtil.isEmpty(dataList)) {
                layout_smart_refresh.setVisibility(View.GONE);
            } else {
                layout_smart_refresh.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户指定播放列表添加视频
     */
    private void addSomeOnePlayList(int index) {
        // The callback receives the tapped playlist before anything else, whether or not a video
        // will be added.
        if (null != onResultCallBack) {
            onResultCallBack.onResult(dataList.get(index));
        }
        // With no video id the tap is only a selection: the dialog closes and nothing is sent.
        if (TextUtils.isEmpty(tvId)) {
            dismiss();
            return;
        }
        Map map = new HashMap();
        map.put("userId", "" + App.getUserId());
        map.put("tk", App.getToken());
        map.put("channelId", "" + App.getChannelId());
        // "str" carries the chosen playlist id and "source" is fixed to "1". Values become strings
        // by prefixing "", which turns a null into the text "null".
        map.put("str", "" + dataList.get(index).getId());
        map.put("tvId", "" + tvId);
        map.put("source", "1");
        Retrofits.getInstance().AddList(map, new Observer<AddListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull AddListBean bean) {
                // Only a success status closes the dialog. The server message is toasted either
                // way, so a refusal leaves the sheet open for another choice.
                if (BaseBean.STATUS_SUCCESS == bean.getStatus()) {
                    dismiss();
                }
                ToastUtil.toast(App.getContext(), bean.getMsg());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Transport errors show a fixed network-error toast and keep the dialog open.
                ToastUtil.toast(App.getContext(), R.string.network_error_please_try_again);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
