/*
 * Lets a user reset the account password from a phone number or email, a verification code and a
 * password typed twice. initView fills the account field from the stored user. initLinstener
 * subscribes to the login-success bus event and wires text watchers that keep the submit, clear
 * and send-code buttons in step with the fields. A code is sent by an email request or, for
 * phones, through a VerfyCodeClickListener, and either way a 60-second countdown runs on the send
 * button. Submitting validates the fields and posts them; a successful reply is saved as the
 * login, broadcast, and closes the screen, while onDestroy drops the bus subscription and cancels
 * the verifier.
 */
package com.zalrelin.tv.ui.user.activity;

import android.app.Activity;
import android.database.SQLException;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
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
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.Validator;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.security.DankerHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordActivity extends BaseActivity {
    private static final String TAG = "ResetPasswordActivity";
    @BindView(R.id.layout_reset_password)
    View layout_reset_password;
    @BindView(R.id.et_reset_phone_number)
    EditText et_reset_phone_number;
    @BindView(R.id.et_reset_password)
    EditText et_reset_password;
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;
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
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;

    /**
     * Trimmed field values captured by beginResetPassword and getResetCode at the moment of the
     * action; they are not kept in sync with the fields afterwards.
     */
    private String resetLoginCode;
    private String resetLoginPhone;
    private String resetLoginPassword;
    private String confirmPassword;
    /**
     * Subscription to the RXBUS_LOGIN_SUCCESS event; the same processor must be handed back to
     * unregister in onDestroy.
     */
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;
    /**
     * Caller tag taken from the "from" intent extra. It stays empty when the extra is absent and
     * is forwarded on the RXBUS_LOGIN_SUCCESS_CHANGEVIEWPAGER event after a reset.
     */
    private String from = "";
    /**
     * Countdown length in milliseconds, 60 000, ticked once a second by startForgetCodeTimer.
     */
    private final int MESSAGE_CODE_TIME = 60 * 1000;
    CountDownTimer resetCodeTimer;
    VerfyCodeClickListener verfyCodeClickListener;
    /**
     * True while the resend countdown runs; updateResetPasswordSubmit then leaves the send-code
     * button alone, so typing cannot re-enable it mid-countdown.
     */
    private boolean timeIsRun = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initView() throws SQLException {
        // The hasExtra guard keeps from at "" rather than whatever getStringExtra returns for a
        // missing key.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        et_reset_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_confirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        updateUserInfoView();
        btn_get_reset_code.setText(R.string.send_verify_code);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        et_reset_phone_code.requestFocus();
        et_confirm_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME Go action and a hardware Enter key; only the key-down half
                // of Enter triggers, so one press submits once.
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    beginResetPassword();
                    return true;
                }
                // Any other event is left unconsumed, so the IME keeps its default handling.
                return false;
            }
        });
    }

    private void updateUserInfoView() {
        try {
            // Any exception while reading the stored user is caught below, leaving the phone label
            // and field as laid out.
            LoginBean.DataBean.UserBean userBean = App.getUser().getUser();
            if (userBean == null) {
                return;
            }
            String phone_number = userBean.getMobile();
            if (Validator.isPhoneNumber(phone_number)) {
                // Masks the middle of the number: for "12345678901" it keeps the first three
                // characters and everything from index 8, giving "123***901". Only values passing
                // Validator.isPhoneNumber are masked, and other values are shown in full.
                String masked = phone_number.substring(0, 3) + "***" + phone_number.substring(8);
                tv_phone_number.setText(Util.getStringForXml(R.string.bind_phone_number, masked));
            } else {
                tv_phone_number.setText(Util.getStringForXml(R.string.bind_phone_number, phone_number));
            }
            // The unmasked value goes into the editable field, so the unmasked value is what a
            // reset request sends.
            et_reset_phone_number.setText(phone_number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initLinstener() {
        // The activity closes whenever a login success is posted on the bus, including the one
        // LoginSuccess posts itself.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        // Buffers events that arrive faster than the main thread consumes them, and runs
        // closeActivity on the main thread.
        loginByPhoneListener.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBean -> closeActivity());
        // One watcher is shared by all four inputs, so every edit recomputes the whole button
        // state.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateResetPasswordSubmit();
            }
        };
        et_reset_phone_number.addTextChangedListener(textWatcher);
        et_reset_phone_code.addTextChangedListener(textWatcher);
        et_reset_password.addTextChangedListener(textWatcher);
        et_confirm_password.addTextChangedListener(textWatcher);
        // Sets the initial button state for whatever the fields already hold, since no edit has
        // fired yet.
        updateResetPasswordSubmit();
    }

    private void updateResetPasswordSubmit() {
        try {
            String phone = et_reset_phone_number.getText().toString().trim();
            String code = et_reset_phone_code.getText().toString().trim();
            String password = et_reset_password.getText().toString().trim();
            String confirm = et_confirm_password.getText().toString().trim();
            // Submit is enabled only when all four trimmed fields are non-empty; input made only
            // of whitespace counts as empty.
            boolean enable = !TextUtils.isEmpty(phone) &&
                    !TextUtils.isEmpty(code) &&
                    !TextUtils.isEmpty(password) &&
                    !TextUtils.isEmpty(confirm);
            changeSubmitEnable(btn_reset_password, enable);
            btn_clear_reset_phone.setVisibility(!TextUtils.isEmpty(phone) ? View.VISIBLE : View.GONE);
            btn_clear_reset_code.setVisibility(!TextUtils.isEmpty(code) ? View.VISIBLE : View.GONE);
            // During the countdown the timer owns the send button's enabled state.
            if (!timeIsRun) {
                btn_get_reset_code.setEnabled(!TextUtils.isEmpty(phone));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A disabled button is also drawn at half opacity; a null view is ignored.
     */
    private void changeSubmitEnable(View view, boolean enable) {
        if (null == view) {
            return;
        }
        view.setEnabled(enable);
        view.setAlpha(enable ? 1f : 0.5f);
    }

    /**
     * Reached through the binding's debounced click listeners for these five views.
     */
    @OnClick({R.id.btn_reset_password, R.id.btn_get_reset_code,
            R.id.btn_clear_reset_code,
            R.id.btn_clear_reset_phone, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_reset_code:
                getResetCode();
                break;
            case R.id.btn_reset_password:
                beginResetPassword();
                break;
            case R.id.btn_clear_reset_code:
                et_reset_phone_code.setText("");
                break;
            case R.id.btn_clear_reset_phone:
                et_reset_phone_number.setText("");
                break;
            case R.id.back:
                closeActivity();
                break;
            default:
                break;
        }
    }

    private void beginResetPassword() {
        resetLoginCode = et_reset_phone_code.getText().toString().trim();
        resetLoginPhone = et_reset_phone_number.getText().toString().trim();
        resetLoginPassword = et_reset_password.getText().toString().trim();
        confirmPassword = et_confirm_password.getText().toString().trim();
        // An empty account field returns with no message, unlike getResetCode, which reports it.
        if (TextUtils.isEmpty(resetLoginPhone)) {
            return;
        }
        // Checks run in order and only the first failure is reported. The request is sent only
        // when the account is valid, the code and both passwords are non-empty, and the two
        // passwords match after trimming.
        if (!Validator.isUserName(resetLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_name_type_error, 0);
        } else if (TextUtils.isEmpty(resetLoginCode)) {
            ViewUtil.toastMessage(this, R.string.phone_code_not_null, 0);
        } else if (TextUtils.isEmpty(resetLoginPassword)) {
            ViewUtil.toastMessage(this, R.string.password_not_null, 0);
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ViewUtil.toastMessage(this, R.string.password_not_null, 0);
        } else if (!confirmPassword.equals(resetLoginPassword)) {
            ViewUtil.toastMessage(this, R.string.confirm_password_fail, 0);
        } else {
            resetLogin(resetLoginPhone, resetLoginCode, resetLoginPassword);
        }
    }

    // 重置密码
    public void resetLogin(String resetUserName, String code, String password) {
        Map<String, Object> param = new HashMap<>();
        param.put("login", resetUserName);
        param.put("password", password);
        param.put("code", code);
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appUserInfo/forgetPwd/v1.0"), null, param, false,
                new BaseModelResponse<LoginBean.DataBean>() {
                    @Override
                    public void onSuccessT(int what, LoginBean.DataBean result, BaseRequest request) {
                        // Saving and closing happen before the toast is shown.
                        LoginSuccess(result);
                        ViewUtil.toastMessage(UpdatePasswordActivity.this, getBaseBean().getMsg(), 0);
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        ViewUtil.toastMessage(UpdatePasswordActivity.this, getBaseBean().getMsg(), 0);
                    }
                });
    }

    /**
     * A null result skips saving and both broadcasts, but the screen still sets RESULT_OK and
     * closes.
     */
    private void LoginSuccess(LoginBean.DataBean result) {
        try {
            if (result != null) {
                App.saveloginInfo(result);
                // Two events go out: the saved login data, then the caller tag from the intent.
                RxBus.get().post("RXBUS_LOGIN_SUCCESS", result);
                RxBus.get().post("RXBUS_LOGIN_SUCCESS_CHANGEVIEWPAGER", from);
            }
            setResult(Activity.RESULT_OK);
            closeActivity();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取验证码
    private void getResetCode() {
        // Stores the account for the code request; beginResetPassword reads the field again on
        // submit.
        resetLoginPhone = et_reset_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(resetLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_name_not_null_error, 0);
            return;
        }
        if (!Validator.isUserName(resetLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_name_type_error, 0);
            return;
        }
        // An account containing "@" is treated as an email: the code request is sent and the
        // countdown starts at once, without waiting for the reply.
        if (resetLoginPhone.contains("@")) {//邮箱
            getEmailVerifyCode(resetLoginPhone);
            startForgetCodeTimer();
        } else {
            // For phones the countdown starts only after the verifier's JSON reply has status
            // "success". An empty reply is logged and ignored, and any other status shows its
            // message.
            ResultCallBack resultCallBack = result -> {
                Log.e(TAG, "getResult:" + result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    VerifyCodeBean verifyCodeBean = (VerifyCodeBean) JsonUtils.onFromJson(result, VerifyCodeBean.class);
                    if ("success".equals(verifyCodeBean.getStatus())) {
                        ViewUtil.toastMessage(this, verifyCodeBean.getMsg(), R.drawable.img_wihte_right);
                        startForgetCodeTimer();
                    } else {
                        ViewUtil.toastMessage(this, verifyCodeBean.getMsg(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
            // Builds the verifier for the "forget" action and the "mobile" type; it is kept in a
            // field so onDestroy can cancel it.
            verfyCodeClickListener = new VerfyCodeClickListener.Builder(this)
                    .setUser(resetLoginPhone)
                    .setAction("forget")
                    .setType("mobile")
                    .setResultCallBack(resultCallBack)
                    .create();
            verfyCodeClickListener.startVerify();
        }
    }

    private void getEmailVerifyCode(String resetLoginPhone) {
        Map<String, Object> param = new HashMap<>();
        // The email address is sent under the "mobile" key.
        param.put("mobile", resetLoginPhone);
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/msg/sendEmailForCheck"), null, param, false,
                new BaseModelResponse<String>() {
                    @Override
                    public void onSuccessT(int what, String result, BaseRequest request) {
                        // A fixed success toast; the reply body is not used.
                        ViewUtil.toastMessage(UpdatePasswordActivity.this, "已发送验证码", R.drawable.img_wihte_right);
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        ViewUtil.toastMessage(UpdatePasswordActivity.this, getBaseBean().getMsg(), 0);
                    }
                });
    }


    private void startForgetCodeTimer() {
        // Cancels any running countdown so that only one timer drives the button.
        if (resetCodeTimer != null) {
            resetCodeTimer.cancel();
        }
        timeIsRun = false;
        // Ticks every 1000 ms over 60 000 ms; a tick with 59 500 ms left shows 59 seconds, because
        // integer division drops the fraction.
        resetCodeTimer = new CountDownTimer(MESSAGE_CODE_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                runOnUiThread(() -> {
                    // The null checks skip the update when the button field is null by the time a
                    // tick runs.
                    if (btn_get_reset_code != null) {
                        btn_get_reset_code.setEnabled(false);
                        btn_get_reset_code.setText("重新发送(" + millisUntilFinished / 1000 + "S)");
                    }
                });

            }

            @Override
            public void onFinish() {
                // Once the countdown finishes, the text watcher may again control the button's
                // enabled state.
                timeIsRun = false;
                runOnUiThread(() -> {
                    if (null != btn_get_reset_code) {
                        btn_get_reset_code.setEnabled(true);
                        btn_get_reset_code.setText(R.string.send_verify_code);
                    }
                });
            }
        };
        resetCodeTimer.start();
        // Set after start, so updateResetPasswordSubmit stops touching the send button for the
        // length of the countdown.
        timeIsRun = true;
    }


    @Override
    protected void initData() {
    }


    @Override
    public boolean needSwipe() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same processor obtained in initLinstener.
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        try {
            // The verifier exists only after a phone code was requested; any exception while
            // cancelling it is caught and printed.
            if (verfyCodeClickListener != null && verfyCodeClickListener.gt3GeetestUtils != null) {
                verfyCodeClickListener.gt3GeetestUtils.cancelUtils();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
