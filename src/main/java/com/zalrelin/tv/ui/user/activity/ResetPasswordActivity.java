/*
 * Drives a password-reset screen where the user enters a phone number or email address, requests a
 * verification code, and submits a new password. Text watchers on the three inputs keep the submit
 * button, the clear buttons and the code button matched to what is typed, while the timeIsRun flag
 * lets a running countdown keep control of the code button. A code request goes either to an email
 * endpoint or, for phone numbers, through VerfyCodeClickListener. A successful reset saves the
 * returned login data, broadcasts it over RxBus and closes the screen. The bus subscription made
 * in initLinstener is released in onDestroy.
 */
package com.zalrelin.tv.ui.user.activity;

import android.database.SQLException;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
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

public class ResetPasswordActivity extends BaseActivity {

    private static final String TAG = "ResetPasswordActivity";
    @BindView(R.id.layout_reset_password)
    View layout_reset_password;
    @BindView(R.id.et_reset_phone_number)
    EditText et_reset_phone_number;
    @BindView(R.id.et_reset_password)
    EditText et_reset_password;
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
     * Trimmed copies of the inputs, taken only at submit or code-request time; typing does not
     * update them.
     */
    private String resetLoginPhone;
    private String resetLoginPassword;
    private String resetLoginCode;
    private String from = "";

    VerfyCodeClickListener verfyCodeClickListener;
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;
    CountDownTimer resetCodeTimer;
    /**
     * Countdown length in milliseconds; with one-second ticks the code button stays disabled for
     * 60 seconds after a code is sent.
     */
    private final int MESSAGE_CODE_TIME = 60 * 1000;

    /**
     * True while the countdown runs; updateResetPasswordSubmit checks it so typing in the phone
     * field cannot re-enable the code button mid-countdown.
     */
    private boolean timeIsRun = false;

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() throws SQLException {
        // Without the extra, from stays "" and that empty value is what gets broadcast on
        // RXBUS_LOGIN_SUCCESS_CHANGEVIEWPAGER.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        btn_get_reset_code.setText(R.string.send_verify_code);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        et_reset_phone_number.requestFocus();
        et_reset_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_reset_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on either the IME Go action or a hardware Enter key-down; the matching
                // key-up is ignored so one press submits once. This path bypasses the button's
                // enabled state, so the checks in beginResetPassword are the only guard.
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    beginResetPassword();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initLinstener() {
        // LoginSuccess posts to this same topic, so a successful reset here also reaches this
        // subscriber, as does a login completed on any other screen; either way this screen
        // closes.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        loginByPhoneListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(dataBean -> {
            closeActivity();
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateResetPasswordSubmit();
            }
        };
        et_reset_phone_number.addTextChangedListener(textWatcher);
        et_reset_phone_code.addTextChangedListener(textWatcher);
        et_reset_password.addTextChangedListener(textWatcher);
        // Runs once before any typing so the buttons start in the state that matches the current
        // field contents.
        updateResetPasswordSubmit();
    }

    /**
     * Recomputes button states from the trimmed fields on every edit; for example, a filled phone
     * with an empty code leaves submit disabled at half opacity but shows the phone clear button
     * and enables the code button.
     */
    private void updateResetPasswordSubmit() {
        try {
            String phone = et_reset_phone_number.getText().toString().trim();
            String verifyCode = et_reset_phone_code.getText().toString().trim();
            String password = et_reset_password.getText().toString().trim();
            changeSubmitEnable(btn_reset_password, !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode)
                    && !TextUtils.isEmpty(password));

            btn_clear_reset_phone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
            btn_clear_reset_code.setVisibility(TextUtils.isEmpty(verifyCode) ? View.GONE : View.VISIBLE);

            if (!timeIsRun) {
                btn_get_reset_code.setEnabled(!TextUtils.isEmpty(phone));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null view; a disabled view is also drawn at alpha 0.5 so its state is
     * visible.
     */
    private void changeSubmitEnable(View submitView, boolean canSubmit) {
        if (submitView == null) {
            return;
        }
        submitView.setEnabled(canSubmit);
        submitView.setAlpha(canSubmit ? 1F : 0.5F);
    }

    @OnClick({R.id.back, R.id.btn_clear_reset_phone, R.id.btn_clear_reset_code, R.id.btn_get_reset_code, R.id.btn_reset_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.btn_clear_reset_phone:
                et_reset_phone_number.setText("");
                break;
            case R.id.btn_clear_reset_code:
                et_reset_phone_code.setText("");
                break;
            case R.id.btn_get_reset_code:
                getResetCode();
                break;
            case R.id.btn_reset_password:
                beginResetPassword();
                break;
        }
    }

    /**
     * Reads and trims all three fields, then validates phone presence, phone format, code and
     * password in that order, stopping at the first failure. An empty phone returns without a
     * toast, since the submit button is already disabled in that case.
     */
    private void beginResetPassword() {
        resetLoginCode = et_reset_phone_code.getText().toString().trim();
        resetLoginPhone = et_reset_phone_number.getText().toString().trim();
        resetLoginPassword = et_reset_password.getText().toString().trim();
        if (TextUtils.isEmpty(resetLoginPhone)) {
            return;
        } else if (!Validator.isUserName(resetLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_name_type_error, 0);
            return;
        } else if (TextUtils.isEmpty(resetLoginCode)) {
            ViewUtil.toastMessage(this, R.string.phone_code_not_null, 0);
            return;
        } else if (TextUtils.isEmpty(resetLoginPassword)) {
            ViewUtil.toastMessage(this, R.string.password_not_null, 0);
            return;
        }

        // Reached only when all three values are non-empty and the phone passes
        // Validator.isUserName.
        resetLogin(resetLoginPhone, resetLoginCode, resetLoginPassword);
    }

    /**
     * 传参
     *
     * @param verifyCode
     * @param loginPassword
     */
    public void resetLogin(String resetLoginPhone, String verifyCode, String loginPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("login", resetLoginPhone);
        params.put("password", loginPassword);
        params.put("code", verifyCode);
        // The response is parsed as LoginBean.DataBean, so a successful reset also signs the user
        // in. Both callbacks take their toast text from getBaseBean(), which holds the server's
        // message.
        DankerHttp.request(RequestMethod.POST,
                Url.getFullUrl("/appUserInfo/forgetPwd/v1.0"),
                null,
                params,
                false,
                new BaseModelResponse<LoginBean.DataBean>() {

                    @Override
                    public void onSuccessT(int what, LoginBean.DataBean dataBean, BaseRequest request) {
                        LoginSuccess(dataBean);
                        ViewUtil.toastMessage(ResetPasswordActivity.this, getBaseBean().getMsg(), 0);
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        ViewUtil.toastMessage(ResetPasswordActivity.this, getBaseBean().getMsg(), 0);
                    }
                });
    }

    /**
     * Saves and broadcasts login data only when the server returned some, but sets RESULT_OK and
     * closes even when data is null. Exceptions are printed and swallowed, so a failure while
     * saving skips both the result and the close.
     */
    private void LoginSuccess(LoginBean.DataBean data) {
        try {
            if (data != null) {
                App.saveloginInfo(data);
                RxBus.get().post("RXBUS_LOGIN_SUCCESS", data);
                RxBus.get().post("RXBUS_LOGIN_SUCCESS_CHANGEVIEWPAGER", from);
            }
            setResult(RESULT_OK);
            closeActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates like beginResetPassword but also toasts on an empty entry. A value containing "@"
     * is treated as an email address; anything else is treated as a mobile number.
     */
    private void getResetCode() {
        resetLoginPhone = et_reset_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(resetLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_name_not_null_error, 0);
            return;
        }
        if (!Validator.isUserName(resetLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_name_type_error, 0);
            return;
        }
        if (resetLoginPhone.contains("@")) {
            getEmailVerifyCode(resetLoginPhone);
            // The countdown starts as soon as the email request is sent, without waiting for its
            // response.
            startForgetCodeTimer();
        } else {
            // For phone codes, the countdown starts only after the JSON reply has status
            // "success"; an empty reply or a parse error leaves the code button usable.
            ResultCallBack resultCallBack = result -> {
                Log.e(TAG, "getResult:" + result);
                if (TextUtils.isEmpty(result))
                    return;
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
            // Action "forget" and type "mobile" select the reset flow. The listener is kept in a
            // field so onDestroy can cancel its gt3GeetestUtils.
            verfyCodeClickListener = new VerfyCodeClickListener.Builder(this)
                    .setUser(resetLoginPhone)
                    .setAction("forget")
                    .setType("mobile")
                    .setResultCallBack(resultCallBack)
                    .create();
            verfyCodeClickListener.startVerify();
        }
    }

    private void getEmailVerifyCode(String emailAddress) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", emailAddress);
        DankerHttp.request(RequestMethod.POST,
                Url.getFullUrl("/msg/sendEmailForCheck"),
                null,
                params,
                false,
                new BaseModelResponse<String>() {
                    @Override
                    public void onSuccessT(int what, String s, BaseRequest request) {
                        ViewUtil.toastMessage(ResetPasswordActivity.this, "已发送验证码", R.drawable.img_wihte_right);
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        ViewUtil.toastMessage(ResetPasswordActivity.this, getBaseBean().getMsg(), 0);
                    }
                });
    }

    /**
     * Cancels any earlier timer first so two countdowns never write to the button at once.
     * timeIsRun becomes true only after start().
     */
    private void startForgetCodeTimer() {
        if (resetCodeTimer != null) {
            resetCodeTimer.cancel();
        }
        timeIsRun = false;
        resetCodeTimer = new CountDownTimer(MESSAGE_CODE_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                runOnUiThread(() -> {
                    if (btn_get_reset_code != null) {
                        btn_get_reset_code.setEnabled(false);
                        // Shows whole seconds left by integer division; for example, 42800 ms
                        // remaining shows 42. The null check covers ticks that arrive after the
                        // views are unbound.
                        btn_get_reset_code.setText("重新发送(" + millisUntilFinished / 1000 + "S)");
                    }
                });
            }

            @Override
            public void onFinish() {
                // Clearing the flag hands the button back to updateResetPasswordSubmit; the button
                // is re-enabled here whatever the phone field holds.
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
        timeIsRun = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initLinstener; it must pass the same topic and
        // processor.
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        try {
            // Cancels the verification helper only if a phone-code request created one; errors are
            // printed so the rest of teardown still runs.
            if (verfyCodeClickListener != null && verfyCodeClickListener.gt3GeetestUtils != null) {
                verfyCodeClickListener.gt3GeetestUtils.cancelUtils();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
