/*
 * Hosts a WebView that loads a verification page whose URL Url.getVerifyCodeUrl builds from user,
 * action and type. The page reports its outcome through a JavaScript bridge named
 * verifyController, whose getVerifyResult forwards the message to resultCallBack and then
 * dismisses the dialog. Builder.create fills the fields and loads the URL. A dialog built with the
 * plain constructor loads nothing until updateDialog runs, and it is private.
 */
package com.zalrelin.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zalrelin.tv.R;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.callback.ResultCallBack;

/**
 * 类介绍：验证码Dialog
 */
public class VerifyCodeDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = VerifyCodeDialog.class.getName();
    private WebView webView;
    private Context context;
    private String user;
    private String action;
    /**
     * Overwritten by Builder.create, whose own default is also "mobile".
     */
    private String type = "mobile";//验证方式，默认：mobile
    ResultCallBack resultCallBack;

    public VerifyCodeDialog(Context context) {
        super(context);
        initDialog(context);
        initWindowParams();
    }

    /**
     * Needs webView already bound by the constructor, and the fields set; Builder.create calls it
     * last for that reason.
     */
    private void updateDialog() {
        String verifyCodeUrl = Url.getVerifyCodeUrl(user, action, type);
        webView.loadUrl(verifyCodeUrl);
    }

    LinearLayout parentView;

    public void initDialog(Context context) {
        this.context = context;
        setContentView(R.layout.view_verify_code_dialog);
        parentView = findViewById(R.id.parentView);
        webView = (WebView) findViewById(R.id.webView);
        initWebView();
    }

    /**
     * JavaScript must be enabled for the page to reach the verifyController bridge registered
     * here.
     */
    public void initWebView() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);          //支持缩放
        webSettings.setBuiltInZoomControls(true);  //启用内置缩放装置
        webSettings.setJavaScriptEnabled(true);    //启用JS脚本
        webSettings.setDisplayZoomControls(false); //禁用放大放小按钮显示
        webView.addJavascriptInterface(new JavascriptInterface(context), "verifyController");
        webView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Exposed to page scripts. Methods marked with the WebView JavascriptInterface annotation run
     * on a WebView background thread, not the UI thread.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void getVerifyResult(String msg) {
            // A null callback still dismisses; with a callback, it receives the raw page message
            // before dismissal.
            if (resultCallBack != null) {
                resultCallBack.getResult(msg);
            }
            dismiss();
        }

    }

    public static class Builder {


        private String type = "mobile";//验证方式，默认：mobile
        private ResultCallBack resultCallBack;
        private String user;
        private String action;
        private Context context;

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

        /**
         * Builds a new dialog on each call, copies the fields, then loads the URL. The caller
         * still has to show() it.
         */
        public VerifyCodeDialog create() {
            VerifyCodeDialog verifyCodeDialog = new VerifyCodeDialog(context);
            verifyCodeDialog.type = type;
            verifyCodeDialog.user = user;
            verifyCodeDialog.action = action;
            verifyCodeDialog.resultCallBack = resultCallBack;
            verifyCodeDialog.updateDialog();

            return verifyCodeDialog;
        }


    }

    /**
     * Each override defers to the default behaviour; page start and finish also re-enable
     * JavaScript on the view's settings.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Cancels on an outside tap, wraps content width, centres the dialog, uses a transparent
     * background, then re-reads the attributes to apply a 75% dim.
     */
    private void initWindowParams() {
        setCanceledOnTouchOutside(true);

        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.dialogWindowAnim);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        mWindow = getWindow();
        lp = mWindow.getAttributes();
        lp.dimAmount = 0.75f;
        mWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
