/*
 * Lists the user's other channels so one can be picked, and offers a logout. initView builds the
 * adapter and asks the MVP presenter for the channel list. bindUserChannelList drops the current
 * channel and fills two parallel collections: items drives the adapter and list answers row
 * clicks. A tapped row goes to mPresenter.changeChannel, and success closes the screen. Logout
 * goes through PullPresenter, and tuichuSuccess clears the session and restarts the main screen.
 */
package com.zalrelin.tv.ui.other.activity;

import android.content.Intent;
import android.database.SQLException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cn.woblog.android.downloader.DownloadService;

import com.zalrelin.common.activity.BaseMVPActivity;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.binder.UserChannelListBinder;
import com.zalrelin.tv.model.bean.CategoryBean;
import com.zalrelin.tv.model.bean.EmailRegiest;
import com.zalrelin.tv.model.bean.PopBean;
import com.zalrelin.tv.model.bean.PopFYBean;
import com.zalrelin.tv.model.info.PopIn;
import com.zalrelin.tv.presenter.pull.PullPresenter;
import com.zalrelin.tv.presenter.pull.PullPresenterInfo;
import com.zalrelin.tv.ui.home.activity.MainActivityCopy;
import com.zalrelin.tv.ui.user.presenter.SelectUserChannelContract;
import com.zalrelin.tv.ui.user.presenter.SelectUserChannelPresenter;
import com.zalrelin.tv.util.CleanMessageUtil;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class SwitchUserChannelActivity extends BaseMVPActivity<SelectUserChannelContract.View, SelectUserChannelPresenter>
        implements SelectUserChannelContract.View, View.OnClickListener, PopIn {

    private Items items = new Items();
    /**
     * Holds the same beans in the same order as items. The row click uses list.get(position), so
     * both must always be added to together.
     */
    private List<ChannelDetailBean> list = new ArrayList<>();

    @BindView(R.id.loadView)
    View loadView;

    private ImageView btn_back;
    private PullPresenterInfo pullPresenterInfo;
    private AutoLinearLayout layout_logout;
    private MultiTypeAdapter multiTypeAdapter;
    private RecyclerView show_data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_number;
    }


    @Override
    protected void initView() throws SQLException {
        layout_logout = (AutoLinearLayout) findViewById(R.id.layout_logout);
        btn_back = (ImageView) findViewById(R.id.back);
        // A second presenter, separate from the MVP mPresenter, that handles only the logout
        // request.
        pullPresenterInfo = new PullPresenter(this);
        show_data = (RecyclerView) findViewById(R.id.show_data);
        if (multiTypeAdapter == null) {
            UserChannelListBinder binder = new UserChannelListBinder((view, position) -> {
                mPresenter.changeChannel(list.get(position));
            });
            multiTypeAdapter = new MultiTypeAdapter(items);
            multiTypeAdapter.register(ChannelDetailBean.class, binder);
            show_data.setLayoutManager(new LinearLayoutManager(this));
            show_data.setAdapter(multiTypeAdapter);
        }
        // Called after the adapter is attached, so the channel list can be shown as soon as it
        // arrives.
        mPresenter.getUserChannelList();
    }

    @Override
    protected void initLinstener() {
        layout_logout.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }


    @Override
    protected void initData() {
    }


    @Override
    public boolean needSwipe() {
        return true;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_logout:
                Map<String, String> map = new HashMap<String, String>();
                map.put("channelId", App.getChannelId());
                map.put("userId", App.getUserId());
                // The result comes back through tuichuSuccess.
                pullPresenterInfo.tuiUrlGet(map);
                break;
        }

    }
    @Override
    public void onPopfySuccess(PopFYBean popFYBean) {

    }

    @Override
    public void onSuccess(PopBean popBean) {

    }

    @Override
    public void onSuccess(CategoryBean categoryBean) {

    }
    /**
     * Used for failures reported through the PopIn interface, such as the logout call.
     */
    @Override
    public void onError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void tuichuSuccess(EmailRegiest emailRegiest) {
        if (emailRegiest.getStatus() == BaseBean.STATUS_SUCCESS) {
            // Local session and cache are cleared before the restart. NEW_TASK together with
            // CLEAR_TASK removes every existing activity, so back cannot return to a logged-in
            // screen.
            App.logout();
            CleanMessageUtil.clearAllCache(getApplicationContext());
            EventBus.getDefault().removeAllStickyEvents();
            Intent intent2 = new Intent(this, MainActivityCopy.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent2);
            // Running downloads are paused after the restart intent has been sent.
            DownloadService.downloadManager.getDownloadDBController().pauseAllDownloading();
        }
    }

    @Override
    public void logOutSuccess(BaseBean baseBean) {

    }

    @Override
    public void bindUserChannelList(List<ChannelDetailBean> channelDetailBeans) {
        try {
            if (!ListUtil.isEmpty(channelDetailBeans)) {
                // 不显示当前正在使用的频道
                for (int i = 0; i < channelDetailBeans.size(); i++) {
                    ChannelDetailBean bean = channelDetailBeans.get(i);
                    String id = "" + bean.getId();
                    if (id.equals(App.getChannelId())) {
                        channelDetailBeans.remove(i);
                        break;
                    }
                }
                // New beans are appended to the existing ones in both collections, keeping list
                // and items in the same order.
                list.addAll(channelDetailBeans);
                items.addAll(channelDetailBeans);
                multiTypeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeChannelSuccess() {
        finish();
    }

    @Override
    public void failGetUserChannelList(BaseBean baseBean) {
        // Uses the application context, so the toast does not depend on this activity.
        ToastUtil.toast(App.getContext(), baseBean.getMsg());
    }

    @Override
    public void showLoading() {
        try {
            // Wrapped in try so that a call made while the view is not available only logs the
            // exception.
            loadView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            loadView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
