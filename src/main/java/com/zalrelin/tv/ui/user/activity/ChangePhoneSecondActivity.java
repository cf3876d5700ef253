/*
 * Second step of changing the signed-in user's phone number: the user types a new number and a
 * verification code, requests the code, then submits both. A shared text watcher keeps the submit,
 * clear and get-code buttons in step with the inputs. getResetCode asks for a code and starts a
 * 60-second countdown that locks the get-code button. beginCheckVerfy validates the inputs and
 * calls bindPhoneNumber, whose success path updates the cached user, posts a login-success event
 * and closes the screen. The current number comes from the "mobile" intent extra and is sent
 * alongside the new one.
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
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneSecondActivity extends BaseActivity {
    /**
     * Log tag used when printing the verification code result.
     */
    private static final String TAG = "ChangePhoneSecond";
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
     * Last trimmed values read from the inputs; beginCheckVerfy and getResetCode refresh them
     * before each use.
     */
    private String resetLoginPhone;
    private String resetLoginCode;
    /**
     * Subscription to the RXBUS_LOGIN_SUCCESS event, kept so onDestroy can unregister it.
     */
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;
    private String from = "";
    /**
     * Countdown length in milliseconds (60 seconds), ticked once per second by
     * startForgetCodeTimer.
     */
    private final int MESSAGE_CODE_TIME = 60 * 1000;
    /**
     * True while the countdown runs; updateResetPasswordSubmit then leaves the get-code button's
     * enabled state to the timer.
     */
    private boolean timeIsRun = false;
    /**
     * Current number from the "mobile" extra; it is sent as "mobile" with the change request,
     * while the typed number goes as "newMobile".
     */
    String oldPhone = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_second;
    }

    @Override
    protected void initView() throws SQLException {
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        oldPhone = getIntent().getStringExtra("mobile");
        btn_get_reset_code.setText(R.string.send_verify_code);
        // Resizing the window for the keyboard keeps the inputs and submit button visible while
        // typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        et_reset_phone_number.requestFocus();
        et_reset_phone_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME "Go" action or a hardware Enter key-down. The event is
                // null for pure IME actions, hence the check. Any other event returns false, so the
                // editor still runs its default handling.
                if (actionId == EditorInfo.IME_ACTION_GO || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    beginCheckVerfy();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    @Override
    protected void initLinstener() {
        // Any login-success post closes this screen, including the one LoginSuccess makes after a
        // successful change.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        // Buffering keeps events that arrive faster than the main thread consumes them, and
        // observing on the main thread lets closeActivity touch the UI.
        loginByPhoneListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LoginBean.DataBean>() {
            @Override
            public void accept(LoginBean.DataBean userInfo) throws Exception {
                closeActivity();
            }
        });
        // One watcher serves both inputs, so an edit to either one re-evaluates every button
        // through updateResetPasswordSubmit.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateResetPasswordSubmit();
            }
        };
        et_reset_phone_number.addTextChangedListener(watcher);
        et_reset_phone_code.addTextChangedListener(watcher);
        // Sets the buttons for whatever the inputs hold at this point, before the user has typed
        // anything.
        updateResetPasswordSubmit();
    }

    /**
     * Submit is enabled only when both trimmed inputs are non-empty, and each clear button shows
     * only when its own input has text. For example, a typed number with an empty code leaves
     * submit disabled at half opacity, shows the phone clear button and hides the code clear
     * button.
     */
    private void updateResetPasswordSubmit() {
        try {
            String caccount = et_reset_phone_number.getText().toString().trim();
            String password = et_reset_phone_code.getText().toString().trim();
            changeSubmitEnable(btn_reset_password, !TextUtils.isEmpty(caccount) && !TextUtils.isEmpty(password));
            btn_clear_reset_phone.setVisibility((TextUtils.isEmpty(caccount)) ? View.GONE : View.VISIBLE);
            btn_clear_reset_code.setVisibility((TextUtils.isEmpty(password)) ? View.GONE : View.VISIBLE);
            // While the countdown runs, typing must not re-enable the get-code button before the
            // countdown expires.
            if (!timeIsRun) {
                btn_get_reset_code.setEnabled(!TextUtils.isEmpty(caccount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dims a disabled button to half opacity so its state is visible; a null view is ignored.
     */
    private void changeSubmitEnable(View submit, boolean enable) {
        if (submit == null) {
            return;
        }
        submit.setEnabled(enable);
        submit.setAlpha(enable ? 1.0f : 0.5f);
    }

    /**
     * Clearing an input fires the watcher, which hides that clear button again and disables
     * submit.
     */
    @OnClick({R.id.back, R.id.btn_clear_reset_phone, R.id.btn_get_reset_code, R.id.btn_reset_password, R.id.btn_clear_reset_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_reset_phone: {
                et_reset_phone_number.setText("");
            }
            break;
            case R.id.btn_clear_reset_code: {
                et_reset_phone_code.setText("");
            }
            break;
            case R.id.btn_get_reset_code: {
                getResetCode();
            }
            break;
            case R.id.btn_reset_password: {
                beginCheckVerfy();
            }
            break;
            case R.id.back:
                closeActivity();
                break;
        }
    }


    /**
     * Submits only when the phone passes Validator.isPhoneNumber and the code is non-empty. An
     * empty phone does nothing and shows no message.
     */
    private void beginCheckVerfy() {
        resetLoginCode = et_reset_phone_code.getText().toString().trim();
        resetLoginPhone = et_reset_phone_number.getText().toString().trim();
        String mobile = null;
        try {
            LoginBean.DataBean dataBean = App.getUser();
            mobile = dataBean.getUser().getMobile();
            mobile = mobile.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(resetLoginPhone)) {
            if (!Validator.isPhoneNumber(resetLoginPhone)) {
                ViewUtil.toastMessage(ChangePhoneSecondActivity.this, R.string.login_phone_number_type_error, 0);
            } else if (TextUtils.isEmpty(resetLoginCode)) {
                ViewUtil.toastMessage(ChangePhoneSecondActivity.this, R.string.phone_code_not_null, 0);
            } else {
                bindPhoneNumber(resetLoginPhone,resetLoginCode);
            }
        }
    }
    /**
     * 绑定手机或邮箱
     * @param code
     */
    public void bindPhoneNumber(final String newMobile, String code) {
        // The request body combines the code, both numbers and the session identifiers from App.
        // On success the new number goes to LoginSuccess; on failure the msg from getBaseBean is
        // shown as a toast.
        Map<String, Object> mapBody = new HashMap<>();
        mapBody.put("code", code);
        mapBody.put("mobile", oldPhone);
        mapBody.put("userId", App.getUserId());
        mapBody.put("tk", App.getToken());
        mapBody.put("channelId", App.getChannelId());
        mapBody.put("newMobile", newMobile);

        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appUserInfo/changeMobile/v1.0"), null, mapBody, false,new BaseModelResponse<String>(){

            @Override
            public void onSuccessT(int what, String data, BaseRequest request) {
                LoginSuccess(newMobile);
            }

            @Override
            public void onFailed(int code, BaseRequest request) {
                super.onFailed(code, request);
                ViewUtil.toastMessage(ChangePhoneSecondActivity.this, getBaseBean().getMsg(), 0);
            }
        });
    }

    /**
     * Writes the new number into the cached user, persists it and broadcasts the updated user,
     * then returns RESULT_OK and closes. An empty number skips the update but still returns
     * RESULT_OK. Any exception, such as a missing cached user, is printed and skips both the
     * result and the close.
     */
    private void LoginSuccess(String newMobile) {
        try {
            if(!TextUtils.isEmpty(newMobile)){
                LoginBean.DataBean dataBean = App.getUser();
                dataBean.getUser().setMobile(newMobile);
                App.saveloginInfo(dataBean);
                RxBus.get().post("RXBUS_LOGIN_SUCCESS", dataBean);

            }
            setResult(RESULT_OK);
         closeActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the number the same way submission does, then picks a delivery path for the code.
     */
    private void getResetCode() {
        resetLoginPhone = et_reset_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(resetLoginPhone)) {
            ViewUtil.toastMessage(ChangePhoneSecondActivity.this, R.string.login_name_not_null_error, 0);
            return;
        }
        if (!Validator.isPhoneNumber(resetLoginPhone)) {
            ViewUtil.toastMessage(ChangePhoneSecondActivity.this, R.string.login_phone_number_type_error, 0);
            return;
        }
        // Text containing '@' goes to the email endpoint and starts the countdown at once, without
        // waiting for the reply. Other text goes through VerfyCodeClickListener, and there the
        // countdown starts only when the reply's status is "success".
        if (resetLoginPhone.contains("@")) {
            getEmailVerifyCode(resetLoginPhone);
            startForgetCodeTimer();
        } else {
            ResultCallBack resultCallBack = new ResultCallBack() {
                @Override
                public void getResult(String result) {
                    Log.e(TAG, "getResult:" + result);
                    // An empty reply is ignored: there is no message and no countdown, so the user
                    // can request again.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    // A parse failure is only printed and, like an empty reply, leaves the button
                    // usable.
                    try {
                        VerifyCodeBean verifyCodeBean = (VerifyCodeBean) JsonUtils.onFromJson(result, VerifyCodeBean.class);
                        if ("success".equals(verifyCodeBean.getStatus())) {
                            ViewUtil.toastMessage(ChangePhoneSecondActivity.this, verifyCodeBean.getMsg(), R.drawable.img_wihte_right);
                            startForgetCodeTimer();
                        } else {
                            ViewUtil.toastMessage(ChangePhoneSecondActivity.this, verifyCodeBean.getMsg(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The listener is stored in a field so onDestroy can cancel its gt3GeetestUtils
            // helper.
            verfyCodeClickListener = new VerfyCodeClickListener.Builder(ChangePhoneSecondActivity.this)
                    .setUser(resetLoginPhone)
                    .setAction("changeMobile")
                    .setType("mobile")
                    .setResultCallBack(resultCallBack).create();
            verfyCodeClickListener.startVerify();
        }
    }

    /**
     * Sends the typed text as "mobile" to the email check endpoint; the reply only drives a toast.
     */
    private void getEmailVerifyCode(String resetLoginPhone) {
        Map<String, Object> mapBody = new HashMap<>();
        mapBody.put("mobile", resetLoginPhone);
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/msg/sendEmailForCheck"), null, mapBody, false,new BaseModelResponse<String>() {

            @Override
            public void onSuccessT(int what, String data, BaseRequest request) {
                ViewUtil.toastMessage(ChangePhoneSecondActivity.this, "已发送验证码", R.drawable.img_wihte_right);
            }

            @Override
            public void onFailed(int code, BaseRequest request) {
                super.onFailed(code, request);
                ViewUtil.toastMessage(ChangePhoneSecondActivity.this, getBaseBean().getMsg(), 0);
            }
        });
    }
    /**
     * Single countdown instance; starting a new one cancels the previous one so two timers never
     * write to the button label.
     */
    CountDownTimer resetCodeTimer;

    private void startForgetCodeTimer() {
        if (resetCodeTimer != null) {
            resetCodeTimer.cancel();
        }
        timeIsRun = false;
        // The label shows whole seconds left by integer division: at 45,999 ms remaining it reads
        // 45S. Each tick also disables the button again.
        resetCodeTimer = new CountDownTimer(MESSAGE_CODE_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check guards against the bound view field having been cleared to null.
                ChangePhoneSecondActivity.this.runOnUiThread(() -> {
                    if (btn_get_reset_code != null) {
                        btn_get_reset_code.setEnabled(false);
                        btn_get_reset_code.setText("重新发送(" + millisUntilFinished / 1000 + "S)");
                    }
                });
            }

            @Override
            public void onFinish() {
                // Clearing the flag hands the button back to updateResetPasswordSubmit.
                timeIsRun = false;
                ChangePhoneSecondActivity.this.runOnUiThread(() -> {

                    if (btn_get_reset_code != null) {
                        btn_get_reset_code.setEnabled(true);
                        btn_get_reset_code.setText(R.string.send_verify_code);
                    }
                });
            }
        };
        resetCodeTimer.start();
        // Set after start, so edits from now on leave the button to the timer.
        timeIsRun = true;
    }

    /**
     * Unregisters the bus subscription and cancels the verification helper if one was created; a
     * failure there is only printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        try {
            if (verfyCodeClickListener != null) {
                if (verfyCodeClickListener.gt3GeetestUtils != null) {
                    verfyCodeClickListener.gt3GeetestUtils.cancelUtils();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    VerfyCodeClickListener verfyCodeClickListener;

    @Override
    protected void initData() {

    }
}
