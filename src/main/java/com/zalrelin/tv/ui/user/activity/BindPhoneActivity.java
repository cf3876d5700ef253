/*
 * Binds a phone number to the signed-in user: the user types a number, requests a verification
 * code, types the code and submits. One TextWatcher on both fields keeps the submit button, the
 * two clear buttons and the send-code button in step with the input. A 60-second CountDownTimer
 * and the timeIsRun flag keep the send-code button disabled after a code is sent. Submitting posts
 * the number, the code, the user id, the token and the channel id; on success the cached user gets
 * the new mobile, the result is set to OK and the screen closes. A login-success RxBus event also
 * closes the screen; onDestroy unregisters it and cancels the verification helper.
 */
package com.zalrelin.tv.ui.user.activity;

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

public class BindPhoneActivity extends BaseActivity {
    private static final String TAG = "BindPhoneActivity";
    /**
     * 手机账户
     */
    @BindView(R.id.et_bind_phone_number)
    EditText et_bind_phone_number;
    @BindView(R.id.btn_clear_reset_phone)
    View btn_clear_reset_phone;
    @BindView(R.id.btn_clear_reset_code)
    View btn_clear_reset_code;
    @BindView(R.id.et_reset_phone_code)
    EditText et_reset_phone_code;
    /**
     * 点击获取验证码按钮
     */
    @BindView(R.id.btn_get_reset_code)
    TextView btn_get_reset_code;
    /**
     * 重置密码按钮
     */
    @BindView(R.id.btn_reset_password)
    Button btn_reset_password;
    /**
     * Registered in initLinstener and unregistered in onDestroy. While it is registered, any
     * RXBUS_LOGIN_SUCCESS event closes this screen.
     */
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;
    /**
     * Holds the launching intent's "from" extra, or stays empty when the intent has none.
     */
    private String from = "";

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() throws SQLException {
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        btn_get_reset_code.setText(R.string.send_verify_code);
        // Resizing the window for the soft keyboard keeps the code field and submit button visible
        // while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 改变默认选项
        et_bind_phone_number.requestFocus();
        et_reset_phone_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME's Go action or a hardware Enter key-down submits, so Enter acts
                // like the bind button. The ACTION_DOWN check keeps the matching key-up from
                // submitting a second time.
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    beginBindPhoneNumber();
                    return true;
                }
                // Any other event is left unconsumed, so the IME keeps its default handling.
                return false;
            }
        });
    }

    @Override
    protected void initLinstener() {
        // 登录成功后关闭此界面
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        // observeOn moves delivery to the main thread, which closeActivity needs because it
        // changes UI state. onBackpressureBuffer queues events that arrive faster than they are
        // handled.
        loginByPhoneListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(dataBean -> closeActivity());
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both fields, because a change to either one must re-check
                // both values together.
                updateResetPasswordSubmit();
            }
        };
        et_bind_phone_number.addTextChangedListener(watcher);
        et_reset_phone_code.addTextChangedListener(watcher);
        // Called once directly so the buttons start in the empty-field state before any typing.
        updateResetPasswordSubmit();
    }

    /**
     * 重置密码的提交按钮更改状态。
     */
    private void updateResetPasswordSubmit() {
        try {
            String resetLoginName = et_bind_phone_number.getText().toString().trim();
            String resetLoginCode = et_reset_phone_code.getText().toString().trim();
            // Submit is enabled only when both trimmed fields are non-empty, so input made only of
            // whitespace counts as empty.
            changeSubmitEnable(btn_reset_password, !TextUtils.isEmpty(resetLoginName) && !TextUtils.isEmpty(resetLoginCode));
            btn_clear_reset_phone.setVisibility(TextUtils.isEmpty(resetLoginName) ? View.GONE : View.VISIBLE);
            btn_clear_reset_code.setVisibility(TextUtils.isEmpty(resetLoginCode) ? View.GONE : View.VISIBLE);
            // While the countdown runs, typing must not re-enable the send-code button. At other
            // times the button follows whether a number has been entered.
            if (!timeIsRun) {
                btn_get_reset_code.setEnabled(!TextUtils.isEmpty(resetLoginName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param submit  更改状态的view。
     * @param enabled 真或假。
     */
    private void changeSubmitEnable(View submit, boolean enabled) {
        if (submit == null) return;
        submit.setEnabled(enabled);
        // A disabled view is also drawn at half opacity, so its state shows before the user taps
        // it.
        submit.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.back, R.id.btn_clear_reset_phone, R.id.btn_clear_reset_code, R.id.btn_get_reset_code, R.id.btn_reset_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.btn_clear_reset_phone:
                et_bind_phone_number.setText("");
                break;
            case R.id.btn_clear_reset_code:
                et_reset_phone_code.setText("");
                break;
            case R.id.btn_get_reset_code:
                getResetCode();
                break;
            case R.id.btn_reset_password:
                beginBindPhoneNumber();
                break;
        }
    }

    /**
     * Written by beginBindPhoneNumber and getResetCode, each of which reloads them from the fields
     * before use.
     */
    private String resetLoginPhone, resetLoginCode;

    /**
     * 创建一个监听分析对象,用来调用verfy显示验证框分析验证结果回调
     */
    VerfyCodeClickListener verfyCodeClickListener;

    /**
     * 开始绑定手机。
     */
    private void beginBindPhoneNumber() {
        resetLoginCode = et_reset_phone_code.getText().toString().trim();
        resetLoginPhone = et_bind_phone_number.getText().toString().trim();
        // The checks run in order: an empty number does nothing at all, an invalid number shows a
        // format error, and then an empty code shows its own error. The request is sent only when
        // all three checks pass.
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

    public void bindPhoneNumber(final String login, String verifycode) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", verifycode);
        params.put("userId", App.getUserId());
        params.put("tk", App.getToken());
        params.put("channelId", App.getChannelId());
        params.put("mobile", login);
        // The response body is not read; the base response handler decides success or failure, and
        // its message is toasted in both cases.
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appUserInfo/bindingMobile/v1.0"), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String response, BaseRequest request) {

                // LoginSuccess runs before the toast, so the toast is shown with this activity's
                // context while it is closing.
                LoginSuccess(login);
                ViewUtil.toastMessage(BindPhoneActivity.this, getBaseBean().getMsg(), 0);
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                ViewUtil.toastMessage(BindPhoneActivity.this, getBaseBean().getMsg(), 0);
            }
        });
    }

    /**
     * 修改成功后吧完成此界面并在登录回来的用户信息上加上手机号
     */
    private void LoginSuccess(String username) {
        try {
            if (!TextUtils.isEmpty(username)) {
                LoginBean.DataBean user = App.getUser();
                // Only the mobile field of the cached user changes before it is saved back, so
                // AccountSettingActivity shows the number on its next resume.
                user.getUser().setMobile(username);
                App.saveloginInfo(user);
            }
            // -1 is Activity.RESULT_OK, so a caller that started this screen for a result learns
            // that binding succeeded. An exception earlier in the block skips both setting the
            // result and closing.
            setResult(-1);
            closeActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getResetCode() {
        resetLoginPhone = et_bind_phone_number.getText().toString().trim();
        // An empty field or a value rejected by isUserName is toasted, and the method returns
        // before any request is sent.
        if (TextUtils.isEmpty(resetLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_name_not_null_error, 0);
            return;
        }
        if (!Validator.isUserName(resetLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_name_type_error, 0);
            return;
        }
        // A value containing '@' goes to the email endpoint, and the countdown starts at once
        // without waiting for the reply. Any other value goes through VerfyCodeClickListener, and
        // the countdown starts only when the returned JSON has the status "success".
        if (resetLoginPhone.contains("@")) {
            getEmailVerifyCode(resetLoginPhone);
            startForgetCodeTimer();
        } else {
            // The callback receives raw JSON. An empty result is ignored, and a parse failure is
            // printed without starting the timer.
            ResultCallBack back = result -> {
                Log.e(TAG, "getResult:" + result);
                if (TextUtils.isEmpty(result)) return;
                try {
                    VerifyCodeBean verify = (VerifyCodeBean) JsonUtils.onFromJson(result, VerifyCodeBean.class);
                    if ("success".equals(verify.getStatus())) {
                        ViewUtil.toastMessage(this, verify.getMsg(), R.drawable.img_wihte_right);
                        startForgetCodeTimer();
                    } else {
                        ViewUtil.toastMessage(this, verify.getMsg(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
            // Kept in a field so onDestroy can cancel its gt3GeetestUtils if the screen closes in
            // the middle of verification.
            verfyCodeClickListener = new VerfyCodeClickListener.Builder(this).setUser(resetLoginPhone).setAction("binding").setType("mobile").setResultCallBack(back).create();
            verfyCodeClickListener.startVerify();
        }
    }

    private void getEmailVerifyCode(String email) {
        Map<String, Object> params = new HashMap<>();
        // The address is sent under the "mobile" key.
        params.put("mobile", email);
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/msg/sendEmailForCheck"), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String response, BaseRequest request) {

                ViewUtil.toastMessage(BindPhoneActivity.this, "已发送验证码", R.drawable.img_wihte_right);
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                ViewUtil.toastMessage(BindPhoneActivity.this, getBaseBean().getMsg(), 0);
            }
        });
    }

    /**
     * 发送了短信60秒之后才能重新获取。
     */
    CountDownTimer resetCodeTimer;
    /**
     * Countdown length in milliseconds; the timer ticks every 1000 ms.
     */
    private final int MESSAGE_CODE_TIME = 60 * 1000;
    private boolean timeIsRun = false;

    /**
     * A running countdown is cancelled first, so a repeated send restarts the full 60 seconds
     * instead of running two timers that overwrite each other's label.
     */
    private void startForgetCodeTimer() {
        if (resetCodeTimer != null) {
            resetCodeTimer.cancel();
        }
        timeIsRun = false;
        resetCodeTimer = new CountDownTimer(MESSAGE_CODE_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check covers ticks that arrive after unbind has cleared the button
                // field.
                runOnUiThread(() -> {
                    if (btn_get_reset_code != null) {
                        btn_get_reset_code.setEnabled(false);
                        // Integer division rounds the seconds down; for example, 45,300 ms left
                        // shows 重新发送(45S).
                        btn_get_reset_code.setText("重新发送(" + millisUntilFinished / 1000 + "S)");
                    }
                });
            }

            @Override
            public void onFinish() {
                // Clearing the flag hands the button back to updateResetPasswordSubmit. Here it is
                // re-enabled whether or not a number is typed, until the next edit re-checks it.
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
        // Set after start so that the watcher leaves the send-code button alone for the whole
        // countdown.
        timeIsRun = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销登录成功监听
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        try {
            // The helper exists only after a code has been requested for a value without '@'.
            if (verfyCodeClickListener != null && verfyCodeClickListener.gt3GeetestUtils != null) {
                verfyCodeClickListener.gt3GeetestUtils.cancelUtils();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
