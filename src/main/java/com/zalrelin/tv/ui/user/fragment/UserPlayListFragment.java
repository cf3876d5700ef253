/*
 * Shows a user's play lists in a RecyclerView, filtered by a module picked from a drop-down popup.
 * initView copies userId and channelId from the arguments into the presenter, builds one
 * MultiTypeAdapter over the shared items list and requests the "all" module. The presenter answers
 * through bindPlayList, which replaces the list, or loadMorePlayList, which appends to it.
 * dataList mirrors what is shown and carries the last section name into appended pages. The popup
 * menu is one fixed entry followed by any options in UserHomeBean.getSelectOption(), and
 * mPresenter.type decides which page request a swipe-up issues.
 */
package com.zalrelin.tv.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseMVPFragment;
import com.zalrelin.tv.R;
import com.zalrelin.tv.SelectOptionBean;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.bean.UserHomeBean;
import com.zalrelin.tv.binder.UserPlayListBinder;
import com.zalrelin.tv.callback.OnItemClickListener;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.ui.user.presenter.UserPlayListContract;
import com.zalrelin.tv.ui.user.presenter.UserPlayListPresenter;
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

public class UserPlayListFragment extends BaseMVPFragment<UserPlayListContract.View, UserPlayListPresenter> implements UserPlayListContract.View {

    /**
     * These views are filled by UserPlayListFragment_ViewBinding from the fragment_user_play_list
     * layout, and unbind sets them back to null.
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
     * Created only once, because of the null check in initView. It renders items, not dataList.
     */
    private MultiTypeAdapter playListAdapter;
    /**
     * The adapter's backing list is cleared and refilled in place, so the adapter keeps holding
     * the same reference.
     */
    private Items items = new Items();
    /**
     * bindPlayList replaces this mirror of the loaded entries, and loadMorePlayList appends to it
     * and scans it for the last non-empty model name.
     */
    private List<SubFyZongBean> dataList = new ArrayList<>();
    private UserHomeBean userHomeBean = new UserHomeBean();

    /**
     * Built by initPopWindow, which initView calls, so it exists before the selector button can be
     * clicked.
     */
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
            // This also ends the load-more footer, so one hideLoading call finishes both a first
            // load and a page request.
            layout_smart_refresh.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindPlayList(UserHomeBean userHomeBean) {
        try {
            this.userHomeBean = userHomeBean;
            // The current list is replaced, not appended to, because this is the first page of the
            // selected module.
            dataList.clear();
            dataList.addAll(SubFyZongBean.getUserPlayList(userHomeBean));
            items.clear();
            items.addAll(dataList);
            playListAdapter.notifyDataSetChanged();

            // The menu is rebuilt only when the response carries module options. The default entry
            // goes in first and the server options follow, so position 0 stays the "all" entry.
            // Clearing first keeps repeated binds from duplicating entries.
            if(!ListUtil.isEmpty(userHomeBean.getSelectOption())) {
                playMenuList.clear();
                playMenuList.addAll(defaultMenuList);
                playMenuList.addAll(userHomeBean.getSelectOption());
                initPopWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMorePlayList(UserHomeBean userHomeBean) {
        // The last non-empty model name already shown is passed on for the appended items
        String title = "";
        // The whole list is scanned so the last named entry wins. For names A, "", B, "" the title
        // is B. With no names at all, the empty title is passed.
        for (int i = 0; i < dataList.size(); i++) {
            if (!TextUtils.isEmpty(dataList.get(i).getModelName())) {
                title = dataList.get(i).getModelName();
            }
        }
        // The page is converted once for each list, so dataList and items grow by the same count.
        dataList.addAll(SubFyZongBean.getUserPlayList(userHomeBean, title));
        items.addAll(SubFyZongBean.getUserPlayList(userHomeBean, title));
        playListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        Bundle result = getArguments();
        if (result != null) {
            // Set before the requests below so every load uses this user and channel. Without
            // arguments, the presenter keeps its own values.
            mPresenter.userId = result.getString("userId");
            mPresenter.channelId = result.getString("channelId");
        }
        // The guard keeps a single adapter and its items if initView runs again for a recreated
        // view.
        if (playListAdapter == null) {
            playListAdapter = new MultiTypeAdapter(items);
            playListAdapter.register(SubFyZongBean.class, new UserPlayListBinder());
            show_data.setLayoutManager(new LinearLayoutManager(getActivity()));
            show_data.setAdapter(playListAdapter);
        }
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        show_data.setNestedScrollingEnabled(false);
        playListAdapter.notifyDataSetChanged();
        initRefreshLayout(layout_smart_refresh);
        // Pull-to-refresh is off, so only the bottom load-more gesture fetches data.
        layout_smart_refresh.setEnableRefresh(false);
        layout_smart_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // The next page follows mPresenter.type. Any other non-zero type is treated as a
                // server-defined module, and type 0 requests nothing.
                if (mPresenter.type == Constant.PlayList.TV_MODULE_ALL) {
                    mPresenter.getMoreAllPlayList();
                }else  if (mPresenter.type == Constant.PlayList.TV_MODULE_CREATE) {
                    mPresenter.getMoreCreatePlayList();
                }else  if (mPresenter.type == Constant.PlayList.TV_MODULE_SAVE) {
                    mPresenter.getMoreSavePlayList();
                }else if(mPresenter.type != 0){
                    mPresenter.getMoregetSelectModel9();
                }
            }
        });

        // The first page is requested before initPopWindow runs. bindPlayList may call
        // initPopWindow again, and its null check keeps a single popup.
        mPresenter.getAllPlayList();
        initPopWindow();
    }

    @Override
    protected int getLayoutId() {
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


    /**
     * The fixed entries are filled once by initPopWindow.
     */
    List<SelectOptionBean> defaultMenuList = new ArrayList<>();
    /**
     * This is the list handed to the popup, and click positions index into it, so its order must
     * match what the popup shows.
     */
    List<SelectOptionBean> playMenuList = new ArrayList<>();

    private void initPopWindow() {
        // The single default entry is built only on the first call.
        if (ListUtil.isEmpty(defaultMenuList)) {
            SelectOptionBean all = new SelectOptionBean();
            all.setModelName("所有合辑");
            all.setTvModuleId(Constant.PlayList.TV_MODULE_ALL);
            defaultMenuList.add(all);
        }
        if (itemChoicePopupWindow == null) {
            // The defaults are seeded here only when bindPlayList has not already filled the menu.
            if(ListUtil.isEmpty(playMenuList)){
                playMenuList.addAll(0,defaultMenuList);
            }
            itemChoicePopupWindow = new ItemChoicePopupWindow(getActivity(), playMenuList);
            itemChoicePopupWindow.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    SelectOptionBean selectOptionBean = playMenuList.get(position);
                    ViewUtil.setText2TextView(btn_play_selector, selectOptionBean.getModelName());
                    itemChoicePopupWindow.dismiss();
                    // Items are cleared only when switching to a different module, and dataList is
                    // not touched here. Choosing the current module again keeps the rows and
                    // requests the page anyway.
                    if(mPresenter.type != selectOptionBean.getTvModuleId()) {
                        items.clear();
                        playListAdapter.notifyDataSetChanged();
                    }
                    // This is the same dispatch as load-more, but for first pages. Server modules
                    // pass both their id and their module id.
                    if (Constant.PlayList.TV_MODULE_ALL == selectOptionBean.getTvModuleId()) {
                        mPresenter.getAllPlayList();
                    }else  if (Constant.PlayList.TV_MODULE_CREATE == selectOptionBean.getTvModuleId()) {
                        mPresenter.getCreatePlayList();
                    }else  if (Constant.PlayList.TV_MODULE_SAVE == selectOptionBean.getTvModuleId()) {
                        mPresenter.getSavePlayList();
                    }else if(selectOptionBean.getTvModuleId() != 0){
                        mPresenter.getSelectModel9(selectOptionBean.getId(),selectOptionBean.getTvModuleId());
                    }
                }
            });
        }
        // Runs on every call, so a menu rebuilt by bindPlayList reaches the existing popup.
        itemChoicePopupWindow.setDataList(playMenuList);
    }

}
