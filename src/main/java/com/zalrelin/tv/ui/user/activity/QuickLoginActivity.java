/*
 * Phone-number login screen: the user types a number, requests an SMS code through
 * VerfyCodeClickListener, then sends number and code to the registration endpoint with regType
 * "speed". One text watcher on both fields drives updateQuickLoginSubmit. That method enables the
 * login button only when both fields are non-empty, and enables the get-code button only while no
 * countdown runs. A successful reply is saved through App and posted on RxBus under
 * "RXBUS_LOGIN_SUCCESS", and the screen closes; the activity also listens on that key, so any such
 * post closes it. The countdown timer and the timeIsRun flag are the state shared between the code
 * request and the field watcher.
 */
package com.zalrelin.tv.ui.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.SQLException;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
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
import com.zalrelin.tv.ui.other.activity.HelpWebViewActivity;
import com.zalrelin.tv.util.Validator;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.security.DankerHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * 快速登录页面
 */
public class QuickLoginActivity extends BaseActivity {
    private static final String TAG = "QuickLoginActivity";
    @BindView(R.id.layout_quick_login)
    View layout_quick_login;//最外层布局
    @BindView(R.id.et_quick_phone_number)
    EditText et_quick_phone_number;//手机号
    @BindView(R.id.btn_clear_quick_phone)
    View btn_clear_quick_phone;//清空按钮
    @BindView(R.id.btn_clear_quick_code)
    View btn_clear_quick_code;//清空按钮
    @BindView(R.id.et_quick_phone_code)
    EditText et_quick_phone_code;//快速登录验证码
    @BindView(R.id.btn_get_quick_code)
    TextView btn_get_quick_code;//获取快速登录验证码
    @BindView(R.id.btn_quick_login)
    Button btn_quick_login;//快速登录
    @BindView(R.id.btn_show_normal_login)
    View btn_show_normal_login;//显示普通登录界面
    /**
     * Subscription to the "RXBUS_LOGIN_SUCCESS" key, made in initLinstener; onDestroy passes it
     * back to RxBus.unregister under the same key.
     */
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;

    /**
     * Origin tag taken from the "from" extra. It stays "" when the extra is absent, and it is
     * forwarded both to PasswordLoginActivity and in the change-viewpager post after login.
     */
    private String from = "";//来自

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    protected void initView() throws SQLException {
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        overridePendingTransition(0, R.anim.slide_bottom_in);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Lets the keyboard's Go action, or a hardware Enter key-down on the code field, submit
        // the same way the login button does.
        et_quick_phone_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    beginQuickLogin();
                    return true;
                }
                // Any other event is left unconsumed, so the IME keeps its default handling.
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {
        // LoginSuccess posts to this same key, so every login success closes the activity on the
        // main thread, whether it comes from this screen or another poster.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        // onBackpressureBuffer queues posts that arrive faster than the main thread handles them,
        // so they are not dropped.
        loginByPhoneListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            closeActivity();
            overridePendingTransition(0, R.anim.slide_bottom_out);
        });
        // A single watcher is shared by both fields, so editing either one recomputes all button
        // states.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateQuickLoginSubmit();
            }
        };
        et_quick_phone_number.addTextChangedListener(textWatcher);
        et_quick_phone_code.addTextChangedListener(textWatcher);
        // Runs once at setup so the buttons match the initial field contents before any typing.
        updateQuickLoginSubmit();
    }

    /**
     * Recomputes button state from the trimmed text. Example: a typed number and an empty code
     * leave login disabled at half opacity, show only the phone clear button, and enable get-code
     * unless a countdown is running.
     */
    private void updateQuickLoginSubmit() {
        try {
            String number = et_quick_phone_number.getText().toString().trim();
            String code = et_quick_phone_code.getText().toString().trim();
            boolean schem = !TextUtils.isEmpty(number) && !TextUtils.isEmpty(code);
            changeSubmitEnable(btn_quick_login, schem);
            btn_clear_quick_phone.setVisibility(TextUtils.isEmpty(number) ? View.GONE : View.VISIBLE);
            btn_clear_quick_code.setVisibility(TextUtils.isEmpty(code) ? View.GONE : View.VISIBLE);
            // While the countdown runs, the timer controls the get-code button, so typing must not
            // re-enable it early.
            if (!timeIsRun) {
                btn_get_quick_code.setEnabled(!TextUtils.isEmpty(number));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disabled buttons are also dimmed to half opacity; a null view is ignored.
     */
    private void changeSubmitEnable(View btn_submit, boolean enable) {
        if (btn_submit == null) {
            return;
        }
        btn_submit.setEnabled(enable);
        btn_submit.setAlpha(enable ? 1f : 0.5f);
    }

    /**
     * One handler for every clickable view bound through ButterKnife, dispatched by view id.
     */
    @OnClick({R.id.btn_clear_quick_phone, R.id.btn_clear_quick_code, R.id.back, R.id.btn_get_quick_code, R.id.btn_quick_login, R.id.btn_show_normal_login, R.id.btn_to_clause})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_clause:
                Intent intent = new Intent(this, HelpWebViewActivity.class);
                // The help page to show is chosen by this id extra.
                intent.putExtra("id", 75);
                startActivity(intent);
                break;
            case R.id.back:
                closeActivity();
                overridePendingTransition(0, R.anim.slide_bottom_out);
                break;
            case R.id.btn_clear_quick_phone:
                et_quick_phone_number.setText("");
                break;
            case R.id.btn_clear_quick_code:
                et_quick_phone_code.setText("");
                break;
            case R.id.btn_show_normal_login:
                Intent intent1 = new Intent(this, PasswordLoginActivity.class);
                intent1.putExtra("from", from);
                startActivity(intent1);
                break;
            case R.id.btn_get_quick_code:
                getQuickCode();
                break;
            case R.id.btn_quick_login:
                beginQuickLogin();
                break;
        }
    }

    /**
     * Trimmed inputs captured when login is submitted; getQuickCode also overwrites
     * quickLoginPhone.
     */
    private String quickLoginCode;
    private String quickLoginPhone;

    /**
     * 开始快速登录
     */
    private void beginQuickLogin() {
        quickLoginCode = et_quick_phone_code.getText().toString().trim();
        quickLoginPhone = et_quick_phone_number.getText().toString().trim();
        // An empty phone number returns silently with no toast. Otherwise the number must pass
        // Validator.isPhoneNumber and the code must be non-empty before the request is sent.
        if (!TextUtils.isEmpty(quickLoginPhone)) {
            if (!Validator.isPhoneNumber(quickLoginPhone)) {
                ViewUtil.toastMessage(QuickLoginActivity.this, R.string.login_phone_number_type_error, Toast.LENGTH_SHORT);
            } else {
                if (TextUtils.isEmpty(quickLoginCode)) {
                    ViewUtil.toastMessage(this, R.string.phone_code_not_null, Toast.LENGTH_SHORT);
                } else {
                    quickLogin(quickLoginPhone, quickLoginCode);
                }
            }
        }
    }

    /**
     * 快速登录
     *
     * @param phone 手机号
     * @param code  验证码
     */
    public void quickLogin(String phone, String code) {
        // Quick login goes through the registration endpoint, sending the code under "code", the
        // phone under "login" and regType "speed".
        String url_quickLogin = Url.getFullUrl("/appUserInfo/register/v1.0");
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("code", code);
        mMap.put("login", phone);
        mMap.put("regType", "speed");
        DankerHttp.request(RequestMethod.POST, url_quickLogin, null, mMap, false, new BaseModelResponse<LoginBean.DataBean>() {
            @Override
            public void onSuccessT(int what, LoginBean.DataBean response, BaseRequest request) {
                // LoginSuccess runs before the toast, so the server message from getBaseBean is
                // shown while the activity is already closing.
                LoginSuccess(response);
                ViewUtil.toastMessage(QuickLoginActivity.this, getBaseBean().getMsg(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                // The base failure handling runs first, then the server message is shown.
                super.onFailed(what, request);
                ViewUtil.toastMessage(QuickLoginActivity.this, getBaseBean().getMsg(), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * A null payload skips saving and both RxBus posts, but still sets RESULT_OK and closes. The
     * post under "RXBUS_LOGIN_SUCCESS" also reaches this activity's own subscriber.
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
     * Countdown for the resend button; it is cancelled and replaced on each successful code
     * request.
     */
    CountDownTimer quickCodeTimer;

    /**
     * 获取快速登录验证码
     */
    private void getQuickCode() {
        // Checks run in order, empty number first and then format; only a valid number starts the
        // verification flow.
        quickLoginPhone = et_quick_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(quickLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_name_not_null_error, Toast.LENGTH_SHORT);
        } else if (!Validator.isPhoneNumber(quickLoginPhone)) {
            ViewUtil.toastMessage(this, R.string.login_phone_number_type_error, Toast.LENGTH_SHORT);
        } else {
            // Receives the raw JSON reply from the verification flow. An empty reply is ignored,
            // and parse errors are printed and swallowed, leaving the button state unchanged.
            ResultCallBack resultCallBack = getResult -> {
                Log.e(TAG, "getResult:" + getResult);
                if (TextUtils.isEmpty(getResult)) {
                    return;
                }
                VerifyCodeBean verifyCodeBean;
                try {
                    verifyCodeBean = (VerifyCodeBean) JsonUtils.onFromJson(getResult, VerifyCodeBean.class);
                    // Only status "success" starts the countdown; any other status just shows the
                    // server message.
                    if ("success".equals(verifyCodeBean.getStatus())) {
                        ViewUtil.toastMessage(this, verifyCodeBean.getMsg(), R.drawable.img_wihte_right);
                        // Cancelling the previous timer first keeps two timers from writing to the
                        // same button.
                        if (quickCodeTimer != null) {
                            quickCodeTimer.cancel();
                        }
                        timeIsRun = false;
                        // Counts 60000 ms in 1000 ms steps. A tick with 59500 ms left shows
                        // "重新发送(59S)", because integer division drops the remainder.
                        quickCodeTimer = new CountDownTimer(MESSAGE_CODE_TIME, 1000) {
                            @Override
                            public void onTick(long l) {
                                // The update is posted to the UI thread. The null check skips it
                                // once unbind has cleared the button field.
                                runOnUiThread(() -> {
                                    if (btn_get_quick_code != null) {
                                        btn_get_quick_code.setEnabled(false);
                                        btn_get_quick_code.setText("重新发送(" + l / 1000 + "S)");
                                    }
                                });
                            }

                            @Override
                            public void onFinish() {
                                timeIsRun = false;
                                runOnUiThread(() -> {
                                    if (btn_get_quick_code != null) {
                                        btn_get_quick_code.setEnabled(true);
                                        btn_get_quick_code.setText(R.string.send_verify_code);
                                    }
                                });
                            }
                        };
                        quickCodeTimer.start();
                        // Set after start, so updateQuickLoginSubmit leaves the get-code button
                        // alone until onFinish resets the flag.
                        timeIsRun = true;
                    } else {
                        ViewUtil.toastMessage(this, verifyCodeBean.getMsg(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
            // Kept in a field so onDestroy can cancel its gt3GeetestUtils helper.
            verfyCodeClickListener = new VerfyCodeClickListener.Builder(this).setUser(quickLoginPhone).setAction("quick").setType("mobile").setResultCallBack(resultCallBack).create();
            verfyCodeClickListener.startVerify();
        }
    }

    private final int MESSAGE_CODE_TIME = 60 * 1000;
    /**
     * True from a successful code request until the countdown's onFinish.
     */
    private boolean timeIsRun = false;
    VerfyCodeClickListener verfyCodeClickListener;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        try {
            // The listener and its helper are both null if no code was ever requested; an
            // exception during cancel is printed and ignored.
            if (verfyCodeClickListener != null && verfyCodeClickListener.gt3GeetestUtils != null) {
                verfyCodeClickListener.gt3GeetestUtils.cancelUtils();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private SmsReciver smsReciver = new SmsReciver();

    /**
     * Reads the "pdus" extra of an SMS broadcast, builds an SmsMessage from each one and passes
     * every message body to analysisVerify.
     */
    private class SmsReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            for (Object p : pdus) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) p);
                String msg = sms.getMessageBody();
                Log.d("log", "message     " + msg);
                analysisVerify(msg);
            }

        }
    }

    String ACTION_SMS_RECIVER = "android.provider.Telephony.SMS_RECEIVED";

    private void registSmsReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SMS_RECIVER);
        intentFilter.setPriority(1000);
        registerReceiver(smsReciver, intentFilter);
    }

    /**
     * 从短信内容中提取数字填入验证码输入框
     */
    private void analysisVerify(String msg) {
        // Only message bodies containing the marker "范特西" are used. Every digit in the body is
        // then joined in order, so "范特西 验证码 4821" puts "4821" in the code field, and the watcher
        // then updates the buttons.
        int indexOf = msg.indexOf("范特西");
        if (indexOf >= 0) {
            char[] charArray = msg.toCharArray();
            StringBuffer code = new StringBuffer();
            for (int i = 0; i < charArray.length; i++) {
                if ('0' <= charArray[i] && charArray[i] <= '9') {
                    code.append(charArray[i]);
                }
            }
            et_quick_phone_code.setText(code.toString());
        }

    }

    @Override
    public boolean needSwipe() {
        return false;
    }
}
