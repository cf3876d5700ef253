/*
 * Shows a message screen with a type filter of five options read from string resources, the first
 * selected at start. initView builds the options, can push the content below the status bar, and
 * binds the options to a list. Tapping the type header toggles the option panel; picking an option
 * marks it selected, puts its name in the header and hides the panel. defaultMenuList and
 * adapterItems hold the same option objects, so a selection change made through one shows in the
 * other. initPopWindow offers a popup over the same options and tracks its choice in selectIndex.
 */
package com.zalrelin.tv.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.activity.BaseFragment;
import com.zalrelin.tv.R;
import com.zalrelin.tv.SelectOptionBean;
import com.zalrelin.tv.binder.PopMessageSelectorBinder;
import com.zalrelin.tv.callback.OnItemClickListener;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.view.dialog.MessageSelectorePopupWindow;
import com.zalrelin.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.layout_title)
    View layout_title;
    @BindView(R.id.layout_select_message_type)
    View layout_select_message_type;
    @BindView(R.id.btn_play_selector)
    TextView btn_play_selector;
    @BindView(R.id.layout_select_item)
    View layout_select_item;
    @BindView(R.id.show_data)
    RecyclerView show_data;
    /**
     * This order is the order of the options and of the positions passed to selectMessageType;
     * index 0 starts selected.
     */
    String[] modelNames = new String[]{Util.getStringForXml(R.string.all_message), Util.getStringForXml(R.string.discuss_message), Util.getStringForXml(R.string.like_message), Util.getStringForXml(R.string.follow_message), Util.getStringForXml(R.string.system_message)};
    MessageSelectorePopupWindow itemChoicePopupWindow;
    private List<SelectOptionBean> defaultMenuList = new ArrayList<>();//默认的列表数据
    private Items adapterItems = new Items();
    private MultiTypeAdapter adapter;
    private PopMessageSelectorBinder popMessageSelectorBinder;
    /**
     * Index of the option last chosen through the popup; it starts at 0 to match the first option.
     */
    int selectIndex = 0;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    protected void initView() {
        BaseActivity.tranGroupAndChild(mView);
        Bundle bundle = getArguments();
        // needMargin defaults to false and newInstance passes an empty bundle, so the margin is
        // applied only when a caller sets the flag.
        boolean hasMargin = false;
        if (bundle != null) {
            hasMargin = bundle.getBoolean("needMargin", false);
        }
        if (hasMargin) {
            View ll_main = (View) mView.findViewById(R.id.main);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ll_main.getLayoutParams();
            // Moves the main layout down by exactly the status bar height.
            mlp.topMargin = PhoneUtil.getStatusBarHeight(getActivity());
            ll_main.setLayoutParams(mlp);
        }
        // The options are rebuilt on every initView, so the selection returns to the first option.
        defaultMenuList.clear();
        for (int i = 0; i < modelNames.length; i++) {
            SelectOptionBean modelNameBean = new SelectOptionBean(modelNames[i]);
            if (i == 0) {
                modelNameBean.setSelect(true);
            }
            defaultMenuList.add(modelNameBean);
        }
        adapterItems.clear();
        // The adapter list receives the same objects rather than copies, so setSelect on a
        // defaultMenuList entry changes what the adapter draws after a notify.
        adapterItems.addAll(defaultMenuList);
        // The adapter is created only once per instance; a tapped row reports its position to
        // selectMessageType.
        if (adapter == null) {
            adapter = new MultiTypeAdapter(adapterItems);
            popMessageSelectorBinder = new PopMessageSelectorBinder();
            popMessageSelectorBinder.setOnItemClickListener((view, position) -> {
                selectMessageType(position);
            });
            adapter.register(SelectOptionBean.class, popMessageSelectorBinder);
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
            show_data.setLayoutManager(gridLayoutManager);
            show_data.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private void initPopWindow() {
        if (itemChoicePopupWindow == null) {
            // The popup gets the option list at creation and again through setDataList on every
            // call, so it follows a rebuilt list.
            itemChoicePopupWindow = new MessageSelectorePopupWindow(getActivity(), defaultMenuList);
            itemChoicePopupWindow.setWidth(BaseActivity.tranWidth(720));
            itemChoicePopupWindow.setHeight(BaseActivity.tranHeight(980));
            itemChoicePopupWindow.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int index) {
                    // Choosing the option that is already chosen changes nothing but still closes
                    // the popup.
                    if (selectIndex != index) {
                        SelectOptionBean modelNameBean = defaultMenuList.get(index);
                        ViewUtil.setText2TextView(btn_play_selector, modelNameBean.getModelName());
                        selectIndex = index;
                    }
                    itemChoicePopupWindow.dismiss();
                }
            });
        }
        itemChoicePopupWindow.setDataList(defaultMenuList);
    }

    protected void initData() {
        refresh();
    }

    protected void initListener() {

    }

    @OnClick({R.id.layout_select_message_type, R.id.layout_select_item})
    public void onClick(View view) {
        // Tapping the panel area itself closes it, while tapping the type header toggles it open
        // or closed.
        switch (view.getId()) {
            case R.id.layout_select_item:
                layout_select_item.setVisibility(View.GONE);
                break;
            case R.id.layout_select_message_type:
                try {

                    int visibility = layout_select_item.getVisibility();
                    if (visibility == View.VISIBLE) {
                        layout_select_item.setVisibility(View.GONE);
                    } else {
                        layout_select_item.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void selectMessageType(int position) {
        // Afterwards exactly one option is selected: the one at position gets the flag and its
        // name in the header, and every other option loses the flag. Example: position 2 selects
        // the third option and clears options 0, 1, 3 and 4.
        for (int i = 0; i < defaultMenuList.size(); i++) {
            SelectOptionBean selectOptionBean = defaultMenuList.get(i);
            if (i == position) {
                btn_play_selector.setText(selectOptionBean.getModelName());
                selectOptionBean.setSelect(true);
            } else {
                selectOptionBean.setSelect(false);
            }
            adapter.notifyDataSetChanged();
        }
        // The panel closes after every pick, including a repeat of the current option.
        layout_select_item.setVisibility(View.GONE);
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    private void refresh() {

    }
}
