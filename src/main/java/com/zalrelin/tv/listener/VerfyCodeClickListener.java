/*
 * Runs a Geetest captcha when a view is clicked and hands the server's verification response to a
 * ResultCallBack. Builder.create sets the context, builds the start-captcha and send-code URLs
 * from user, action and type, and creates the Geetest helper. startVerify then passes those URLs
 * and an SDK listener to getGeetest. The SDK drives that listener, and gt3DialogSuccessResult is
 * the only callback that passes a result on to resultCallBack.
 */
package com.zalrelin.tv.listener;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zalrelin.network.utils.JsonUtils;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.callback.ResultCallBack;
import com.zalrelin.tv.model.bean.VerifyCodeBean;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.geetest.sdk.GTCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 登录验证码 点击监听
 */
public class VerfyCodeClickListener implements View.OnClickListener {
    private static final String TAG = "com.zalrelin.tv.listener.VerfyCodeClickListener";
    /**
     * Created by updateDialog, which only Builder.create calls. startVerify and the success
     * handling both use this instance, so listeners need to be built through Builder before any
     * click.
     */
    public GT3GeetestUtilsBind gt3GeetestUtils;
    private Context context;
    /**
     * Builder.create replaces these defaults with URLs built from the chosen user, action and
     * type.
     */
    private String captchaURL = "http://203.0.113.10/startCaptcha/get?user=13800000000&action=queick&type=mobile";
    private String validateURL = "http://203.0.113.10/verifyLogin/sendCode?user=13800000000&action=queick&type=mobile";
    private String user, action, type = "mobile";
    ResultCallBack resultCallBack;

    @Override
    public void onClick(View v) {
        startVerify();
    }

    /**
     * Creates a new Geetest helper with debug turned off and sets its request and web view
     * timeouts.
     */
    private void updateDialog() {
        gt3GeetestUtils = new GT3GeetestUtilsBind(context);
        gt3GeetestUtils.setDebug(false);
        gt3GeetestUtils.setTimeout(15000);
        gt3GeetestUtils.setWebviewTimeout(10000);
    }

    /**
     * Each call builds a new SDK listener. That listener reads resultCallBack only when a result
     * arrives.
     */
    public void startVerify() {
        GT3GeetestBindListener listener = new GT3GeetestBindListener() {
            @Override
            public void gt3CloseDialog(int i) {
                Log.i(TAG, "gt3CloseDialog-->num: " + i);
            }

            @Override
            public Map<String, String> gt3CaptchaApi1() {
                Log.i(TAG, "gt3CaptchaApi1");
                Map<String, String> map = new HashMap<>();
                map.put("user", "13800000000");
                return map;
            }

            @Override
            public void gt3FirstResult(JSONObject result) {
                Log.i(TAG, "gt3FirstResult-->" + result);
            }

            @Override
            public void gt3GetDialogResult(boolean b, String s) {

            }

            @Override
            public void gt3DialogReady() {
                Log.i(TAG, "gt3DialogReady");
            }

            @Override
            public void gt3GeetestStatisticsJson(JSONObject result) {
                Log.i(TAG, "gt3GeetestStatisticsJson-->" + result);
            }

            @Override
            public boolean gt3SetIsCustom() {
                Log.i(TAG, "gt3SetIsCustom");
                return false;
            }

            @Override
            public void gt3GetDialogResult(String result) {
                Log.i(TAG, "gt3GetDialogResult-->" + result);
            }

            @Override
            public Map<String, String> gt3SecondResult() {
                Log.i(TAG, "gt3SecondResult");
                Map<String, String> map = new HashMap<>();
                map.put("test", "test");
                return map;
            }

            @Override
            public void gt3DialogSuccessResult(String result) {
                Log.i(TAG, "gt3DialogSuccessResult-->" + result);
                // An empty response only closes the dialog, without calling the callback.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // A status of "success" finishes the captcha, and the raw result is
                        // delivered only when the SDK later fires the GTCallBack. Any other status
                        // closes the dialog and delivers the same raw result at once.
                        VerifyCodeBean bean = (VerifyCodeBean) JsonUtils.onFromJson(result, VerifyCodeBean.class);
                        if ("success".equals(bean.getStatus())) {
                            gt3GeetestUtils.gt3TestFinish();
                            gt3GeetestUtils.setGtCallBack(new GTCallBack() {
                                @Override
                                public void onCallBack() {
                                    if (resultCallBack != null) {
                                        resultCallBack.getResult(result);
                                    }
                                }
                            });
                        } else {
                            gt3GeetestUtils.gt3TestClose();
                            if (resultCallBack != null) {
                                resultCallBack.getResult(result);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is printed and swallowed, so nothing reaches the
                        // callback and the dialog is not closed here.
                        e.printStackTrace();
                    }
                } else {
                    //返回的json串为空
                    gt3GeetestUtils.gt3TestClose();
                }
            }

            @Override
            public void gt3DialogOnError(String error) {
                Log.i(TAG, "gt3DialogOnError-->" + error);
            }
        };
        //设置验证参数回调监听
        gt3GeetestUtils.getGeetest(context, captchaURL, validateURL, null, listener);
        gt3GeetestUtils.setDialogTouch(false);
    }

    /**
     * Collects the settings for one listener; type stays "mobile" if setType is never called.
     */
    public static class Builder {
        private Context context;
        private String user, action;
        private String type = "mobile";
        private ResultCallBack resultCallBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setResultCallBack(ResultCallBack resultCallBack) {
            this.resultCallBack = resultCallBack;
            return this;
        }

        public Builder setUser(String user) {
            this.user = user;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public VerfyCodeClickListener create() {
            VerfyCodeClickListener listener = new VerfyCodeClickListener();
            listener.context = context;
            listener.type = type;
            listener.user = user;
            listener.action = action;
            // String.format turns an unset user or action into the text "null" in the query.
            // Example: user u1, action login and type mobile give
            // /startCaptcha/get?user=u1&action=login&type=mobile before Url.getFullUrl turns it
            // into the full URL.
            listener.captchaURL = Url.getFullUrl(String.format("/startCaptcha/get?user=%s&action=%s&type=%s", user, action, type));
            listener.validateURL = Url.getFullUrl(String.format("/verifyLogin/sendCode?user=%s&action=%s&type=%s", user, action, type));
            listener.resultCallBack = resultCallBack;
            // Runs after the fields are set, so each new listener already has its Geetest helper
            // before the first click.
            listener.updateDialog();
            return listener;
        }
    }
}
