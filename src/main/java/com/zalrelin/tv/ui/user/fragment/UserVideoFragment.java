/*
 * Shows a user's videos in a RecyclerView, filtered by one of three fixed modules (all, liked,
 * uploaded) picked from a drop-down popup. initView copies userId and channelId from the arguments
 * into the presenter, builds one MultiTypeAdapter over the shared items list and requests all
 * videos. The presenter answers through bindVideo, which replaces the list, or loadMoreVideo,
 * which appends to it. dataList mirrors what is shown and supplies the last section name for
 * appended pages, and mPresenter.type picks the page request on swipe-up.
 */
package com.zalrelin.tv.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseMVPFragment;
import com.zalrelin.tv.R;
import com.zalrelin.tv.SelectOptionBean;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.bean.UserHomeBean;
import com.zalrelin.tv.binder.UserVideoBinder;
import com.zalrelin.tv.callback.OnItemClickListener;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.ui.user.presenter.UserVideoContract;
import com.zalrelin.tv.ui.user.presenter.UserVideoPresenter;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.view.dialog.ItemChoicePopupWindow;
import com.zalrelin.util.ListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class UserVideoFragment extends BaseMVPFragment<UserVideoContract.View, UserVideoPresenter> implements UserVideoContract.View {

    /**
     * These views are filled by UserVideoFragment_ViewBinding from the shared
     * fragment_user_play_list layout, and unbind sets them back to null.
     */
    @BindView(R.id.loadView)
    View loadView;
    @BindView(R.id.show_data)
    RecyclerView show_data;
    @BindView(R.id.btn_play_selector)
    TextView btn_play_selector;
    @BindView(R.id.layout_smart_refresh)
    SmartRefreshLayout layout_smart_refresh;


    /**
     * Created only once, because of the null check in initView. It renders items.
     */
    private MultiTypeAdapter playListAdapter;
    /**
     * Cleared and refilled in place, so the adapter keeps holding the same list.
     */
    private Items items = new Items();
    /**
     * bindVideo replaces this mirror of the loaded entries, loadMoreVideo appends to it and scans
     * it, and a module switch clears it.
     */
    private List<SubFyZongBean> dataList = new ArrayList<>();
    private UserHomeBean userHomeBean = new UserHomeBean();

    ItemChoicePopupWindow itemChoicePopupWindow;

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    @Override
    public void showLoading() {
        // If loadView is null, for example after unbind, the exception is printed instead of
        // propagating.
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
            // This also ends the load-more footer started by a swipe-up.
            layout_smart_refresh.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindVideo(UserHomeBean userHomeBean) {
            this.userHomeBean = userHomeBean;
            dataList.clear();
            // A first page has no earlier section, so the title passed is empty.
            dataList.addAll(SubFyZongBean.getUserVideo(userHomeBean, ""));
            items.clear();
            items.addAll(dataList);
            playListAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreVideo(UserHomeBean userHomeBean) {
        // The last non-empty model name already shown is passed on for the appended items
        String title = "";
        // The last entry with a non-empty model name wins. For names A, "", B the title is B, and
        // with none the title stays empty.
        for (int i = 0; i < dataList.size(); i++) {
            if (!dataList.get(i).getModelName().equals("")) {
                title = dataList.get(i).getModelName();
            }
        }
        // Converted once for each list, so dataList and items grow by the same count.
        dataList.addAll(SubFyZongBean.getUserVideo(userHomeBean, title));
        items.addAll(SubFyZongBean.getUserVideo(userHomeBean, title));
        playListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        Bundle result = getArguments();
        if (result != null) {
            // Set before any request so every load uses this user and channel.
            mPresenter.userId = result.getString("userId");
            mPresenter.channelId = result.getString("channelId");
        }
        // The guard keeps a single adapter and its items across repeated initView calls.
        if (playListAdapter == null) {
            playListAdapter = new MultiTypeAdapter(items);
            playListAdapter.register(SubFyZongBean.class, new UserVideoBinder());
            show_data.setLayoutManager(new LinearLayoutManager(getActivity()));
            show_data.setAdapter(playListAdapter);
        }
        // With nested scrolling off, the list moves with its scrolling parent.
        show_data.setNestedScrollingEnabled(false);
        playListAdapter.notifyDataSetChanged();
        initRefreshLayout(layout_smart_refresh);
        layout_smart_refresh.setEnableRefresh(false);
        layout_smart_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Only the three fixed modules page, and any other type requests nothing.
                if (mPresenter.type == Constant.VideoList.TV_MODULE_ALL) {
                    mPresenter.getMoreAllVideo();
                } else if (mPresenter.type == Constant.VideoList.TV_MODULE_UPLOAD) {
                    mPresenter.getMoreUploadVideo();
                } else if (mPresenter.type == Constant.VideoList.TV_MODULE_LIKE) {
                    mPresenter.getMoreLikeVideo();
                }
            }
        });
        // All videos load first, matching the first menu entry.
        mPresenter.getAllVideo();
        initPopWindow();
    }

    @Override
    protected int getLayoutId() {
        // Uses the play-list layout, so the ids and bindings match UserPlayListFragment.
        return R.layout.fragment_user_play_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * Toggles the module popup below the selector button.
     */
    @OnClick({R.id.btn_play_selector})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play_selector:
                try {
                    if (itemChoicePopupWindow.isShowing()) {
                        itemChoicePopupWindow.dismiss();
                    } else {
                        itemChoicePopupWindow.showAsDropDown(btn_play_selector);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Holds the three fixed entries, built once with localized names.
     */
    List<SelectOptionBean> defaultMenuList = new ArrayList<>();
    /**
     * The popup's list. Click positions index into it.
     */
    List<SelectOptionBean> playMenuList = new ArrayList<>();


    private void initPopWindow() {
        // The entries are built only on the first call. Their order sets the menu order: all,
        // liked, uploaded.
        if (ListUtil.isEmpty(defaultMenuList)) {
            SelectOptionBean all = new SelectOptionBean();
            all.setModelName(Util.getStringForXml(R.string.all_videos));
            all.setTvModuleId(Constant.VideoList.TV_MODULE_ALL);
            SelectOptionBean like = new SelectOptionBean();
            like.setModelName(Util.getStringForXml(R.string.like_videos));
            like.setTvModuleId(Constant.VideoList.TV_MODULE_LIKE);
            SelectOptionBean upload = new SelectOptionBean();
            upload.setModelName(Util.getStringForXml(R.string.upload_videos));
            upload.setTvModuleId(Constant.VideoList.TV_MODULE_UPLOAD);

            defaultMenuList.add(all);
            defaultMenuList.add(like);
            defaultMenuList.add(upload);
        }
        if (itemChoicePopupWindow == null) {
            // Filled from the defaults only when the menu is still empty.
            if (ListUtil.isEmpty(playMenuList)) {
                playMenuList.addAll(0, defaultMenuList);
            }
            itemChoicePopupWindow = new ItemChoicePopupWindow(getActivity(), playMenuList);
            itemChoicePopupWindow.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    SelectOptionBean selectOptionBean = playMenuList.get(position);
                    ViewUtil.setText2TextView(btn_play_selector, selectOptionBean.getModelName());
                    itemChoicePopupWindow.dismiss();
                    // Both lists are cleared only when the module changes, so the next bindVideo
                    // starts from empty. Choosing the current module keeps the rows and still
                    // reloads.
                    if (mPresenter.type != selectOptionBean.getTvModuleId()) {
                        dataList.clear();
                        items.clear();
                        playListAdapter.notifyDataSetChanged();
                    }
                    // Each fixed module has its own first-page request, and other ids request
                    // nothing.
                    if (Constant.VideoList.TV_MODULE_ALL == selectOptionBean.getTvModuleId()) {
                        mPresenter.getAllVideo();
                    } else if (Constant.VideoList.TV_MODULE_UPLOAD == selectOptionBean.getTvModuleId()) {
                        mPresenter.getUploadVideo();
                    } else if (Constant.VideoList.TV_MODULE_LIKE == selectOptionBean.getTvModuleId()) {
                        mPresenter.getLikeVideo();
                    }
                }
            });
        }
        // Runs on every call, so the popup shows the current playMenuList.
        itemChoicePopupWindow.setDataList(playMenuList);
    }

}
