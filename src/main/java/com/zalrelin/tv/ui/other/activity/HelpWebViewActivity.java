/*
 * Shows a single help article. initView reads the optional title and wires the back button, and
 * initData shows the loading view and asks ClausePresenter for the article by id. The SetUpIn
 * callbacks hide the loader and then either render the returned HTML or show a toast. On exit the
 * WebView is detached from its parent and destroyed.
 */
package com.zalrelin.tv.ui.other.activity;

import android.database.SQLException;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.model.bean.ClauseBean;
import com.zalrelin.tv.model.bean.HelpBean;
import com.zalrelin.tv.model.info.SetUpIn;
import com.zalrelin.tv.presenter.clause.ClausePresenter;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one help article (the "id" extra, e.g. 75 for the terms of service) fetched from
 * /appHelp/get/v1.0. The "title" extra is the page title; without it the article's own title is
 * used.
 */
public class HelpWebViewActivity extends BaseActivity implements SetUpIn {
    View linear_top;
    View loadView;
    TextView tv_title;
    LinearLayout parentView;
    WebView webView;
    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() throws SQLException {
        tranGroupAndChild(findViewById(R.id.main));
        // Null when the extra is absent, and onSuccess checks this to decide whether the article's
        // own title replaces it.
        title = getIntent().getStringExtra("title");
        tv_title = findViewById(R.id.tv_title);
        ViewUtil.setText2TextView(tv_title, title);
        findViewById(R.id.btn_right).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        parentView = findViewById(R.id.parentView);
        webView = findViewById(R.id.webView);
        loadView = findViewById(R.id.loadView);
    }

    @Override
    protected void initData() {
        loadView.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        // A missing id extra sends 0 instead of failing, so the request still goes out.
        map.put("id", getIntent().getIntExtra("id", 0));
        new ClausePresenter(this).clauseRequest(map);
    }

    @Override
    protected void initLinstener() {

    }

    @Override
    public boolean needSwipe() {
        return true;
    }

    @Override
    public void onSuccess(ClauseBean bean) {
        // Any exception from rendering is only printed, which leaves the loader hidden and the
        // page empty.
        try {
            loadView.setVisibility(View.GONE);
            ClauseBean.DataBean data = bean.getData();
            if (data == null) {
                // A response without data shows the server's msg and leaves the WebView blank.
                ToastUtil.toast(this, bean.getMsg());
                return;
            }
            if (TextUtils.isEmpty(title)) {
                ViewUtil.setText2TextView(tv_title, data.getTitle());
            }
            // With a null base URL, relative links and resources in the HTML are not resolved
            // against any site.
            webView.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHelpSuccess(HelpBean beans) {

    }

    @Override
    public void onError(String msg) {
        try {
            loadView.setVisibility(View.GONE);
            // The msg argument is not shown, so every failure shows the same generic network
            // message.
            ToastUtil.toast(this, R.string.network_error_please_try_again);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // parentView is null only if initView never ran. The WebView is removed from its
            // parent first, so it is detached before destroy is called on it.
            if (parentView != null) {
                parentView.removeView(webView);
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
