/*
 * Edits either the channel name or the channel introduction of the signed-in user, chosen by the
 * "action" intent extra. initView reads the extra, shows the matching layout and fills both inputs
 * from the cached channel. Text watchers update the character counters and enable save only when
 * the active field is non-empty and differs from the stored value. Saving enforces length limits
 * and posts the change with the session token; on a valid reply it stores the returned channel,
 * announces the update on the bus and finishes.
 */
package com.zalrelin.tv.ui.user.activity;

import android.database.SQLException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称和直播间描述页面
 */
public class EditNameOrDescActivity extends BaseActivity {
    /**
     * Values accepted in the "action" extra; only UPDATE_NAME and UPDATE_DESC change behavior in
     * this screen.
     */
    public static final String UPDATE_NAME="update_name";
    public static final String UPDATE_DESC="update_desc";
    public static final String UPDATE_AVATAR="update_avatar";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_channel_name)
    EditText et_channel_name;
    @BindView(R.id.layout_update_name)
    View layout_update_name;
    @BindView(R.id.layout_update_desc)
    View layout_update_desc;
    @BindView(R.id.tv_input_name_count)
    TextView tv_input_name_count;
    @BindView(R.id.tv_input_desc_count)
    TextView tv_input_desc_count;
    @BindView(R.id.layout_status)
    StatusPageLayout layout_status;
    @BindView(R.id.et_channel_desc)
    EditText et_channel_desc;
    @BindView(R.id.btn_save)
    View btn_save;

    /**
     * Mode of the screen. initView overwrites the default with the extra, which is null when the
     * extra is absent; a null or unknown value shows the name layout.
     */
    private String action=UPDATE_NAME;
    /**
     * Channel as cached when the screen opened; the watchers compare against it to decide whether
     * there is an unsaved change.
     */
    ChannelDetailBean channelDetailBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name_or_desc;
    }

    @Override
    protected void initView() throws SQLException {
        tranGroupAndChild(findViewById(R.id.main));
        action = getIntent().getStringExtra("action");
        updateDateView();
    }

    @Override
    protected void initLinstener() {
        // Save starts disabled, and only the watcher for the active mode turns it on.
        btn_save.setEnabled(false);
        TextWatcher textWatcherChannelName=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The counter shows the raw length including spaces; for example "abc " shows 4.
                tv_input_name_count.setText(""+content.length());
                // Only the watcher for the current mode touches save, so editing the hidden field
                // never enables it. Retyping the stored name exactly disables save again.
                if(UPDATE_NAME.equals(action)){
                    // With no cached channel, the button is left as it is.
                    if(channelDetailBean!=null)
                        btn_save.setEnabled(!content.equals(channelDetailBean.getChannelName())&&!TextUtils.isEmpty(content));
                }
            }
        };
        et_channel_name.addTextChangedListener(textWatcherChannelName);
        TextWatcher textWatcherChannelDesc=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                tv_input_desc_count.setText(""+content.length());
                // Same rule for the introduction: save turns on only in desc mode, for non-empty
                // text that differs from the stored introduction.
                if(UPDATE_DESC.equals(action)){
                    if(channelDetailBean!=null)
                        btn_save.setEnabled(!content.equals(channelDetailBean.getIntroduction())&&!TextUtils.isEmpty(content));
                }
            }
        };
        et_channel_desc.addTextChangedListener(textWatcherChannelDesc);
    }

    @Override
    protected void initData() {

    }
    @OnClick({R.id.back,R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                closeActivity();
            }
                break;
            case R.id.btn_save:{
                submitUpdate();
            }
            break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Switches the title and the visible layout by mode, then fills both inputs from the cached
     * channel. Any exception, such as a missing cached user, is printed and leaves the inputs
     * unfilled.
     */
    private void updateDateView() {
        try {
            channelDetailBean = App.getUser().getChannel();
            if(UPDATE_DESC.equals(action)){
                tv_title.setText(R.string.channel_desc);
                layout_update_desc.setVisibility( View.VISIBLE);
                layout_update_name.setVisibility(View.GONE);

            }else{
                tv_title.setText(R.string.nick_name);
                layout_update_name.setVisibility(View.VISIBLE);
                layout_update_desc.setVisibility(View.GONE);
            }
            et_channel_desc.setText(channelDetailBean.getIntroduction());
            et_channel_name.setText(channelDetailBean.getChannelName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void submitUpdate() {
        // Does nothing when no user is signed in.
        if(!App.isLogin()){
            return;
        }
        Map<String, Object> mapBody = new HashMap<>();
        if(UPDATE_NAME.equals(action)){
            String channelName = et_channel_name.getText().toString();
            mapBody.put("channelName", channelName);
            // A limit of 15 characters: a 16-character name shows a toast and returns before any
            // request is sent.
            if(channelName.length()>15){
                ToastUtil.toast(App.getContext(), R.string.channel_name_more_than_max_length);
                return;
            }

        }else if(UPDATE_DESC.equals(action)){
            String introduction = et_channel_desc.getText().toString();
            mapBody.put("introduction", introduction);
            // Same check with a 30-character limit for the introduction.
            if(introduction.length()>30){
                ToastUtil.toast(App.getContext(), R.string.channel_desc_more_than_max_length);
                return;
            }
        }
        // If action matches neither mode, only id and tk are sent.
        mapBody.put("id", App.getChannelId());
        mapBody.put("tk", App.getToken());
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appChannel/updateNameInfo/v1.0"), layout_status, mapBody, false,new BaseModelResponse<ChannelDetailBean>() {

            @Override
            public void onSuccessT(int what, ChannelDetailBean channelDetailBean, BaseRequest request) {
                try {
                    // A missing channel or an id of 0 counts as no result: nothing is saved and
                    // the screen stays open.
                    if(channelDetailBean==null||channelDetailBean.getId()==0){
                        return;
                    }
                    App.saveChannelInfo(channelDetailBean);
                    // The payload is an empty string, so the event only signals that a change
                    // happened.
                    RxBus.get().post("RXBUS_UPDATE_USER_INFO","");
                    // Appending an empty string turns a null msg into the text "null" instead of
                    // failing.
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg()+"");
                    EditNameOrDescActivity.this.finish();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(int code, BaseRequest request) {
                super.onFailed(code, request);
                ToastUtil.toast(App.getContext(), getBaseBean().getMsg()+"");
            }
        });
    }
}
