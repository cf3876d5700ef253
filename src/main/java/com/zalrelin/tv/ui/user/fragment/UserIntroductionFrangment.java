/*
 * Shows a channel's description page: the editable introduction text, channel id, creation date,
 * subscriber count and view count. initData picks a mode and asks UserIntroductionPresnter for the
 * data, which comes back through codeSuccess(UserIntroductionBean). On the viewer's own channel
 * the text can be edited and is saved through ModifyPresenter when the keyboard's Send is pressed
 * or the field loses focus. On someone else's channel the text is locked and a report icon opens a
 * popup menu that can lead to a report dialog. initView must run before initData and initListener,
 * because those use et and the argument values initView reads.
 */
package com.zalrelin.tv.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseFragment;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.SelectOptionBean;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.ModifyBean;
import com.zalrelin.tv.bean.UserIntroductionBean;
import com.zalrelin.tv.callback.OnItemClickListener;
import com.zalrelin.tv.presenter.introduction.UserIntroductionPresnter;
import com.zalrelin.tv.presenter.modify.ModifyPresenter;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.ui.user.presenter.ModifyViewInfo;
import com.zalrelin.tv.ui.user.presenter.UserIntroductionViewInfo;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.AddReportDialog;
import com.zalrelin.tv.view.dialog.ItemChoicePopupWindow;
import com.zalrelin.util.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人页面的频道简介界面
 */
public class UserIntroductionFrangment extends BaseFragment implements UserIntroductionViewInfo, ModifyViewInfo {

    private EditText et;
    private TextView channel_id, create_time, subscribe_num, view_num;
    /**
     * user is the channel owner's user id and channels is that channel's id, both read from the
     * fragment arguments. initData uses user to choose between own-channel and other-channel mode.
     */
    private String channels, user;
    @BindView(R.id.img_inform)
    View img_inform;
    /**
     * Menu entries for the report popup. They are filled once, because initPopWindow only adds
     * entries when the list is empty.
     */
    List<SelectOptionBean> defaultMenuList = new ArrayList<>();
    ItemChoicePopupWindow itemChoicePopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_introduction;
    }

    @Override
    protected void initView() {
        channel_id = (TextView) mView.findViewById(R.id.channel_id);
        create_time = (TextView) mView.findViewById(R.id.create_time);
        subscribe_num = (TextView) mView.findViewById(R.id.subscribe_num);
        view_num = (TextView) mView.findViewById(R.id.view_num);
        et = (EditText) mView.findViewById(R.id.et);
        et.clearFocus();
        // Send on the keyboard is one of the two triggers that save the introduction in
        // initListener. Wrapping without a line limit keeps long text shown on several lines.
        et.setImeOptions(EditorInfo.IME_ACTION_SEND);
        et.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        et.setHorizontallyScrolling(false);
        et.setMaxLines(Integer.MAX_VALUE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            user = bundle.getString("userId");
            channels = bundle.getString("channelId");
        }
        initPopWindow();
    }

    private void initPopWindow() {
        // The empty check stops repeated calls from adding the four entries again. The popup is
        // likewise created only once, while setDataList hands it the list on every call.
        if (ListUtil.isEmpty(defaultMenuList)) {
            defaultMenuList.add(new SelectOptionBean(Util.getStringForXml(R.string.shielding_users)));
            defaultMenuList.add(new SelectOptionBean(Util.getStringForXml(R.string.inform_channel_icon)));
            defaultMenuList.add(new SelectOptionBean(Util.getStringForXml(R.string.inform_channel_img)));
            defaultMenuList.add(new SelectOptionBean(Util.getStringForXml(R.string.inform_user)));
        }
        if (itemChoicePopupWindow == null) {
            itemChoicePopupWindow = new ItemChoicePopupWindow(getActivity(), defaultMenuList);
            itemChoicePopupWindow.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Entries are matched by their displayed text, not by position. Of the four
                    // entries, only inform_user passes all three inequality checks. Choosing
                    // position 3 therefore opens the report dialog, while positions 0 to 2 just
                    // close the popup.
                    String modelName = defaultMenuList.get(position).getModelName();
                    if (!modelName.equals(Util.getStringForXml(R.string.shielding_users)) &&
                            !modelName.equals(Util.getStringForXml(R.string.inform_channel_img)) &&
                            !modelName.equals(Util.getStringForXml(R.string.inform_channel_icon))) {
                        showReportDialog();
                    }
                    itemChoicePopupWindow.dismiss();
                }
            });
        }
        itemChoicePopupWindow.setDataList(defaultMenuList);
    }

    /**
     * Reports the channel held in channels with report type "1". A user who is not logged in is
     * sent to QuickLoginActivity instead, and no report is made.
     */
    private void showReportDialog() {
        if (App.isLogin()) {
            new AddReportDialog.Builder(getActivity())
                    .setRePortType("1")
                    .setToChannelId(channels)
                    .create()
                    .show();
        } else {
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        }
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    /**
     * Request failures are ignored, and the views keep whatever they showed before.
     */
    @Override
    public void onError(String error) {
    }

    /**
     * Runs initData again, which sends a new request and resets the edit and report state.
     */
    public void reload() {
        initData();
    }

    @Override
    protected void initData() {
        // Comparing the user argument with the logged-in id picks the mode. For someone else's
        // channel it shows the report icon, locks the text and requests id channels. For the
        // viewer's own channel it hides the icon, unlocks the text and requests
        // App.getChannelId(). Both requests send the viewer's own channel id and token.
        if (!user.equals(App.getUserId())) {
            img_inform.setVisibility(View.VISIBLE);
            et.setEnabled(false);
            Map<String, String> map = new HashMap<>();
            map.put("id", channels);
            map.put("channelId", App.getChannelId());
            map.put("tk", App.getToken());
            new UserIntroductionPresnter(this).doGet(map);
        } else {
            img_inform.setVisibility(View.GONE);
            et.setEnabled(true);
            Map<String, String> map = new HashMap<>();
            map.put("id", App.getChannelId());
            map.put("channelId", App.getChannelId());
            map.put("tk", App.getToken());
            new UserIntroductionPresnter(this).doGet(map);
        }
    }

    @Override
    protected void initListener() {
        //输入法enter键
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEND saves. Returning false leaves the action unconsumed, so the
                // editor still handles it in its default way.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Empty text is never sent, so the introduction cannot be cleared from this
                    // screen.
                    if (!et.getText().toString().equals("") && et.getText().toString() != null) {
                        Map<String, String> map = new HashMap<>();
                        // The save always targets the logged-in user's own channel and user id,
                        // whatever channel the page shows.
                        map.put("id", App.getChannelId());
                        map.put("userId", App.getUserId());
                        map.put("introduction", et.getText().toString());
                        new ModifyPresenter(UserIntroductionFrangment.this).doGet(map);
                    }
                }
                return false;
            }
        });
        //失去焦点
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field is the second save trigger, with the same empty check and
                // request as the Send key.
                if (!hasFocus) {
                    if (!et.getText().toString().equals("") && et.getText().toString() != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("id", App.getChannelId());
                        map.put("userId", App.getUserId());
                        map.put("introduction", et.getText().toString());
                        new ModifyPresenter(UserIntroductionFrangment.this).doGet(map);
                    }
                }
            }
        });
    }


    @Override
    public void codeSuccess(UserIntroductionBean bean) {
        try {
            // Only a success status updates the views; any other status leaves the screen as it
            // was.
            if (BaseBean.STATUS_SUCCESS == bean.getStatus()) {
                // A null introduction keeps the text already in et instead of clearing it.
                if (bean.getData().getIntroduction() != null) {
                    et.setText(bean.getData().getIntroduction());
                }
                channel_id.setText(Util.getStringForXml(R.string.description_channel_id, bean.getData().getId()));
                // The create time goes through TimeUtil with a year, month and day pattern. The
                // counts become strings by adding an empty string in front before they fill the
                // format resources.
                create_time.setText(Util.getStringForXml(R.string.description_create_time, "" + TimeUtil.timeFormat(bean.getData().getCreate_time(), "yyyy年MM月dd日")));
                subscribe_num.setText(Util.getStringForXml(R.string.description_fans_num, "" + bean.getData().getSubscribe_num()));
                view_num.setText(Util.getStringForXml(R.string.description_view_num, "" + bean.getData().getView_num()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The save result is not shown; the text in et stays as typed.
     */
    @Override
    public void codeSuccess(ModifyBean bean) {
    }


    @OnClick({R.id.img_inform})
    public void onClick(View view) {
        if (view.getId() == R.id.img_inform) {
            if (itemChoicePopupWindow.isShowing()) {
                itemChoicePopupWindow.dismiss();
            } else {
                itemChoicePopupWindow.showAsDropDown(img_inform);
            }
        }
    }
}
