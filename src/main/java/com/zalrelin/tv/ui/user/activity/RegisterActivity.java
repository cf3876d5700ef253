/*
 * Registers a new account from a phone number, a verification code and a password, and treats the
 * server's reply as a login. A text watcher on the three inputs and the agreement state both feed
 * updateRegisterPhoneSubmit, which enables the submit button only when every field is non-blank
 * and the agreement is on. Requesting a code runs a verification flow whose callback starts a
 * 60-second countdown, and timeIsRun keeps the watcher from re-enabling the code button until it
 * ends. On success the login data is saved and posted on the RxBus; this screen also subscribes to
 * that same event, so it closes when it arrives.
 */
package com.zalrelin.tv.ui.user.activity;

import android.database.SQLException;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 用户注册
 */
public class RegisterActivity extends BaseActivity {
    private static final String TAG = "RegisterActivity";

    @BindView(R.id.layout_register_phone)
    View layout_register_phone;
    @BindView(R.id.et_register_phone_number)
    EditText et_register_phone_number;
    @BindView(R.id.et_register_phone_password)
    EditText et_register_phone_password;
    @BindView(R.id.btn_clear_register_phone)
    View btn_clear_register_phone;
    @BindView(R.id.btn_clear_register_code)
    View btn_clear_register_code;
    @BindView(R.id.et_register_phone_code)
    EditText et_register_phone_code;
    @BindView(R.id.btn_get_register_code)
    TextView btn_get_register_code;
    @BindView(R.id.btn_register_phone)
    Button btn_register_phone;

    @BindView(R.id.iv_caluse_check)
    ImageView iv_caluse_check;
    @BindView(R.id.tv_check_text)
    TextView tv_check_text;

    private String registerLoginPhone, registerLoginPassword, registerLoginCode;
    /**
     * Value of the optional "from" intent extra, passed on with the second login broadcast; stays
     * empty when the extra is absent.
     */
    private String from = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() throws SQLException {
        // The hasExtra check keeps from as an empty string rather than the null getStringExtra
        // could return for a missing key.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        // The window resizes above the keyboard so the fields and submit button stay reachable
        // while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        et_register_phone_number.requestFocus();

        // Combining the text class with the password variation makes the field mask its
        // characters.
        et_register_phone_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        et_register_phone_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME's Go action or a hardware Enter key-down submits the same way as the
                // register button; event may be null for IME actions, hence its check, and
                // matching only ACTION_DOWN stops the key-up from submitting a second time.
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    beginRegister();
                    return true;
                }
                // Any other event is left unconsumed, so the IME keeps its default handling.
                return false;
            }
        });
        // Draws the agreement row once at start, with caluseChecked defaulting to true; this call
        // also sets the initial submit state.
        updateCaluesCheck();
    }

    /**
     * Swaps the icon and text to match caluseChecked, then re-evaluates the submit button because
     * agreement is one of its enabling conditions.
     */
    private void updateCaluesCheck() {
        if (caluseChecked) {
            iv_caluse_check.setImageResource(R.drawable.img_agree_claues_checked);
            tv_check_text.setText(R.string.read_and_agree);
        } else {
            iv_caluse_check.setImageResource(R.drawable.img_agree_claues_uncheck);
            tv_check_text.setText(R.string.login_be_agree);
        }
        updateRegisterPhoneSubmit();
    }

    /**
     * Kept as a field so onDestroy can unregister the same processor from the bus.
     */
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;

    @Override
    protected void initLinstener() {
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        // Any login success on the bus closes this screen, including the one LoginSuccess posts
        // itself; buffering holds events under backpressure and observeOn moves the close onto the
        // main thread.
        loginByPhoneListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> closeActivity());
        // One watcher is shared by all three inputs, since a change in any of them can flip the
        // button state.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateRegisterPhoneSubmit();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        et_register_phone_number.addTextChangedListener(textWatcher);
        et_register_phone_code.addTextChangedListener(textWatcher);
        et_register_phone_password.addTextChangedListener(textWatcher);
        // Runs once so the first state reflects any text already in the fields before the user
        // edits.
        updateRegisterPhoneSubmit();
    }

    /**
     * Trimmed text decides everything, so whitespace-only input counts as empty; for example phone
     * "abc", code "" and password "x" give a disabled submit button at half alpha, a visible phone
     * clear button, a hidden code clear button and, when no countdown is running, an enabled code
     * button. Any exception is only printed.
     */
    private void updateRegisterPhoneSubmit() {
        try {
            String phone = et_register_phone_number.getText().toString().trim();
            String code = et_register_phone_code.getText().toString().trim();
            String password = et_register_phone_password.getText().toString().trim();
            changeSubmitEnable(btn_register_phone, (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)) && caluseChecked);
            btn_clear_register_phone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
            btn_clear_register_code.setVisibility(TextUtils.isEmpty(code) ? View.GONE : View.VISIBLE);
            // During a countdown the timer owns the code button's enabled state; without this
            // guard typing a phone number would re-enable it early.
            if (!timeIsRun)
                btn_get_register_code.setEnabled(!TextUtils.isEmpty(phone));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disabled views are also dimmed to 50% alpha; a null view is ignored.
     */
    private void changeSubmitEnable(View v, boolean enable) {
        if (v == null)
            return;
        v.setEnabled(enable);
        v.setAlpha(enable ? 1.0f : 0.5f);
    }

    @OnClick({R.id.back, R.id.btn_clear_register_phone, R.id.btn_clear_register_code, R.id.btn_get_register_code, R.id.btn_register_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.btn_clear_register_phone:
                et_register_phone_number.setText("");
                break;
            case R.id.btn_clear_register_code:
                et_register_phone_code.setText("");
                break;
            case R.id.btn_get_register_code:
                getRegisterCode();
                break;
            case R.id.btn_register_phone:
                beginRegister();
                break;
            case R.id.iv_caluse_check:
                caluseChecked = !caluseChecked;
                updateCaluesCheck();
                break;
        }
    }

    /**
     * Re-reads the trimmed fields and checks in order phone format, code present, password present
     * and agreement, toasting only the first failure; an empty phone returns with no message and
     * no request.
     */
    private void beginRegister() {
        registerLoginCode = et_register_phone_code.getText().toString().trim();
        registerLoginPhone = et_register_phone_number.getText().toString().trim();
        registerLoginPassword = et_register_phone_password.getText().toString().trim();
        if (!TextUtils.isEmpty(registerLoginPhone)) {
            if (!Validator.isPhoneNumber(registerLoginPhone)) {
                ViewUtil.toastMessage(this, R.string.login_phone_number_type_error, 0);
            } else {
                if (TextUtils.isEmpty(registerLoginCode)) {
                    ViewUtil.toastMessage(this, R.string.phone_code_not_null, 0);
                } else {
                    if (TextUtils.isEmpty(registerLoginPassword)) {
                        ViewUtil.toastMessage(this, R.string.password_not_null, 0);
                    } else {
                        if (!caluseChecked) {
                            ViewUtil.toastMessage(this, R.string.calues_not_check, 0);
                        } else {
                            registerLogin(registerLoginPhone, registerLoginCode, registerLoginPassword);
                        }
                    }
                }
            }
        }
    }

    /**
     * 注册登录
     */
    public void registerLogin(final String loginPhone, String loginCode, String password) {
        //参数
        Map<String, Object> params = new HashMap<>();
        params.put("login", loginPhone);
        params.put("code", loginCode);
        params.put("password", password);
        params.put("regType", "normal");
        // Posts the fields to the register endpoint built by Url.getFullUrl; a success reply is
        // parsed as LoginBean.DataBean, so registering also logs the user in.
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appUserInfo/register/v1.0"), null, params, false, new BaseModelResponse<LoginBean.DataBean>() {
            @Override
            public void onSuccessT(int what, LoginBean.DataBean dataBean, BaseRequest o) {
                LoginSuccess(dataBean);
                // The server message is toasted after LoginSuccess has already started closing the
                // screen.
                ViewUtil.toastMessage(RegisterActivity.this, getBaseBean().getMsg(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                // The default failure handling runs first, then the server message from the base
                // bean is shown.
                super.onFailed(what, request);
                ViewUtil.toastMessage(RegisterActivity.this, getBaseBean().getMsg(), 0);
            }
        });
    }

    /**
     * Saves the login and posts two events: the login data, and the from value under the
     * view-pager key. RESULT_OK is set and the screen closed even when dataBean is null. The first
     * post also reaches this activity's own subscription, which calls closeActivity a second time.
     */
    private void LoginSuccess(LoginBean.DataBean dataBean) {
        try {
            if (dataBean != null) {
                App.saveloginInfo(dataBean);
                RxBus.get().post("RXBUS_LOGIN_SUCCESS", dataBean);
                RxBus.get().post("RXBUS_LOGIN_SUCCESS_CHANGEVIEWPAGER", from);
            }

            this.setResult(RESULT_OK);
            closeActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one countdown runs at a time; a new successful request cancels the previous timer
     * first.
     */
    CountDownTimer registerCodeTimer;

    /**
     * 获取验证码
     */
    private void getRegisterCode() {
        // Unlike beginRegister, an empty phone here produces a toast instead of returning
        // silently.
        registerLoginPhone = et_register_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(registerLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_name_not_null_error, Toast.LENGTH_SHORT); //提示输入用户名[手机号]
        } else if (!Validator.isPhoneNumber(registerLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_phone_number_type_error, Toast.LENGTH_SHORT); //提示输入用户名[手机号]类型错误
        } else {

            // The callback gets the raw JSON reply: an empty reply is ignored, otherwise it is
            // parsed as VerifyCodeBean and only status "success" starts the countdown, while any
            // other status toasts the server message.
            ResultCallBack callBack = response -> {
                if (TextUtils.isEmpty(response)) return;
                try {
                    VerifyCodeBean verifyCodeBean = (VerifyCodeBean) JsonUtils.onFromJson(response, VerifyCodeBean.class);
                    if ("success".equals(verifyCodeBean.getStatus())) {
                        ViewUtil.toastMessage(this, verifyCodeBean.getMsg(), R.drawable.img_wihte_right);//提示开始倒计时
                        if (registerCodeTimer != null)
                            registerCodeTimer.cancel();
                        // Cancelling the old timer and clearing the flag lets a repeated request
                        // restart the countdown from its full length.
                        timeIsRun = false;
                        // Counts down MESSAGE_CODE_TIME in 1000 ms steps; with 59,400 ms left the
                        // label shows 59S because the division truncates.
                        registerCodeTimer = new CountDownTimer(MESSAGE_CODE_TIME, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                runOnUiThread(() -> {
                                    // A null button means the views were unbound, so the timer is
                                    // cancelled instead of updating them.
                                    if (btn_get_register_code != null) {
                                        btn_get_register_code.setEnabled(false);
                                        btn_get_register_code.setText("重新发送(" + millisUntilFinished / 1000 + "S)");
                                    } else {
                                        registerCodeTimer.cancel();
                                    }
                                });
                            }

                            @Override
                            public void onFinish() {
                                // Clearing the flag hands the code button back to
                                // updateRegisterPhoneSubmit.
                                timeIsRun = false;
                                runOnUiThread(() -> {
                                    if (btn_get_register_code != null) {
                                        btn_get_register_code.setEnabled(true);
                                        btn_get_register_code.setText(R.string.send_verify_code);
                                    }
                                });
                            }
                        };
                        registerCodeTimer.start();
                        // Set after start so the text watcher leaves the code button disabled for
                        // the whole countdown.
                        timeIsRun = true;
                    } else {
                        ViewUtil.toastMessage(this, verifyCodeBean.getMsg(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };

            // Kept in a field so onDestroy can cancel its gt3GeetestUtils if the screen closes
            // mid-verification.
            verfyCodeClickListener = new VerfyCodeClickListener.Builder(this)
                    .setUser(registerLoginPhone)
                    .setAction("register")
                    .setType("mobile")
                    .setResultCallBack(callBack)
                    .create();
            verfyCodeClickListener.startVerify();
        }
    }

    boolean caluseChecked = true;
    private boolean timeIsRun = false;
    VerfyCodeClickListener verfyCodeClickListener;

    @Override
    public boolean needSwipe() {
        return false;
    }

    /**
     * Countdown length: 60 seconds in milliseconds.
     */
    private final int MESSAGE_CODE_TIME = 60 * 1000;
    private Handler mHandler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding a subscription that would call closeActivity on
        // a destroyed screen.
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        try {
            // Cancels any verification still running; exceptions from cancelling are only printed.
            if (verfyCodeClickListener != null && verfyCodeClickListener.gt3GeetestUtils != null)
                verfyCodeClickListener.gt3GeetestUtils.cancelUtils();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
