/*
 * Runs the user-name and password login screen. As either field changes, a shared text watcher
 * keeps the login button enabled only while both trimmed fields are non-empty. A login attempt
 * validates the name, then posts the name and password to the login endpoint through DankerHttp.
 * On success, LoginSuccess stores the login info and posts two RxBus events; the first also
 * reaches this screen's own subscriber, which closes it. The optional "from" extra is read once
 * and forwarded to the register screen, the reset-password screen and the second login broadcast.
 */
package com.zalrelin.tv.ui.user.activity;

import android.content.Intent;
import android.database.SQLException;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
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
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.util.Validator;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.security.DankerHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号密码登陆
 */
public class PasswordLoginActivity extends BaseActivity {
    /**
     * log tag
     */
    private static final String TAG = PasswordLoginActivity.class.getSimpleName();
    
    /**
     * 普通登陆布局
     */
    @BindView(R.id.layout_normal_login) View layout_normal_login;

    /**
     * 普通登陆-手机号码
     */
    @BindView(R.id.et_normal_phone_number) EditText et_normal_phone_number;

    /**
     * 清除手机号码
     */
    @BindView(R.id.btn_clear_normal_phone) View btn_clear_normal_phone;
    /**
     * 普通登陆-密码
     */
    @BindView(R.id.et_normal_phone_code) EditText et_normal_phone_code;

    /**
     * 普通登陆—登陆按钮
     */
    @BindView(R.id.btn_normal_login) Button btn_normal_login;
    /**
     * 显示隐藏密码按钮
     **/
    @BindView(R.id.btn_hide_show_password) ImageView btn_hide_show_password;
    /**
     * 注册账号
     **/
    @BindView(R.id.btn_to_register) View btn_to_register;
    /**
     * 忘记密码
     **/
    @BindView(R.id.btn_to_forget) View btn_to_forget;
    /**
     * 来自哪里，用于登陆后界面跳转
     */
    private String from = "";

    @Override
    protected void initView() throws SQLException {
        // "from" keeps its empty-string default when the intent has no such extra, so forwarded
        // extras are never null from this screen.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        
        // With resize mode the window shrinks when the soft keyboard opens, so the fields and
        // login button stay reachable instead of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        et_normal_phone_number.requestFocus();
        et_normal_phone_code.setInputType(129);
        et_normal_phone_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                // The null check is needed because editor actions may arrive without a KeyEvent,
                // for example when the keyboard's Go key is pressed; either that action or a
                // matching Enter key event starts the same login as the button.
                if (i == EditorInfo.IME_ACTION_GO || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == 0)) {
                    beginNormalLogin();
                    return true;
                }
                // Any other event is left unconsumed, so the IME keeps its default handling.
                return false;
            }
        });
    }

    /**
     * Holds the RxBus subscription for login success so onDestroy can unregister the same
     * processor instance.
     */
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {

        // Any post on "RXBUS_LOGIN_SUCCESS", including the one LoginSuccess sends, closes this
        // screen; the handler runs on the main thread and buffering keeps posts that arrive faster
        // than they are handled.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        loginByPhoneListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            closeActivity();
        });
        // One watcher instance is attached to both fields, so an edit in either field re-evaluates
        // the button state.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateNormalLoginSubmit();
            }
        };
        et_normal_phone_number.addTextChangedListener(textWatcher);
        et_normal_phone_code.addTextChangedListener(textWatcher);
        // Called once up front so the button matches the fields before any typing: with both
        // empty, login starts disabled and the clear button starts hidden.
        updateNormalLoginSubmit();

    }

    @Override
    public boolean needSwipe() {
        return false;
    }

    /**
     * 更新普通登陆提交按钮
     */
    private void updateNormalLoginSubmit() {
        try {
            // Both values are trimmed first, so a password of "   " counts as empty; with phone
            // "138" and that password the button is disabled at half opacity, while the clear
            // button still shows because it depends only on the phone field. Exceptions are
            // printed, not rethrown.
            String phone = et_normal_phone_number.getText().toString().trim();
            String code = et_normal_phone_code.getText().toString().trim();
            changeSubmitEnable(btn_normal_login, !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
            btn_clear_normal_phone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变提交按钮可用状态，相应显示
     */
    private void changeSubmitEnable(View btn, boolean canSubmit) {
        // A null view is ignored; otherwise the enabled flag and opacity move together, 1 when
        // enabled and 0.5 when disabled.
        if (btn == null) {
            return;
        }
        btn.setEnabled(canSubmit);
        btn.setAlpha(canSubmit ? 1f : 0.5f);
    }

    /**
     * Filled by beginNormalLogin with the trimmed field values from the latest attempt.
     */
    private String normalLoginCode;
    private String normalLoginPhone;

    @OnClick({R.id.btn_clear_normal_phone, R.id.btn_normal_login, R.id.btn_hide_show_password, R.id.back,
            R.id.btn_to_register, R.id.btn_to_forget, R.id.tv_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                // Each tap on the title flips "en" and applies it to the register button; "en"
                // starts true, so the first tap disables registering and the second enables it
                // again.
                en = !en;
                btn_to_register.setEnabled(en);
                break;
            case R.id.back:
                closeActivity();
                break;
            case R.id.btn_clear_normal_phone:
                // Clearing the text fires the shared watcher, which hides this clear button and
                // disables the login button.
                et_normal_phone_number.setText("");
                break;
            case R.id.btn_hide_show_password:
                // "showPassword" starts false, so the first tap switches to the visible input type
                // and swaps the icon.
                showPassword = !showPassword;
                // 显示或者隐藏密码
                if (showPassword) {
                    btn_hide_show_password.setImageResource(R.drawable.img_showed_password);
                    et_normal_phone_code.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable text = et_normal_phone_code.getText();
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text; the same is done when hiding.
                    Selection.setSelection(text, text.length());
                } else {
                    btn_hide_show_password.setImageResource(R.drawable.img_hided_password);
                    et_normal_phone_code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable text = et_normal_phone_code.getText();
                    Selection.setSelection(text, text.length());
                }
                break;
            case R.id.btn_normal_login: {
                beginNormalLogin();
            }
            break;
            case R.id.btn_to_register: {
                // The register and reset-password screens both receive "from", so a login
                // completed there can be routed the same way.
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("from", from);
                startActivity(intent);
            }
            break;
            case R.id.btn_to_forget:
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                intent.putExtra("from", from);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 进行登陆操作
     */
    private void beginNormalLogin() {
        normalLoginCode = et_normal_phone_code.getText().toString().trim();
        normalLoginPhone = et_normal_phone_number.getText().toString().trim();

        // The checks run in order. An empty phone does nothing and shows no message. A name
        // rejected by Validator shows a format toast. An empty password shows a toast. Otherwise
        // the request is sent. The button is already disabled when a field is empty, so the silent
        // and toast cases are mostly reached through the keyboard action.
        if(!TextUtils.isEmpty(normalLoginPhone)){
            if (!Validator.isUserName(normalLoginPhone)) {
                ViewUtil.toastMessage(this, R.string.login_name_type_error, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(normalLoginCode)) {
                ViewUtil.toastMessage(this, R.string.password_not_null, Toast.LENGTH_SHORT);
            } else {
                normalLogin(normalLoginPhone, normalLoginCode);
            }
        }

    }
    /**
     * Whether the password is currently shown; only the hide/show button toggles it.
     */
    private boolean showPassword = false;
    /**
     * Enabled state last applied to the register button by title taps.
     */
    boolean en = true;
    /**
     * 登录
     */
    public void normalLogin(String loginName, String pwd) {
        // The request body carries the name under "login", the password under "password", and the
        // fixed "regType" value "normal".
        Map<String, Object> map = new HashMap<>();
        map.put("login", loginName);
        map.put("password", pwd);
        map.put("regType", "normal");
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appUser/login/v1.1"), null, map, false, new BaseModelResponse<LoginBean.DataBean>() {
            @Override
            public void onSuccessT(int what, LoginBean.DataBean data, BaseRequest request) {
                // On success the login is stored and broadcast first, then the server's message
                // from the response's base bean is shown as a toast.
                LoginSuccess(data);
                ViewUtil.toastMessage(PasswordLoginActivity.this,getBaseBean().getMsg(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                // On failure the base response handling runs first, then the same server message
                // is shown.
                super.onFailed(what, request);
                ViewUtil.toastMessage(PasswordLoginActivity.this,getBaseBean().getMsg(), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 登陆成功
     */
    private void LoginSuccess(LoginBean.DataBean data) {

        try {
            // Null data skips storing and broadcasting, but the screen still sets RESULT_OK and
            // closes.
            if (data != null) {
                App.saveloginInfo(data);
                RxBus.get().post("RXBUS_LOGIN_SUCCESS", data);
                // The second event carries "from" instead of the login data, so its subscribers
                // learn which screen asked for the login.
                RxBus.get().post("RXBUS_LOGIN_SUCCESS_CHANGEVIEWPAGER", from);
            }
            setResult(RESULT_OK);
            closeActivity();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the processor obtained in initLinstener stops later login posts from
        // reaching this finished screen.
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_login;
    }
}
