/*
 * Shows a web page whose address and optional title come from the launching intent, with
 * JavaScript, zoom, DOM storage and geolocation on and caching off. A WebChromeClient hides the
 * loading view at half progress and takes the page title when no title was passed in. Pages call
 * back into the activity through the object exposed as "shareObj" to close it, report payment,
 * copy text, open a share dialog or open a link outside the app. A WebViewClient hands pay links
 * and "platformapi"/"startApp" links to other apps and loads every other link in place. The back
 * key steps back through web history before closing, and onDestroy detaches and destroys the
 * WebView.
 */
package com.zalrelin.tv.ui.setting;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.zalrelin.common.util.RxBus;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.ShareBean;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.view.dialog.ShareAlertDialog;
import com.zalrelin.util.ToastUtil;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class NormalWebViewActivity extends BaseActivity {
    String fileUrl = "";
    @BindView(R.id.tv_title)
    TextView tv_title;
    String title = "";
    LinearLayout parentView;
    @BindView(R.id.loadView)
    View loadView;
    @BindView(R.id.linear_top)
    View linear_top;
    @BindView(R.id.btn_right)
    TextView btn_right;
    private WebView webView;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() throws SQLException {
        tranGroupAndChild(findViewById(R.id.main));
        // Both come from the intent extras "url" and "title" and are null when the extra is
        // absent.
        fileUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        parentView = (LinearLayout) findViewById(R.id.parentView);

        ViewUtil.setText2TextView(tv_title, title);

        webView = (WebView) findViewById(R.id.webView);
        // Must come after webView is found, because initWebView configures it and starts loading
        // at once.
        initWebView();
    }

    @Override
    protected void initLinstener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public boolean needSwipe() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initWebView() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
                //没有传入标题时使用网页标题
                if (TextUtils.isEmpty(tv_title.getText().toString())) {
                    ViewUtil.setText2TextView(tv_title, title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loader is hidden from 50% on, not at 100%, and nothing here shows it again
                // for later pages.
                if (newProgress >= 50) {
                    if (null != loadView)
                        loadView.setVisibility(View.GONE);
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);

        WebSettings setting = webView.getSettings();
        //支持缩放
        setting.setSupportZoom(true);
        //  设置出现缩放工具 是否使用WebView内置的缩放组件，由浮动在窗口上的缩放控制和手势缩放控制组成，默认false
        setting.setBuiltInZoomControls(true);
        //是否支持Javascript
        setting.setJavaScriptEnabled(true);

        // Pinch zoom from the built-in controls stays active, but the on-screen zoom buttons are
        // hidden.
        setting.setDisplayZoomControls(false);

        setting.setAllowFileAccess(false);//网页不读本地文件：它们能调用下面的 shareObj
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存，始终从网络加载

        setting.setDomStorageEnabled(true);
        setting.setGeolocationEnabled(true);
        //js通过别名 shareObj 调用客户端的方法
        webView.addJavascriptInterface(new JavascriptInterface(this), "shareObj");


        // 载入的网页地址
        webView.loadUrl(fileUrl);
        webView.setWebViewClient(new MyWebViewClient());
    }

    //去实现js脚本里的方法
    public class JavascriptInterface {

        /**
         * The activity passed in initWebView; shareApp uses it as the dialog's context.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void backToApp() {
            finish();
        }

        @android.webkit.JavascriptInterface
        public void successPay() {
            //改变会员时间
            RxBus.get().post("RXBUS_UPDATE_VIP_RENEW_INFO", "true");
            finish();
        }

        @android.webkit.JavascriptInterface
        public void copyShareCode(String str) {
            //复制短链
            ClipboardManager copy = (ClipboardManager) App.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces whatever is on the system clipboard with the page's text, then confirms it
            // with a toast.
            copy.setText(str);
            ToastUtil.toast(NormalWebViewActivity.this, R.string.share_link_copyed);
        }

        @android.webkit.JavascriptInterface
        public void shareClick() {
            shareApp();
        }

        // js通信接口    异常跳转原生
        @android.webkit.JavascriptInterface
        public void startChrome(String url) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));//Url 就是你要打开的网址
            intent.setAction(Intent.ACTION_VIEW);
            // The BROWSABLE category limits the match to activities that accept links from a
            // browser; if none exists, the exception is logged and the page stays open.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            try {
                NormalWebViewActivity.this.startActivity(intent); //启动浏览器
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        private void shareApp() {
            String title = Util.getStringForXml(R.string.share_with_fantasy_home);
            // A fixed home link and the title string resource, with empty strings for the other
            // two fields and the launcher icon as the default image.
            ShareBean shareBean = new ShareBean("https://www.app-home.example", title, "", "");
            shareBean.setDefaultImg(R.mipmap.ic_launcher);

            new ShareAlertDialog(context, shareBean);
        }
    }

    //返回键：网页可后退则后退，否则关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back return false without calling super, so the activity does nothing
        // further with them.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return true;
            } else {
                finish();
                return true;
            }
        }
        return false;
    }


    // btn_right is bound here as well but falls to the default branch and does nothing.
    @OnClick({R.id.back, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Pay links go to an external app and always return true, so the WebView never tries
            // to load the scheme itself; if no app handles it, the exception is only logged.
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            if (parseScheme(url)) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    // Clearing the component and selector means the intent parsed from the page is
                    // resolved by matching, not sent straight to a component the URL names.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Every other link loads in this same WebView, so it joins the history that the
                // back key walks.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // JavaScript is already on from initWebView; it is set again at each page start and
            // each page finish.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }

        public boolean parseScheme(String url) {
            if (url.contains("platformapi/startApp")) {
                return true;
            } else if (Build.VERSION.SDK_INT > 23) {
                if (url.contains("platformapi") && url.contains("startApp")) {
                    return true;
                }
            }
            return false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The WebView is removed from its parent before it is destroyed; it is destroyed only
            // when the parent was found, and any exception is logged.
            if (parentView != null) {
                parentView.removeView(webView);
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
