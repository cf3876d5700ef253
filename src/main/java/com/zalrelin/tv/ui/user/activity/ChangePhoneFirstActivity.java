/*
 * Collects a phone number (or an address containing "@") and a verification code, checks the code
 * with the server, and on success opens ChangePhoneSecondActivity with that number. initView makes
 * the keyboard's go or Enter action run the same check as the submit button. initLinstener keeps
 * every button state in step with the two fields, and onClick dispatches the five bound views.
 * Requesting a code starts a 60-second countdown whose flag, timeIsRun, stops the field watcher
 * from re-enabling the send button mid-countdown. A login-success bus event closes the screen, and
 * onDestroy unregisters that subscription.
 */
package com.zalrelin.tv.ui.user.activity;

import android.content.Intent;
import android.database.SQLException;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.network.utils.JsonUtils;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.callback.ResultCallBack;
import com.zalrelin.tv.listener.VerfyCodeClickListener;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.VerifyCodeBean;
import com.zalrelin.tv.util.Validator;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.security.DankerHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneFirstActivity extends BaseActivity {

    private static final String TAG = "ChangePhoneFirst";
    @BindView(R.id.et_reset_phone_number)
    EditText et_reset_phone_number;
    @BindView(R.id.btn_clear_reset_phone)
    View btn_clear_reset_phone;
    @BindView(R.id.btn_clear_reset_code)
    View btn_clear_reset_code;
    @BindView(R.id.et_reset_phone_code)
    EditText et_reset_phone_code;
    @BindView(R.id.btn_get_reset_code)
    TextView btn_get_reset_code;
    @BindView(R.id.btn_reset_password)
    Button btn_reset_password;
    /**
     * Stays empty unless the launching intent carries a "from" extra.
     */
    private String from = "";


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() throws SQLException {
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        // Sets the initial send-button label; the countdown overwrites it while it runs and
        // restores it in onFinish.
        btn_get_reset_code.setText(R.string.send_verify_code);
        /** 设置软键盘弹出模式为adjust**/
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        /** 获取焦点**/
        et_reset_phone_number.requestFocus();
        et_reset_phone_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView aView, int aId, KeyEvent aEvent) {
                // aEvent is null for plain IME actions, hence the null check; requiring
                // ACTION_DOWN makes a hardware Enter submit once rather than again on key-up.
                if (aId == EditorInfo.IME_ACTION_GO || ((null != aEvent) && (KeyEvent.KEYCODE_ENTER == aEvent.getKeyCode())
                        && (aEvent.getAction() == KeyEvent.ACTION_DOWN))) {
                    beginCheckVerfy();
                    return true;
                }
                // Any other event is left unconsumed, so the IME keeps its default handling.
                return false;
            }
        });
    }

    /**
     * Kept in a field so onDestroy can unregister this exact subscription from the login-success
     * topic.
     */
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;

    @Override
    protected void initLinstener() {
        /**
         * 监听登录成功消息
         */
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        // Events are buffered rather than dropped if they arrive faster than they are handled, and
        // they are observed on the main thread because closeActivity touches the UI.
        loginByPhoneListener.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBean -> closeActivity());

        // One watcher serves both fields, because an edit to either can change the submit, clear
        // and send buttons.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateResetPasswordSubmit();
            }
        };
        et_reset_phone_number.addTextChangedListener(watcher);
        et_reset_phone_code.addTextChangedListener(watcher);
        // Runs once up front so that the starting, usually empty, fields show submit dimmed and
        // disabled, both clear buttons hidden and, with no countdown running, the send button
        // disabled.
        updateResetPasswordSubmit();
    }

    /**
     * 更新提交按钮状态
     */
    private void updateResetPasswordSubmit() {
        try {
            String phone = et_reset_phone_number.getText().toString().trim();
            String code = et_reset_phone_code.getText().toString().trim();
            // Submit needs both trimmed fields to be non-empty; for example, a phone field of "  "
            // trims to "" and keeps submit off.
            changeSubmitEnable(btn_reset_password, !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
            btn_clear_reset_phone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
            btn_clear_reset_code.setVisibility(TextUtils.isEmpty(code) ? View.GONE : View.VISIBLE);
            // While a countdown runs, the send button is left as the timer set it; otherwise it is
            // enabled exactly when the trimmed phone field is non-empty.
            if (!timeIsRun) {
                btn_get_reset_code.setEnabled(!TextUtils.isEmpty(phone));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更改按钮状态
     */
    private void changeSubmitEnable(View tv_submit, boolean bool) {
        // A null view is ignored, so no state change is attempted.
        if (tv_submit == null) {
            return;
        }
        tv_submit.setEnabled(bool);
        // Disabled buttons are drawn at half opacity as the visual cue.
        tv_submit.setAlpha(bool ? 1.0f : 0.5f);
    }


    /**
     * Clearing a field with setText also fires the shared text watcher, so the button states
     * update without an explicit call.
     */
    @OnClick({R.id.back, R.id.btn_clear_reset_code, R.id.btn_clear_reset_phone, R.id.btn_get_reset_code, R.id.btn_reset_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_reset_code:
                et_reset_phone_code.setText("");
                break;
            case R.id.btn_clear_reset_phone:
                et_reset_phone_number.setText("");
                break;
            case R.id.back:
                closeActivity();
                break;
            case R.id.btn_get_reset_code:
                getResetCode();
                break;
            case R.id.btn_reset_password:
                beginCheckVerfy();
                break;
            default:
                break;
        }
    }


    /**
     * Shared by getResetCode and beginCheckVerfy; each overwrites these from the fields before
     * use.
     */
    private String resetLoginPhone, resetLoginCode;

    private void beginCheckVerfy() {
        resetLoginCode = et_reset_phone_code.getText().toString().trim();
        resetLoginPhone = et_reset_phone_number.getText().toString().trim();
        // An empty phone field does nothing at all, with no toast. A number the validator rejects,
        // or an empty code, shows a toast and stops, and only a valid pair reaches the server.
        if (!TextUtils.isEmpty(resetLoginPhone)) {
            if (!Validator.isPhoneNumber(resetLoginPhone)) {
                ViewUtil.toastMessage(this, R.string.login_phone_number_type_error, 0);
            } else {
                if (TextUtils.isEmpty(resetLoginCode)) {
                    ViewUtil.toastMessage(this, R.string.phone_code_not_null, 0);
                } else {
                    bindPhoneNumber(resetLoginPhone, resetLoginCode);
                }
            }
        }
    }

    /**
     * 校验当前手机号的验证码
     */
    public void bindPhoneNumber(String loginPhone, String resetLoginCode) {
        // Besides the entered code and number, the check sends the signed-in user's id, token and
        // channel taken from App.
        Map<String, Object> params = new HashMap<>();
        params.put("code", resetLoginCode);
        params.put("mobile", loginPhone);
        params.put("userId", App.getUserId());
        params.put("tk", App.getToken());
        params.put("channelId", App.getChannelId());
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appUserInfo/vaildateCode/v1.0"), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String result, BaseRequest baseRequest) {
                // Only a successful server check moves on to the second step; this activity is not
                // finished here, so it stays in the back stack.
                LoginSuccess(loginPhone);
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                ViewUtil.toastMessage(ChangePhoneFirstActivity.this, getBaseBean().getMsg(), 0);
            }
        });
    }

    /**
     * 校验成功后进入更换手机号第二步
     */
    private void LoginSuccess(String loginPhone) {
        // Any exception while launching is printed and swallowed, leaving the user on this screen.
        try {
            {
                Intent intent = new Intent(ChangePhoneFirstActivity.this, ChangePhoneSecondActivity.class);
                intent.putExtra("mobile", loginPhone);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取手机验证码
     */
    private void getResetCode() {
        resetLoginPhone = et_reset_phone_number.getText().toString().trim();

        // Empty input and a number the validator rejects each end with a toast and send no
        // request.
        if (TextUtils.isEmpty(resetLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_name_not_null_error, 0);
        } else {
            if (!Validator.isPhoneNumber(resetLoginPhone)) {
                ViewUtil.toastMessage(this, R.string.login_phone_number_type_error, 0);
            } else {
                // Input containing "@" takes the email path, and the countdown starts at once
                // without waiting for the send result.
                if (resetLoginPhone.contains("@")) {
                    getEmailVerifyCode(resetLoginPhone);
                    startForgetCodeTimer();
                    return;
                }
                // The countdown starts only when the returned JSON has status "success". An empty
                // reply is ignored and a parse error is printed, and in both cases no countdown
                // starts.
                ResultCallBack resultCallBack = new ResultCallBack() {
                    @Override
                    public void getResult(String json) {
                        Log.e(TAG, "getResult:" + json);
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                        try {
                            VerifyCodeBean verifyCodeBean = JsonUtils.onFromJson(json, VerifyCodeBean.class);
                            if ("success".equals(verifyCodeBean.getStatus())) {
                                ViewUtil.toastMessage(ChangePhoneFirstActivity.this, verifyCodeBean.getMsg(), R.drawable.img_wihte_right);
                                startForgetCodeTimer();
                            } else {
                                ViewUtil.toastMessage(ChangePhoneFirstActivity.this, verifyCodeBean.getMsg(), 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Stored in a field so onDestroy can cancel its helper; each phone request
                // replaces the previous listener.
                verfyCodeClickListener = new VerfyCodeClickListener.Builder(ChangePhoneFirstActivity.this)
                        .setUser(resetLoginPhone).setAction("vaildateCode").setType("mobile").setResultCallBack(resultCallBack).create();
                verfyCodeClickListener.startVerify();
            }
        }
    }

    // 获取邮箱验证码
    private void getEmailVerifyCode(String email) {
        Map<String, Object> params = new HashMap<>();
        // The address is sent under the "mobile" key.
        params.put("mobile", email);
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/msg/sendEmailForCheck"), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String result, BaseRequest baseRequest) {
                ViewUtil.toastMessage(ChangePhoneFirstActivity.this, "已发送验证码", R.drawable.img_wihte_right);
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                ViewUtil.toastMessage(ChangePhoneFirstActivity.this, getBaseBean().getMsg(), 0);
            }
        });
    }

    VerfyCodeClickListener verfyCodeClickListener;

    /**
     * Countdown length in milliseconds, 60 000, with a tick every 1 000.
     */
    private final int MESSAGE_CODE_TIME = 1000 * 60;
    CountDownTimer resetCodeTimer;
    /**
     * True from the start of a countdown until its onFinish; read by updateResetPasswordSubmit.
     */
    private boolean timeIsRun;

    private void startForgetCodeTimer() {
        // Cancelling an earlier timer prevents two countdowns from writing to the same button.
        if (resetCodeTimer != null) {
            resetCodeTimer.cancel();
        }
        timeIsRun = false;
        resetCodeTimer = new CountDownTimer(MESSAGE_CODE_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                runOnUiThread(() -> {
                    // The null check skips the update once the bound field has been cleared, as
                    // unbind does.
                    if (btn_get_reset_code != null) {
                        btn_get_reset_code.setEnabled(false);
                        // Shows whole seconds left, truncated: with 45 999 ms left, 45999 / 1000 =
                        // 45, so the label reads 重新发送(45S).
                        btn_get_reset_code.setText("重新发送(" + (millisUntilFinished / 1000) + "S)");
                    }
                });
            }

            @Override
            public void onFinish() {
                // Clearing the flag hands control of the send button back to the text watcher.
                timeIsRun = false;
                runOnUiThread(() -> {
                    if (btn_get_reset_code != null) {
                        btn_get_reset_code.setEnabled(true);
                        btn_get_reset_code.setText(R.string.send_verify_code);
                    }
                });
            }
        };
        resetCodeTimer.start();
        // Set only after start(), so the flag is true for the whole countdown.
        timeIsRun = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_first;
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, login-success events are no longer delivered to this screen.
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        try {
            // Both checks are needed: the listener exists only after a phone code was requested,
            // and its helper field may itself be null.
            if (verfyCodeClickListener != null && verfyCodeClickListener.gt3GeetestUtils != null) {
                verfyCodeClickListener.gt3GeetestUtils.cancelUtils();//界面关闭或不使用时取消实例
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
