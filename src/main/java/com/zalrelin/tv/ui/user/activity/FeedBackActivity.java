/*
 * Collects feedback text and sends it, together with the stored user id, channel id and token,
 * through FanKuiPresenter. initLinstener wires back and submit to onClick. The FanKuiInfo
 * callbacks either close the page after a thank-you toast, or re-enable submit and show the error
 * message.
 */
package com.zalrelin.tv.ui.user.activity;

import android.database.SQLException;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.FanKuiBean;
import com.zalrelin.tv.model.info.FanKuiInfo;
import com.zalrelin.tv.presenter.fankui.FanKuiPresenter;
import com.zalrelin.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：把输入的内容连同用户信息发到 /appHelp/addSug/v1.0，成功后关闭页面。
 */
public class FeedBackActivity extends BaseActivity implements FanKuiInfo, View.OnClickListener {
    private EditText et_feedback;
    private View btn_submit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() throws SQLException {
        et_feedback = findViewById(R.id.et_feedback);
        btn_submit = findViewById(R.id.btn_submit);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {
        findViewById(R.id.back).setOnClickListener(this);
        // The listeners are attached here and not in initView, so btn_submit must already be
        // assigned by initView.
        btn_submit.setOnClickListener(this);
    }

    @Override
    public boolean needSwipe() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.btn_submit:
                // The text is trimmed first, so input of only spaces counts as empty and gets the
                // prompt without sending a request.
                String content = et_feedback.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toast(App.getContext(), "请输入反馈内容");
                    return;
                }
                // Blocks a second submit until this one answers.
                btn_submit.setEnabled(false);
                Map<String, String> map = new HashMap<>();
                map.put("content", content);
                // These values are read from App at the moment of the tap, not when the page
                // opened.
                map.put("userId", App.getUserId());
                map.put("channelId", App.getChannelId());
                map.put("tk", App.getToken());
                // A new presenter is created for each submit. Submit stays disabled on success
                // because the page then closes, and only onError turns it back on.
                new FanKuiPresenter(this).emailrestPost(map);
                break;
        }
    }

    @Override
    public void onSuccess(FanKuiBean beans) {
        ToastUtil.toast(App.getContext(), "提交成功，感谢您的反馈");
        closeActivity();
    }

    @Override
    public void onError(String msg) {
        // Turning the button back on is what allows a retry, and the toast shows whatever message
        // the presenter passed.
        btn_submit.setEnabled(true);
        ToastUtil.toast(App.getContext(), msg);
    }
}
