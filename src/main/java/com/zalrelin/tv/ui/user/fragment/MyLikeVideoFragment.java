/*
 * Lists a user's liked videos through one UserVideoBinder with its label hidden. initView copies
 * userId and channelId from the arguments into the presenter, sets up the list and load-more, and
 * requests the liked videos. The presenter then calls showLoading and hideLoading around requests,
 * bindVideo for the first page and loadMoreVideo for each later page. dataList holds the same rows
 * as items, which backs the adapter.
 */
package com.zalrelin.tv.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalrelin.common.activity.BaseMVPFragment;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.bean.UserHomeBean;
import com.zalrelin.tv.binder.UserVideoBinder;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.ui.user.presenter.UserVideoContract;
import com.zalrelin.tv.ui.user.presenter.UserVideoPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MyLikeVideoFragment extends BaseMVPFragment<UserVideoContract.View, UserVideoPresenter> implements UserVideoContract.View {

    private MultiTypeAdapter playListAdapter;
    @BindView(R.id.show_data)
    RecyclerView show_data;
    @BindView(R.id.loadView)
    View loadView;

    @BindView(R.id.layout_smart_refresh)
    SmartRefreshLayout layout_smart_refresh;

    /**
     * Mirrors items; loadMoreVideo scans it to recover the section's model name.
     */
    private List<SubFyZongBean> dataList = new ArrayList<>();
    private Items items=new Items();

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_like_video;
    }

    @Override
    protected void initView() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Set before getLikeVideo is called at the end of initView.
            mPresenter.userId = bundle.getString("userId");
            mPresenter.channelId = bundle.getString("channelId");
        }

        if (playListAdapter == null) {
            playListAdapter = new MultiTypeAdapter(items);
            UserVideoBinder userVideoBinder = new UserVideoBinder();
            userVideoBinder.setShowLable(false);
            playListAdapter.register(SubFyZongBean.class, userVideoBinder);
            show_data.setLayoutManager(new LinearLayoutManager(getActivity()));
            show_data.setAdapter(playListAdapter);
        }
        show_data.setNestedScrollingEnabled(false);

        playListAdapter.notifyDataSetChanged();

        initRefreshLayout(layout_smart_refresh);

        // Pull-to-refresh is off, so the list only grows through load-more.
        layout_smart_refresh.setEnableRefresh(false);

        // Load-more dispatches on the presenter's type. A type that matches none of the three
        // branches loads nothing.
        layout_smart_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (mPresenter.type == Constant.VideoList.TV_MODULE_ALL) {//全部视频
                    mPresenter.getMoreAllVideo();
                } else if (mPresenter.type == Constant.VideoList.TV_MODULE_UPLOAD) {//上传的视频
                    mPresenter.getMoreUploadVideo();
                } else if (mPresenter.type == Constant.VideoList.TV_MODULE_LIKE) {//喜欢的视频
                    mPresenter.getMoreLikeVideo();
                }
            }
        });

        mPresenter.getLikeVideo();

    }


    @Override
    protected void initListener() {

    }

    @Override
    public void showLoading() {
        try {
            loadView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            loadView.setVisibility(View.GONE);
            // Ends the load-more footer after either a first page or a later page.
            layout_smart_refresh.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindVideo(UserHomeBean userVideo) {
        dataList.clear();
        // The first page gets an empty model name and replaces all earlier rows.
        dataList.addAll(SubFyZongBean.getUserVideo(userVideo, ""));
        items.clear();
        items.addAll(dataList);
        playListAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreVideo(UserHomeBean userVideo) {
        // Uses the last non-empty model name seen in dataList. For example, rows named "", "Liked"
        // and "" give "Liked", and the new page's rows are built with that name.
        String modeName = "";
        for (int i = 0; i < dataList.size(); i++) {
            if (!dataList.get(i).getModelName().equals(""))
                modeName = dataList.get(i).getModelName();
        }
        // New rows are appended to both lists, not replaced.
        dataList.addAll(SubFyZongBean.getUserVideo(userVideo, modeName));
        items.addAll(SubFyZongBean.getUserVideo(userVideo, modeName));
        playListAdapter.notifyDataSetChanged();
    }
}
