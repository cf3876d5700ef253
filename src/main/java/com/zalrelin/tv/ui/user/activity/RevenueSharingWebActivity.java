/*
 * Shows a web page from the "url" intent extra in a WebView and lets that page call back into the
 * app. The page's own title replaces the "title" extra once it arrives, and a loading view is
 * hidden at half progress. JavaScript and DOM storage are enabled, and an object named "shareObj"
 * is exposed. Through that object the page can close the screen, copy a share link to the
 * clipboard or open MyQrCodeActivity. onDestroy detaches and destroys the WebView.
 */
package com.zalrelin.tv.ui.user.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.util.ToastUtil;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
@TargetApi(11)
public class RevenueSharingWebActivity extends BaseActivity {


    private WebView webView;
    @BindView(R.id.btn_right)
    TextView btn_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.linear_top)
    View linear_top;
    @BindView(R.id.loadView)
    View loadView;
    LinearLayout parentView;
    String fileUrl = "";
    String title = "";

    @Override
    public boolean needSwipe() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() throws SQLException {
        // The top bar is hidden, yet tv_title is still filled in below and again from the page
        // title.
        linear_top.setVisibility(View.GONE);
        fileUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        parentView = (LinearLayout) findViewById(R.id.parentView);
        ViewUtil.setText2TextView(tv_title, title);
        webView = (WebView) findViewById(R.id.webView);
        initWebView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initWebView() {
        final WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the loading view from 50% progress onward rather than waiting for the page
                // to finish; the null check covers callbacks after the views are unbound.
                if (newProgress >= 50 && loadView != null) {
                    loadView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
                // Overwrites the title passed in the intent with the page's own title whenever the
                // page reports one.
                ViewUtil.setText2TextView(tv_title, title);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);// 支持放大缩小功能
        settings.setBuiltInZoomControls(true); // 支持缩放
        settings.setJavaScriptEnabled(true); // 启用js
        settings.setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        //开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        //JavascriptInterface类中增加一个返回页面按钮函数的实现。
        webView.addJavascriptInterface(new JavascriptInterface(RevenueSharingWebActivity.this), "shareObj");
        webView.loadUrl(fileUrl);
        webView.setWebViewClient(new MyWebViewClient());
    }

    @OnClick({R.id.back, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The right button has no action on this screen.
            case R.id.btn_right:
                break;
        }
    }

    // Only re-enables JavaScript at page start and finish; URL loading and error handling keep the
    // default WebViewClient behaviour.
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 设置可用
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removes the WebView from its parent before destroy(). When parentView is null the
            // WebView is left untouched, and any exception is printed and ignored.
            if (parentView != null) {
                parentView.removeView(webView);
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // Exposed to page scripts as shareObj. Only methods carrying the JavascriptInterface
    // annotation are callable from scripts on current Android versions, and those calls arrive on
    // a WebView background thread rather than the UI thread.
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void backToApp() {
            finish();
        }

        @android.webkit.JavascriptInterface
        public void copyShareCodeUrl() {
            // Uses the application context for the clipboard; the copied text is always
            // Url.getMyQrCodeUrl(), never anything the page passes in.
            ClipboardManager copy = (ClipboardManager) App.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            copy.setText(Url.getMyQrCodeUrl());
            ToastUtil.toast(RevenueSharingWebActivity.this, R.string.share_link_copyed);
        }

        @android.webkit.JavascriptInterface
        public void clickShareCode() {
            startActivity(new Intent(RevenueSharingWebActivity.this, MyQrCodeActivity.class));
        }
    }

}
