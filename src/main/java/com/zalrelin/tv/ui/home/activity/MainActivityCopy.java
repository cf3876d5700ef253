/*
 * Hosts the main screen: a pager of three fragments (home page, messages, user info) that cannot
 * be swiped and is switched by a row of tab views built in initView. The pager gets its adapter in
 * the version-check callback started by initData, or in initView if that callback has already set
 * isGetPath, because the callback may first replace the request host. The callback then shows
 * update dialogs and hands the current intent to checkIntent for deep links. Event-bus
 * subscriptions made in initLinstener react to logout, login and ad events and are released in
 * onDestroy.
 */
package com.zalrelin.tv.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.config.Config;

import com.zalrelin.analytics.FantasyTrackEvent;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.activity.BaseFragment;
import com.zalrelin.common.adapter.TabModelFragmentPagerAdapter;
import com.zalrelin.common.model.TabModel;
import com.zalrelin.common.ui.NoScrollViewPager;
import com.zalrelin.common.ui.TabView;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.common.util.StatusBarUtil;
import com.zalrelin.network.utils.JsonUtils;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.db.DBController;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.callback.OnResultCallBack;
import com.zalrelin.tv.model.bean.MyUpdateInfoBean;
import com.zalrelin.tv.ui.ad.activity.StartADActivity;
import com.zalrelin.tv.ui.home.fragment.HomeFindFragment;
import com.zalrelin.tv.ui.home.fragment.HomePageFragment;
import com.zalrelin.tv.ui.home.fragment.MessageFragment;
import com.zalrelin.tv.ui.user.fragment.UserInfoFragment;
import com.zalrelin.tv.util.UploadUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.view.dialog.NeedMemberDialog;
import com.zalrelin.tv.view.dialog.UpdateVersionDialog;
import com.zalrelin.util.PermissionUtil;
import com.zalrelin.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.List;

public class MainActivityCopy extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.root)
    View root;
    @BindView(R.id.layout_home)
    LinearLayout layout_home;
    @BindView(R.id.layout_my)
    LinearLayout layout_my;
    @BindView(R.id.btn_to_upload)
    View btn_to_upload;
    protected final String pageName = "MainActivityCopy";
    protected List<BaseFragment> fragmentList = new ArrayList<>();
    private TabModelFragmentPagerAdapter pagerAdapter;
    private NoScrollViewPager viewpager;
    HomePageFragment homePageFragment;
    HomeFindFragment homeFindFragment;
    MessageFragment messageFragment;
    UserInfoFragment userInfoFragment;
    private View loadView;
    private FlowableProcessor<String> logoutListener;
    private FlowableProcessor<String> startADListener;
    protected boolean isWelcome = true;
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at zero, so the
     * first press always shows the toast.
     */
    private long mExitTime;
    private String from;

    /**
     * Index i in tabModelList, tabViewList and fragmentList describes the same tab and pager page,
     * and onPageSelected indexes all of them by the page position.
     */
    private List<TabModel> tabModelList = new ArrayList<>();
    private List<TabView> tabViewList = new ArrayList<>();
    @Override
    public boolean needChangeStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Acts only on the multi-permission request made at the start of initView: one denied entry
     * shows a toast, while an empty result array counts as all granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.CODE_MULTI_PERMISSION) {
            try {
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != grantResult) {
                        allGranted = false;
                        break;
                    }
                }
                if (!allGranted) {
                    ToastUtil.toast(this, R.string.user_ungrant_permission);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so later getIntent calls, such as the one at the end of the version
        // callback, see this intent instead of the launching one.
        this.setIntent(intent);
        checkIntent(intent);
    }

    public static final String TAG = "MainActivityCopy";


    /**
     * 初始化参数
     */
    @Override
    protected void initView() throws SQLException {
        // The result callback only logs, so the screen builds whether or not permissions are
        // granted.
        PermissionUtil.requestMultiPermissions(this, result -> Log.w(TAG, "requestPermission :Success" + result));
        Log.d(TAG, "Main状态 initView");
        try {
            // Sets up the download manager with a download thread count of 3, a per-download
            // thread count of 3, 10 000 ms connect and read timeouts and DBController for storage,
            // then looks up the entries still downloading; any failure is only logged so the tabs
            // are still built.
            Config config = new Config();
            config.setDownloadThread(3);
            config.setEachDownloadThread(3);
            config.setConnectTimeout(10 * 1000);
            config.setReadTimeout(10 * 1000);
            config.setDownloadDBController(DBController.getInstance(getApplicationContext()));
            DownloadService.getDownloadManager(getApplicationContext(), config);
            DownloadService.getDownloadManager(App.getContext()).findAllDownloading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadView = findViewById(R.id.loadView);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        // With swiping off, pages change only through tab clicks, setCurrentItem calls and the
        // logout event.
        viewpager.setNoScroll(true);
        // One Bundle with needMargin set to true is shared as the arguments of all three
        // fragments.
        Bundle bundle = new Bundle();
        bundle.putBoolean("needMargin", true);
        homePageFragment = HomePageFragment.newInstance();
        homePageFragment.setArguments(bundle);
        messageFragment = MessageFragment.newInstance();
        messageFragment.setArguments(bundle);
        userInfoFragment = UserInfoFragment.newInstance();
        userInfoFragment.setArguments(bundle);
        fragmentList.add(homePageFragment);
        fragmentList.add(messageFragment);
        fragmentList.add(userInfoFragment);
        
        // Each tab uses black for all three colour slots, a normal and a pressed icon, and a width
        // of tranWidth(40).
        tabModelList.add(new TabModel(getString(R.string.home),
                R.color.black, R.color.black, R.color.black, R.drawable.img_home_page_normal,
                R.drawable.img_home_page_pree, tranWidth(40)));
        tabModelList.add(new TabModel(getString(R.string.message),
                R.color.black, R.color.black, R.color.black, R.drawable.img_home_message_normal,
                R.drawable.img_home_message_pree, tranWidth(40)));
        tabModelList.add(new TabModel(getString(R.string.my),
                R.color.black, R.color.black, R.color.black, R.drawable.img_home_my_normal,
                R.drawable.img_home_my_pree, tranWidth(40)));

        for (int i = 0; i < tabModelList.size(); i++) {
            TabModel tabModel = tabModelList.get(i);
            TabView tabView = new TabView(this);
            tabViewList.add(tabView);
            tabView.setTabModel(tabModel);
            // A width of zero with weight 1 splits the row evenly between the tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            switch (i) {
                case 0:
                case 1:
                case 2:
                    layout_home.addView(tabView, params);
                    break;
                case 3:
                    layout_my.addView(tabView, params);
            }
            // Tab 0 starts highlighted to match the pager's default page 0.
            if(i == 0) {
                tabView.setSelectTab(true);
            } else {
                tabView.setSelectTab(false);
            }
            // The loop index is copied into a final local so the anonymous listener can capture
            // it.
            final int finalI = i;
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first two tabs log a tracking event; every tab then switches the
                    // page, and onPageSelected moves the highlight when the page actually changes.
                    switch (finalI) {
                        case 0:
                            FantasyTrackEvent.event(App.getContext(), "FRAGMENT_HOME");
                            break;
                        case 1:
                            FantasyTrackEvent.event(App.getContext(), "FRAGMENT_MEDIA");
                            break;
                    }
                    viewpager.setCurrentItem(finalI);
                }
            });
        }

        pagerAdapter = new TabModelFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabModelList);
        // A limit of size - 1, which is 2 here, keeps every page alive while off screen, so
        // switching tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(fragmentList.size() - 1);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears every highlight, then highlights the tab at position. The selected
                // fragment gets isSelect(true) and itemOnResum, and each other fragment gets
                // isSelect(false) and itemOnPause; for example, position 1 resumes the message
                // page and pauses pages 0 and 2.
                for (TabView tabView : tabViewList) {
                    tabView.setSelectTab(false);
                }
                tabViewList.get(position).setSelectTab(true);

                for (int i = 0; i < fragmentList.size(); i++) {
                    boolean isSelect = position == i;
                    fragmentList.get(i).isSelect(isSelect);
                    if (isSelect) {
                        fragmentList.get(i).itemOnResum();
                    } else {
                        fragmentList.get(i).itemOnPause();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (isGetPath) {
            viewpager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Returns false for VIP users without touching storage. On the first non-VIP call it stores
     * the current time as the first-open time and returns false. After that it shows the reused
     * membership dialog, without stacking a second copy, and returns true once more than 3 days (3
     * * 24 * 3600 * 1000 = 259 200 000 ms) have passed; a stored time in the future also returns
     * false.
     */
    private boolean checkNeedMember() {
        boolean isShow = false;
        if (App.isVip()) {
            return isShow;
        }
        long firstOpen = App.getSpBase().get("KEY_FIRST_OPEN_MEMBER", 0L);
        long old = System.currentTimeMillis();
        if (0 == firstOpen) {
            App.getSpBase().put("KEY_FIRST_OPEN_MEMBER", old);
        } else if (old > firstOpen && (old - firstOpen) > (3L * 24 * 3600 * 1000)) {
            isShow = true;
            if (null == needMemberDialog) {
                needMemberDialog = new NeedMemberDialog(this);
            }
            if (!needMemberDialog.isShowing()) {
                needMemberDialog.show();
            }
        }
        return isShow;
    }

    NeedMemberDialog needMemberDialog;

    private void checkIntent(Intent intent) {
        try {
            loadView.setVisibility(View.GONE);
            if (checkNeedMember()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dataString = intent.getDataString();
        if (dataString != null) {
            try {
                String[] split = dataString.split("/");
                if ("home".equals(split[2])) {
                    channelId = split[3];
                    id = split[4];
                    if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(id)) {
                        Util.startVideoDetail(MainActivityCopy.this, id, channelId, "", "1");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                channelId = null;
                id = null;
            }
        }
    }

    MyUpdateInfoBean myUpdateInfoBean;

    @Override
    protected void initData() {
        Util.getVersion(this, updateInfoCallBack);
    }

    /**
     * A bean with a non-empty path replaces Url.HOST before setAdapter, so the host is set before
     * any page is attached. A null bean or empty path keeps the host but still attaches the
     * adapter. In both cases isGetPath is set, and checkIntent runs last, after any update dialog
     * is shown.
     */
    OnResultCallBack<MyUpdateInfoBean> updateInfoCallBack = (MyUpdateInfoBean updateInfoBean) -> {
        myUpdateInfoBean = updateInfoBean;
        if (updateInfoBean != null && !TextUtils.isEmpty(updateInfoBean.getPath())) {
            Url.HOST = updateInfoBean.getPath();
            isGetPath = true;
            viewpager.setAdapter(pagerAdapter);
            if (updateInfoBean.needUpdate()) {
                // A force value of "1" shows a dialog whose cancel calls backFinish and closes the
                // app. Otherwise the optional dialog is shown at most once per calendar day.
                if ("1".equals(updateInfoBean.getIsforce())) {
                    UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(MainActivityCopy.this, updateInfoBean);
                    updateVersionDialog.setUpdateDialogCallBack(new UpdateVersionDialog.UpdateDialogCallBack() {
                        @Override
                        public void updateCancel() {
                            backFinish();
                        }

                        @Override
                        public void forceUpdate() {

                        }

                        @Override
                        public void unForceUpdate() {

                        }
                    });
                    updateVersionDialog.show();
                } else {
                    // The stored default of 0 is never today, so the first optional prompt always
                    // shows; the timestamp is saved before the dialog opens.
                    if (!DateUtils.isToday(App.getSpBase().get("last_show_update_version", 0L))) {
                        App.getSpBase().put("last_show_update_version", System.currentTimeMillis());
                        new UpdateVersionDialog(MainActivityCopy.this, updateInfoBean).show();
                    }
                }
            }
        } else {
            isGetPath = true;
            viewpager.setAdapter(pagerAdapter);
        }
        checkIntent(getIntent());
    };

    boolean isGetPath = false;

    private String channelId;
    private String id;

    private FlowableProcessor<String> loginByPhoneListener;

    /**
     * Each subscription buffers bursts of events and runs on the main thread because it touches
     * views or starts activities. Logout returns to page 0, a start-ad event opens StartADActivity
     * with the payload as JSON, and a login event runs the membership check again.
     */
    @Override
    protected void initLinstener() {
        logoutListener = RxBus.get().register("RXBUS_LOGOUT_SUCCESS", String.class);
        logoutListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(s -> viewpager.setCurrentItem(0));
        startADListener = RxBus.get().register("RXBUS_START_AD", String.class);
        startADListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(ADInfoBean -> {
            try {
                Intent intent = new Intent(MainActivityCopy.this, StartADActivity.class);
                intent.putExtra("ADInfoBean", JsonUtils.onToJson(ADInfoBean));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS_CHANGEVIEWPAGER", String.class);
        loginByPhoneListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(flag -> checkNeedMember());
    }

    /**
     * The generated binding class calls this method through a debouncing listener when the upload
     * button is clicked.
     */
    @OnClick({R.id.btn_to_upload})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_upload:
                UploadUtil.uploadVideo(this);
                break;
        }
    }

    /**
     * Back is always consumed. If more than 2000 ms have passed since the last toast, the toast
     * shows again and the time is recorded; otherwise the app exits. For example, a toast at
     * t=10000 followed by a press at 11500 (gap 1500) exits, while a press at 12500 (gap 2500)
     * shows the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                backFinish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void backFinish() {
        // Finishes every non-null activity held in BaseActivity.allActivity, not just this one.
        for (Activity activity : BaseActivity.allActivity) {
            if (null != activity) {
                activity.finish();
            }
        }
        // 主进程退出时，自杀
        MobclickAgent.onKillProcess(App.getContext());    // 退出时调用此方法
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tags must match the ones used in initLinstener so that each processor is released
        // from the bus.
        RxBus.get().unregister("RXBUS_LOGOUT_SUCCESS", logoutListener);
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS_CHANGEVIEWPAGER", loginByPhoneListener);
        RxBus.get().unregister("RXBUS_START_AD", startADListener);
        Log.d(TAG, "Main状态 onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the upload helper first, then to the share SDK, whose failures are
        // only logged.
        UploadUtil.onActivityResult(this, requestCode, resultCode, data);
        try {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is refreshed on each resume only for logged-in users, with no callback; the
        // status bar style is also applied again on each resume.
        if (App.isLogin()) {
            Util.getAliyunToken(null);
        }
        StatusBarUtil.setStatusBar(MainActivityCopy.this);
    }
}
