/*
 * Hosts a full-screen WebView for the page given in the "url" extra and lets that page drive the
 * app through a small JavaScript bridge. initView hides the native title bar and reads the "type"
 * extra once into isWallet. It then sets up and loads the WebView, and the loading overlay is
 * dropped from the progress callback. The back key steps through page history only on the wallet,
 * and onDestroy detaches and destroys the WebView.
 */
package com.zalrelin.tv.ui.user.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.util.ToastUtil;

/**
 * The earnings pages (tasks, video and creative revenue, inviting friends, wallet) given by the
 * "url" extra. The pages draw their own header, so the title bar stays hidden, and talk to the app
 * through the "shareObj" bridge. On the wallet ("type" = "wallet") back first steps back through
 * the wallet's own pages.
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class MoneyJobWebActivity extends BaseActivity {
    private WebView webView;
    private LinearLayout parentView;
    private View loadView;
    // Set once in initView from the "type" extra. It decides whether the back key walks WebView
    // history or closes the screen.
    private boolean isWallet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() throws SQLException {
        findViewById(R.id.linear_top).setVisibility(View.GONE);
        loadView = findViewById(R.id.loadView);
        parentView = findViewById(R.id.parentView);
        webView = findViewById(R.id.webView);
        // The literal comes first, so a missing extra gives false instead of a null dereference.
        isWallet = "wallet".equals(getIntent().getStringExtra("type"));
        initWebView(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    public boolean needSwipe() {
        return true;
    }

    private void initWebView(String url) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The overlay is dropped at half progress rather than at 100, so the page shows
                // while it is still loading. Later callbacks only hide it again.
                if (newProgress >= 50 && loadView != null) {
                    loadView.setVisibility(View.GONE);
                }
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Page script calls the inner class's methods as shareObj.backToApp() and so on, so the
        // pages must use this same name.
        webView.addJavascriptInterface(new JavascriptInterface(), "shareObj");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside the wallet, or once the wallet has no history left, the key falls through and
        // the default back handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isWallet && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The WebView is taken out of its parent before destroy. Any failure here is only
            // logged, so closing the screen does not throw from this block.
            if (parentView != null) {
                parentView.removeView(webView);
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Exposed to page script as shareObj. Only methods carrying the
    // @android.webkit.JavascriptInterface annotation can be called from the page.
    public class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public void backToApp() {
            finish();
        }

        @android.webkit.JavascriptInterface
        public void copyShareCodeUrl() {
            ClipboardManager copy = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts the link from Url.getMyQrCodeUrl() on the clipboard as plain text, replacing
            // what was there, then confirms with a toast.
            copy.setText(Url.getMyQrCodeUrl());
            ToastUtil.toast(MoneyJobWebActivity.this, R.string.share_link_copyed);
        }

        @android.webkit.JavascriptInterface
        public void clickShareCode() {
            startActivity(new Intent(MoneyJobWebActivity.this, MyQrCodeActivity.class));
        }
    }
}
