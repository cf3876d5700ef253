/*
 * Shows the signed-in account's contact details and sends taps to the password, phone-change or
 * phone-binding screens. Each onResume re-reads the cached user from App and sets hasMobile, and
 * onClick uses that flag to choose between changing an existing number and binding a new one.
 * initData asks Util for OSS parameters under the key "header_img", and getTokenResult stores them
 * in ossParamBean. submitUpdate posts a header image value for the current channel; when the reply
 * holds usable channel data it saves it and posts an RxBus event so that subscribers reload user
 * info.
 */
package com.zalrelin.tv.ui.user.activity;

import android.content.Intent;
import android.database.SQLException;
import android.view.View;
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
import com.zalrelin.tv.callback.OnResultCallBack;
import com.zalrelin.tv.model.bean.ALiYunOSSParamBean;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.Validator;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;
import java.util.Map;

public class AccountSettingActivity extends BaseActivity {
    private static final String TAG = "AccountSettingActivity";

    @Override
    public boolean needSwipe() {
        return true;
    }

    @BindView(R.id.layout_email)
    View layout_email;
    @BindView(R.id.layout_status)
    StatusPageLayout layout_status;
    /**
     * 手机号
     */
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_email)
    TextView tv_email;

    /**
     * Set by updateDateView on every resume and read by onClick, so a number bound in a child
     * screen changes where the phone row leads once the user comes back here.
     */
    boolean hasMobile = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void initView() throws SQLException {
        BaseActivity.tranGroupAndChild(findViewById(R.id.main));
    }

    @Override
    protected void initLinstener() {
    }

    @Override
    protected void initData() {
        Util.getAliyunToken(getTokenResult, "header_img");
    }

    @OnClick({R.id.back, R.id.layout_update_password, R.id.layout_phone_number})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_update_password:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.layout_phone_number:
                if (hasMobile) {
                    startActivity(new Intent(this, ChangePhoneFirstActivity.class));
                } else {
                    startActivity(new Intent(this, BindPhoneActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in initData makes the rows show changes made in
        // UpdatePasswordActivity, BindPhoneActivity or ChangePhoneFirstActivity after they finish.
        updateDateView();
    }

    private void updateDateView() {
        // Any exception in this block is printed, and the remaining steps of the refresh are
        // skipped.
        try {
            LoginBean.DataBean.UserBean user = App.getUser().getUser();
            String mobile;
            if (user != null) {
                mobile = user.getMobile();
                if (Validator.isPhoneNumber(mobile)) {
                    // Masks the middle characters. For an 11-character number such as 13812345678,
                    // characters 0–2 and 8 onward are kept, which gives 138***678.
                    mobile = mobile.substring(0, 3) + "***" + mobile.substring(8);
                    tv_phone_number.setText(mobile);
                    layout_email.setVisibility(View.GONE);
                    hasMobile = true;
                } else {
                    // A stored value that fails the phone check is shown in the email row instead,
                    // and the phone row is treated as unbound.
                    layout_email.setVisibility(View.VISIBLE);
                    tv_email.setText(mobile);
                    hasMobile = false;
                }
            } else {
                // With no user object the text views are left as they were, and the phone row
                // opens the bind screen.
                hasMobile = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitUpdate(final String headerImg) {
        // Without a logged-in session nothing is sent and no loading view is shown.
        if (!App.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Loading is shown before the request, and both callbacks hide it first thing.
        layout_status.showLoading();
        params.put("headerImg", headerImg);
        params.put("id", App.getChannelId());
        params.put("tk", App.getToken());
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appChannel/updateNameInfo/v1.0"), null, params, false, new BaseModelResponse<ChannelDetailBean>() {
            @Override
            public void onSuccessT(int what, ChannelDetailBean response, BaseRequest request) {
                try {
                    layout_status.hideLoading();
                    // A null body or an id of 0 counts as no usable channel data. Loading is
                    // already hidden at this point, but nothing is saved, broadcast or toasted.
                    if (response == null) return;
                    if (response.getId() == 0) return;
                    App.saveChannelInfo(response);
                    // Subscribers to this key reload user info; the empty string payload carries
                    // no data.
                    RxBus.get().post("RXBUS_UPDATE_USER_INFO", "");
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                try {
                    layout_status.hideLoading();
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private ALiYunOSSParamBean.DataBean ossParamBean;

    /**
     * Receives the parameters requested in initData and keeps them in the ossParamBean field. The
     * lambda parameter shadows the field, which is why this is needed.
     */
    OnResultCallBack<ALiYunOSSParamBean.DataBean> getTokenResult = ossParamBean -> {
        this.ossParamBean = ossParamBean;
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
