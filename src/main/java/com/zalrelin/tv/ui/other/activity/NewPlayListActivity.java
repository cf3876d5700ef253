/*
 * Screen for creating a named play list with a chosen privacy setting. The privacy pop-up reports
 * a numeric string through resultCallBack, which updates isOpen and the state label. The create
 * button posts the trimmed name and isOpen through NewListPresenter. onSuccess then closes the
 * screen or sends the user to quick login, depending on the status. A login RxBus subscription is
 * registered in initLinstener and released in onDestroy under the same tag.
 */
package com.zalrelin.tv.ui.other.activity;

import android.content.Intent;
import android.database.SQLException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.AddListBean;
import com.zalrelin.tv.callback.ResultCallBack;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.bean.GetList;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.NewList;
import com.zalrelin.tv.model.info.PopwinIn;
import com.zalrelin.tv.presenter.popwin.NewListPresenter;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.view.dialog.VideoPrivacySettingsPop;
import com.zalrelin.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增播放列表
 */
public class NewPlayListActivity extends BaseActivity implements TextWatcher, View.OnClickListener, PopwinIn {


    private EditText new_editText;
    /**
     * Text captured in beforeTextChanged; afterTextChanged shows its length as the character
     * counter.
     */
    private CharSequence temp;
    private Button new_button;
    private TextView tv_input_number;
    private RelativeLayout new_state;
    private View back;
    private NewListPresenter newListPresenter;
    private VideoPrivacySettingsPop videoPrivacySettingsPop;
    private TextView stateText;
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_play_list;
    }

    @Override
    protected void initView() throws SQLException {
        // The pop-up is built before the views are looked up. resultCallBack is already set at
        // that point, because field initializers run before initView.
        initSettingPopWindow();
        back = findViewById(R.id.back);
        new_editText = findViewById(R.id.new_editText);
        new_button = findViewById(R.id.new_button);
        tv_input_number = findViewById(R.id.tv_input_number);
        stateText = findViewById(R.id.stateText);
        new_state = findViewById(R.id.new_state);
        newListPresenter = new NewListPresenter(this);
    }

    /**
     * Sent as the "isOpen" parameter when the list is created.
     */
    int isOpen = 1;  //隐私设置：1公开，2不公开，3私密，默认公开

    /**
     * Stores the value whatever it is, but changes the label only for 1, 2 or 3. For example, 4
     * would be sent to the server while the label keeps its old text.
     */
    private void updateSelectSetting(int setting) {
        isOpen = setting;
        if (setting == 1) {
            stateText.setText(R.string.privacy_public);
        } else if (setting == 2) {
            stateText.setText(R.string.privacy_ubpublic);
        } else if (setting == 3) {
            stateText.setText(R.string.privacy_private);
        }
    }

    private void initSettingPopWindow() {
        if (videoPrivacySettingsPop == null) {
            videoPrivacySettingsPop = new VideoPrivacySettingsPop.Builder(this)
                    .setResultCallBack(resultCallBack)
                    .create();
        }
    }

    /**
     * The pop-up returns its choice as a string. Text that is not a number is logged and ignored,
     * so isOpen keeps its previous value.
     */
    ResultCallBack resultCallBack = selectSetting -> {
        try {
            updateSelectSetting(Integer.parseInt(selectSetting));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    };
    @Override
    protected void initData() {
    }

    @Override
    public boolean needSwipe() {
        return true;
    }

    @Override
    protected void initLinstener() {
        // Registered under the same tag that onDestroy unregisters. The subscriber body is empty,
        // so a login event has no visible effect here.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        loginByPhoneListener.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBean -> {

                });
        new_editText.addTextChangedListener(this);
        new_state.setOnClickListener(this);
        back.setOnClickListener(this);
        new_button.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int i = temp.length();
        tv_input_number.setText("" + i);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.new_button:
                // The name is trimmed first, so input made only of spaces counts as empty and is
                // rejected with a toast.
                String content = new_editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toast(this, R.string.create_play_list_not_null);
                    return;
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", App.getUserId());
                map.put("channelId", App.getChannelId());
                map.put("isOpen", "" + isOpen);
                map.put("channelName", App.getChannelName());
                // Every list made here is sent with type "1" plus the current user and channel
                // taken from App.
                map.put("type", "1");
                map.put("name", content);
                newListPresenter.doPost(map);
                break;
            case R.id.new_state:
                // The pop-up is anchored to the R.id.main view and placed at the bottom centre of
                // the screen.
                videoPrivacySettingsPop.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }

    }
    @Override
    public void onaddLaterSuccess(CancleSubBean cancleSubBean) {

    }
    @Override
    public void onSuccess(NewList newList) {
        // Only a success status closes the screen. Any other status leaves it open so the user can
        // try again.
        if (newList.getStatus() == BaseBean.STATUS_SUCCESS) {
            closeActivity();
        }
        // The status code 555555 opens QuickLoginActivity on top of this screen, which stays in
        // the back stack.
        if (newList.getStatus() == 555555) {
            startActivity(new Intent(this, QuickLoginActivity.class));
        }

    }

    @Override
    public void onGetListSuccess(GetList getList) {

    }

    @Override
    public void onSuccess(AddListBean addListBean) {

    }

    @Override
    public void onError(String error) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);

    }
}
