/*
 * Shows the channels of one play list, loads them ten at a time, and lets the user save, unsave or
 * delete that list. initView reads the list name, id and playchannelId from the launching intent
 * and builds the presenters and the adapter. initData fetches the first page and the load-more
 * listener fetches the next; both arrive in onSuccess(ChannelTvInfoBean), which appends the
 * results and advances page. The shared isPlayListSaved flag comes from the server's saveStatus
 * and is flipped on each save or unsave tap. It decides which request a tap sends and is handed to
 * the title menu dialog. onResume chooses between the delete and add buttons by comparing the
 * list's channel with the current channel.
 */
package com.zalrelin.tv.ui.user.activity;

import android.content.Intent;
import android.database.SQLException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.binder.ChanDetailsAdapter;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.bean.ChannelTvInfoBean;
import com.zalrelin.tv.model.bean.TvListBean;
import com.zalrelin.tv.model.info.ChanDetailsIn;
import com.zalrelin.tv.model.info.PreservationIn;
import com.zalrelin.tv.presenter.details.canclepreservation.CanclepreservationPresenter;
import com.zalrelin.tv.presenter.details.chandetails.ChanDetailsPresenter;
import com.zalrelin.tv.presenter.details.preservation.PreservationPresenter;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.tv.view.dialog.PlayListDetailTitleMenuDialog;
import com.zalrelin.tv.view.widgets.YmatouDialog;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayListDetailActivity extends BaseActivity implements ChanDetailsIn, View.OnClickListener, PreservationIn {
    private ImageView back;
    private TextView title_name;
    private String name;
    private RecyclerView show_data_channel;
    /**
     * Number of pages loaded so far. Requests ask for page + 1, and page advances only when a
     * response brings a non-empty list, so an empty or failed page is requested again on the next
     * load-more.
     */
    private int page = 0;
    /**
     * Backing list shared with the adapter; each page is appended to this same instance, then the
     * adapter is notified.
     */
    private List<TvListBean> datas = new ArrayList<>();
    private ChanDetailsAdapter adapter;
    private ChanDetailsPresenter chanDetailsPresenter;
    private int id;
    private PreservationPresenter preservationPresenter;
    private CanclepreservationPresenter canclepreservationPresenter;
    /**
     * Whether the list is taken to be saved for the user; it picks between the save and unsave
     * requests and matches the add icon.
     */
    private Boolean isPlayListSaved = false;
    /**
     * The list's channel id from the intent, 0 if absent; it is sent with page and delete requests
     * and compared with the current channel in onResume.
     */
    private int playchannelId;
    private SmartRefreshLayout layout_smart_refresh;
    /**
     * Bound by the binding class rather than findViewById; it is hidden once the first response or
     * error arrives.
     */
    @BindView(R.id.loadView)
    View loadView;

    @BindView(R.id.detele)
    View detele;
    @BindView(R.id.chandetails_add)
    ImageView chandetails_add;

    @BindView(R.id.more_menu)
    View more_menu;


    @Override
    protected void initView() throws SQLException {
        overridePendingTransition(0, R.anim.slide_bottom_in);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        // Missing extras default to 0, and that value is then sent as the list id in every
        // request.
        id = intent.getIntExtra("id", 0);
        playchannelId = intent.getIntExtra("playchannelId", 0);
        chanDetailsPresenter = new ChanDetailsPresenter(this);
        title_name = findViewById(R.id.title_name);
        layout_smart_refresh = findViewById(R.id.layout_smart_refresh);
        initRefreshLayout(layout_smart_refresh);
        // Only pulling up to load more stays enabled; pull-to-refresh is off, so no gesture
        // reloads the list from page one.
        layout_smart_refresh.setEnableRefresh(false);
        show_data_channel = findViewById(R.id.show_data_channel);
        back = findViewById(R.id.back);
        preservationPresenter = new PreservationPresenter(this);
        canclepreservationPresenter = new CanclepreservationPresenter(this);
        title_name.setText(name);
        adapter = new ChanDetailsAdapter(this, datas);
        show_data_channel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        show_data_channel.setAdapter(adapter);
        // With nested scrolling off, the RecyclerView does not pass nested-scroll events to its
        // parents.
        show_data_channel.setNestedScrollingEnabled(false);
        layout_smart_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Same query as initData except for page: it asks for page + 1 without changing
                // page, which advances only in onSuccess. Example: after two non-empty pages, page
                // is 2 and this asks for page 3.
                Map map = new HashMap();
                map.put("playListId", id + "");
                map.put("playListChannelId", playchannelId + "");
                map.put("channelId", App.getChannelId());
                map.put("page", (page + 1) + "");
                map.put("size", "10");
                map.put("tk", App.getToken());
                chanDetailsPresenter.doGet(map);
            }
        });
    }

    @Override
    protected void initData() {
        page = 0;
        // Resets to the start: page becomes 0, so the request asks for page 1 with a size of 10.
        Map map = new HashMap();
        map.put("playListId", id + "");
        map.put("playListChannelId", playchannelId + "");
        map.put("channelId", App.getChannelId());
        map.put("page", (page + 1) + "");
        map.put("size", "10");
        map.put("tk", App.getToken());
        chanDetailsPresenter.doGet(map);
    }

    @Override
    protected void initLinstener() {
        back.setOnClickListener(this);
        chandetails_add.setOnClickListener(this);
        detele.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_details;
    }

    @Override
    public boolean needSwipe() {
        return true;
    }

    @Override
    public void onSuccess(ChannelTvInfoBean bean) {
        try {
            // Hides the loader and ends any pending load-more before reading the bean, so the
            // spinner stops even if the code below throws.
            loadView.setVisibility(View.GONE);
            layout_smart_refresh.finishLoadmore();
            // Only a success status with a non-empty list appends items; status 555555 opens the
            // quick login screen, and any other status leaves the list unchanged.
            if (bean.getStatus() == BaseBean.STATUS_SUCCESS) {
                List<TvListBean> tvList = bean.getData().getTvList();
                if (!ListUtil.isEmpty(tvList)) {
                    page++;
                    datas.addAll(tvList);
                    adapter.notifyDataSetChanged();
                }
            } else if (bean.getStatus() == 555555) {

                startActivity(new Intent(PlayListDetailActivity.this, QuickLoginActivity.class));
            }

            // The icon and flag follow the server's saveStatus on every response, even a
            // non-success one, so a page load overrides any earlier local toggle. Values other
            // than 0 and 1 leave both unchanged, and any exception, such as missing data, is
            // caught and printed.
            if (bean.getData().getSaveStatus() == 1) {
                isPlayListSaved = true;
                chandetails_add.setImageResource(R.drawable.img_42);
            }
            if (bean.getData().getSaveStatus() == 0) {
                chandetails_add.setImageResource(R.drawable.addto);
                isPlayListSaved = false;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onError(String error) {
        try {
            loadView.setVisibility(View.GONE);
            layout_smart_refresh.finishLoadmore();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(CancleSubBean bean) {
        // Reply to a save request: on success it shows the saved icon and a toast. isPlayListSaved
        // was already set when the request was sent.
        if (bean.getStatus() == BaseBean.STATUS_SUCCESS) {
            try {
                chandetails_add.setImageResource(R.drawable.img_42);
                ToastUtil.toast(this, "合辑保存成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancleSuccess(CancleSubBean bean) {
        // Reply to an unsave request: on success it restores the add icon and shows a toast. The
        // flag was already cleared when the request was sent.
        if (bean.getStatus() == BaseBean.STATUS_SUCCESS) {
            try {
                chandetails_add.setImageResource(R.drawable.addto);
                ToastUtil.toast(this, "已移除该合辑");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles clicks from the views bound here and from the title menu dialog, which gets this
     * activity as its listener. The more_menu click arrives through the binding class.
     */
    @OnClick(R.id.more_menu)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                overridePendingTransition(0, R.anim.slide_bottom_out);
                break;
            // The add button and the dialog's add and remove entries share one toggle. When logged
            // in, the flag picks save or unsave and is flipped at once, before any reply. Without
            // a login, the quick login screen opens instead.
            case R.id.chandetails_add:
            case R.id.layout_add_play_list:
            case R.id.layout_remove_video:
                if (App.isLogin()) {
                    if (!isPlayListSaved) {
                        Map map = new HashMap();
                        map.put("userId", App.getUserId());
                        map.put("channelId", App.getChannelId());
                        map.put("playListId", id + "");
                        map.put("tk", App.getToken());
                        preservationPresenter.preser(map);
                        isPlayListSaved = true;
                    } else {
                        Map map = new HashMap();
                        map.put("userId", App.getUserId());
                        map.put("channelId", App.getChannelId());
                        map.put("playListId", id + "");
                        map.put("tk", App.getToken());
                        canclepreservationPresenter.doPost(map);
                        isPlayListSaved = false;
                    }
                } else {
                    startActivity(new Intent(PlayListDetailActivity.this, QuickLoginActivity.class));
                }

                break;
            case R.id.more_menu:

                // The dialog receives the list ids, the current saved flag and this activity as
                // its click listener, so its entries come back into this switch.
                PlayListDetailTitleMenuDialog.Builder builder = new PlayListDetailTitleMenuDialog.Builder(this);
                builder.setChannelId(playchannelId + "")
                        .setId(id + "").setIsPlayListSaved(isPlayListSaved)
                        .setOnClickListener(this)
                        .create()
                        .show();
                break;
            case R.id.detele:
            case R.id.layout_delete_video:
                // Deletion needs confirmation: the dialog title is formatted from the list name,
                // and only the CONFIRM button sends the request.
                YmatouDialog ymatouDialog = new YmatouDialog(this);
                ymatouDialog.setTitle(Util.getStringForXml(R.string.confirm_delete_play_list, name));
                ymatouDialog.setOnClickListener(new YmatouDialog.OnClickButtonListener() {
                    @Override
                    public void onClick(View view, YmatouDialog.ClickType type) {
                        if (type == YmatouDialog.ClickType.CONFIRM) {
                            deleteChannel();
                        }

                    }
                });
                ymatouDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * 删除该合辑
     */
    private void deleteChannel() {
        // Here the list's own channel id is sent as channelId, whereas save and unsave send the
        // current App channel id.
        Map map = new HashMap();
        map.put("playListId", id + "");
        map.put("channelId", playchannelId + "");
        map.put("tk", App.getToken() + "");
        // On success it posts the RXBUS_UPDATE_MY_PLAY_LIST event, shows the server message and
        // closes this screen with the slide-out animation. On failure it only shows the server
        // message.
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appPlayList/delPlayList/v1.0"), null, map, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int code, String jsonResult, BaseRequest request) {
                RxBus.get().post("RXBUS_UPDATE_MY_PLAY_LIST", "");
                ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                PlayListDetailActivity.this.finish();
                PlayListDetailActivity.this.overridePendingTransition(0, R.anim.slide_bottom_out);
            }

            @Override
            public void onFailed(int code, BaseRequest request) {
                super.onFailed(code, request);
                ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Compares the current channel id with the list's channel as strings: a match shows delete
        // and hides add, otherwise the reverse. Example: with playchannelId 12, a current id of
        // "12" shows delete. This runs on every resume, so the buttons follow changes of the
        // current channel.
        if (App.getChannelId().equals("" + playchannelId)) {
            detele.setVisibility(View.VISIBLE);
            chandetails_add.setVisibility(View.GONE);
        } else {
            detele.setVisibility(View.GONE);
            chandetails_add.setVisibility(View.VISIBLE);
        }
    }

}
