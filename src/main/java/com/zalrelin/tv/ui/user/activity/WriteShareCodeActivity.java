/*
 * Lets a logged-in user enter someone else's share code and submit it. The save button is enabled
 * only while the input is non-empty. Saving trims the code, rejects the user's own code locally,
 * then posts it with the token, user id and channel id. On success the server message is shown and
 * the screen closes; on failure the message is shown and the screen stays open.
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
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;
import java.util.Map;

public class WriteShareCodeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_share_code)
    EditText et_share_code;

    @BindView(R.id.btn_save)
    View btn_save;

    @BindView(R.id.layout_update_name)
    View layout_update_name;

    @BindView(R.id.layout_status)
    StatusPageLayout layout_status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_share_code;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() throws SQLException {
        tranGroupAndChild(findViewById(R.id.main));
        updateDateView();
    }

    @Override
    protected void initLinstener() {
        // The button starts disabled and is re-evaluated after every edit; the text is not trimmed
        // here, so input of only spaces enables the button even though submitUpdate would then
        // send an empty code.
        btn_save.setEnabled(false);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // For example, deleting the last character leaves "", which disables the button
                // again.
                btn_save.setEnabled(!TextUtils.isEmpty(editable));
            }
        };
        et_share_code.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.back, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.btn_save:
                submitUpdate();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void submitUpdate() {
        // When not logged in, nothing is sent and no message is shown.
        if (!App.isLogin()) {
            return;
        }
        Map<String, Object> requestMap = new HashMap<>();
        // Trimmed before both the comparison and the request, so " ABC " matches a stored own code
        // "ABC".
        String shareCode = et_share_code.getText().toString().trim();
        // The user's own code is rejected before any network call is made.
        if(shareCode.equals(App.getShareCode())){
            ToastUtil.toast(App.getContext(), "不能填写自己的邀请码");
            return;
        }
        requestMap.put("shareCode", shareCode);
        requestMap.put("tk", App.getToken());
        requestMap.put("userId", App.getUserId());
        requestMap.put("channelId", App.getChannelId());
        // Unlike UpdatePersonInfoActivity, this passes layout_status into the request instead of
        // toggling loading by hand.
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appUserInfo/saveShareCode"), layout_status, requestMap, false, new BaseModelResponse<String>() {

            @Override
            public void onSuccessT(int what, String bean, BaseRequest baseRequest) {
                try {
                    ToastUtil.toast(App.getContext(), "" + getBaseBean().getMsg());
                    // The screen closes only after a success callback runs without throwing.
                    closeActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                // On failure the activity stays open so the user can correct the code and try
                // again.
                ToastUtil.toast(App.getContext(), "" + getBaseBean().getMsg());
            }
        });
    }

    private void updateDateView() {

    }

}
