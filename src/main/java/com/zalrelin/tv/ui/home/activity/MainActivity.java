/*
 * Hosts the app's main screen: four fragments in a non-swipeable pager, switched only through a
 * row of bottom tab views built from matching tab models. Startup sets up permissions and the
 * download manager, builds the tabs and pages, then asks the server for the content host; the
 * pager adapter is attached and any deep link is opened only once that request succeeds or fails.
 * The two rightmost tabs need a logged-in user and otherwise open the quick-login screen with a
 * "from" tag. An event-bus listener maps that same tag back to a page after login, and logout
 * returns to the first page.
 */
package com.zalrelin.tv.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.db.DBController;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.app.YbApplication;
import com.zalrelin.tv.ui.home.fragment.HomeFragment;
import com.zalrelin.tv.ui.home.fragment.PopularFragment;
import com.zalrelin.tv.ui.home.fragment.SubscribeFragment;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.ui.user.fragment.MediaFragment;
import com.zalrelin.tv.util.UploadUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.PermissionUtil;
import com.zalrelin.util.RudenessScreenHelper;
import com.zalrelin.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    public static final String TAG = "MainActivity";
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press is
     * always treated as outside the 2000 ms window.
     */
    private long mExitTime;
    protected final String pageName = "MainActivity";
    /**
     * Filled from segments 3 and 4 of a deep-link URL in checkIntent, and reset to null when that
     * URL cannot be split far enough.
     */
    private String channelId;
    private String id;


    private MediaFragment mediaFragment;
    private PopularFragment popularFragment;
    private HomeFragment homeFragment;
    private SubscribeFragment subscribeFragment;
    protected List<BaseFragment> fragmentList = new ArrayList<>();
    private List<TabModel> tabModelList = new ArrayList<>();
    private List<TabView> tabViewList = new ArrayList<>();
    private NoScrollViewPager viewpager;
    private TabModelFragmentPagerAdapter pagerAdapter;
    protected boolean isWelcome = true;
    /**
     * Tag sent to the quick-login screen, either "MediaFragment" or "SubscribeFragment"; the login
     * bus listener in initLinstener compares against these same strings.
     */
    private String from ;
    private View loadView;
    private FlowableProcessor<String> loginByPhoneListener;
    private FlowableProcessor<String> logoutListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any single denied entry produces the toast; an empty grantResults array leaves
        // permission true and returns silently.
        if (requestCode == PermissionUtil.CODE_MULTI_PERMISSION) {
            try {
                boolean permission = true;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        permission = false;
                        break;
                    }
                }
                if (permission) {
                    return;
                }
                ToastUtil.toast(this, R.string.user_ungrant_permission);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "Main状态 onNewIntent");
        // Replacing the stored intent matters because the host-lookup callbacks read getIntent(),
        // so a link delivered while the request is pending is not lost.
        setIntent(intent);
        checkIntent(intent);
    }

    @Override
    protected void initView() throws SQLException {

        //如果没权限就申请权限
        PermissionUtil.requestMultiPermissions(this, new PermissionUtil.PermissionGrant() {
            @Override
            public void onPermissionGranted(int permissionNum) {
                Log.w(TAG, "requestPermission :Success" + permissionNum);
            }
        });
        try {
            // Three downloads at a time, three threads per download and 10 s connect and read
            // timeouts, stored through DBController. The configured manager is obtained before the
            // no-config lookup on the next line. Failures are only logged, so the tab UI is still
            // built.
            Config config = new Config();
            config.setDownloadThread(3);
            config.setEachDownloadThread(3);
            config.setConnectTimeout(10000);
            config.setReadTimeout(10000);
            config.setDownloadDBController(DBController.getInstance(getApplicationContext()));
            DownloadService.getDownloadManager(getApplicationContext(), config);
            DownloadService.getDownloadManager(App.getContext()).findAllDownloading();//开启下载管理器
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadView = findViewById(R.id.loadView);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        viewpager.setNoScroll(true);
        LinearLayout tab_layout = (LinearLayout) findViewById(R.id.tab_layout);
        //fragment
        fragmentList.add(HomeFragment.newInstance());
        fragmentList.add(PopularFragment.newInstance());
        fragmentList.add(SubscribeFragment.newInstance());
        fragmentList.add(MediaFragment.newInstance());
        //底部tabView的model
        tabModelList.add(new TabModel(getString(R.string.home), R.color.home, R.color.title, R.drawable.home, R.drawable.home_selected, RudenessScreenHelper.pt2px(getApplicationContext(), 38)));
        tabModelList.add(new TabModel(getString(R.string.popular), R.color.home, R.color.title, R.drawable.fashion, R.drawable.fashion_selected, RudenessScreenHelper.pt2px(getApplicationContext(), 38)));
        tabModelList.add(new TabModel(getString(R.string.sub), R.color.home, R.color.title, R.drawable.img_subscribe_normal, R.drawable.img_subscribe_press, RudenessScreenHelper.pt2px(getApplicationContext(), 38)));
        tabModelList.add(new TabModel(getString(R.string.media), R.color.home, R.color.title, R.drawable.media, R.drawable.media1, RudenessScreenHelper.pt2px(getApplicationContext(), 38)));
        // finalI copies the loop index so each click listener keeps its own tab position.
        for (int i = 0; i < tabModelList.size(); i++) {
            final int finalI = i;
            TabModel tabModel = tabModelList.get(i);
            TabView tabView = new TabView(this);
            tabViewList.add(tabView);
            tabView.setTabModel(tabModel);
            /**weight 为1，可平分view**/
            tab_layout.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            if (i == 0) {
                tabView.setSelectTab(true);
            }
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With four tabs, this catches indexes 3 (media) and 2 (subscribe). A
                    // logged-out user is sent to login instead of switching pages.
                    if (finalI == tabModelList.size() - 1 || finalI == tabModelList.size() - 2) {
                        if (!App.isLogin()) {//点击了最后2个 订阅 media
                            Intent intentquick = new Intent(MainActivity.this, QuickLoginActivity.class);
                            if (finalI == tabModelList.size() - 1) {
                                from = "MediaFragment";
                            }else if(finalI == tabModelList.size() - 2) {
                                from = "SubscribeFragment";
                            }
                            intentquick.putExtra("from", from);
                            startActivity(intentquick);
                            return;
                        }
                    }
                    switch (finalI){
                        case 0:
                            FantasyTrackEvent.event(App.getContext(),"FRAGMENT_HOME");
                            break;
                        case 1:
                            FantasyTrackEvent.event(App.getContext(),"FRAGMENT_POPULAR");
                            break;
                        case 2:
                            FantasyTrackEvent.event(App.getContext(),"FRAGMENT_SUBSCRIBE");
                            break;
                        case 3:
                            FantasyTrackEvent.event(App.getContext(),"FRAGMENT_MEDIA");
                            break;
                    }
                    // Because swiping is disabled, this and the bus listeners are the only things
                    // that change the page.
                    viewpager.setCurrentItem(finalI);

                }
            });
        }
        pagerAdapter = new TabModelFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabModelList);

        // With four pages the limit is 3, so every fragment stays in memory and switching tabs
        // never recreates one.
        viewpager.setOffscreenPageLimit(fragmentList.size() - 1);
        /**切换事件监听**/
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears every tab and then highlights the chosen one, so exactly one tab is
                // selected. Each fragment is then told whether it is current and gets itemOnResum
                // or itemOnPause to match.
                for (TabView tabView : tabViewList) {
                    tabView.setSelectTab(false);
                }
                tabViewList.get(position).setSelectTab(true);
                for (int i = 0; i < fragmentList.size(); i++) {
                    boolean select = position == i ? true : false;
                    fragmentList.get(i).isSelect(select);
                    if (select) {
                        fragmentList.get(i).itemOnResum();
                    } else {
                        fragmentList.get(i).itemOnPause();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is attached here only if the host lookup has already finished; otherwise the
        // getAppPath callbacks attach it.
        if(isGetPath) {
            viewpager.setAdapter(pagerAdapter);
        }
    }

    private void checkIntent(Intent intent) {
        try {
            // Hides the loading view on every call, including calls from the host-lookup
            // callbacks, whether or not a link is present.
            loadView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = intent.getDataString();
        if (url != null) {
            try {
                String[] list = url.split("/");
                channelId = list[3];
                id = list[4];
                if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(id)) {
                    Util.startVideoDetail(this, id, channelId, "", "1");
                }
            } catch (Exception e) {
                e.printStackTrace();
                channelId = null;
                id = null;
            }
        }
    }

    @Override
    protected void initData() {
        getAppPath();
    }

    /**
     * Set by either getAppPath callback once Url.HOST holds a value, and read by initView to
     * decide whether to attach the adapter there.
     */
    boolean isGetPath = false;

    public void getAppPath() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "1.3.8");
        map.put("appType", "android");
        map.put("appChannel", YbApplication.str_channel);
        // Both outcomes end the same way: Url.HOST gets a value, the pager is filled and the
        // pending intent is handled. Pages and deep links therefore only start after a host is
        // known.
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appHomeCtr/getPath/v1.1"), null, map, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int responseCode, String model, BaseRequest baseRequest) {

                try {
                    JSONObject jsonObject = new JSONObject(model);
                    // A body that is not JSON or lacks "path" falls to the fixed fallback host,
                    // just like a failed request.
                    Url.HOST = jsonObject.getString("path");
                } catch (Exception e) {
                    Url.HOST = "https://www.streamhost.example";
                }
                isGetPath = true;
                viewpager.setAdapter(pagerAdapter);
                checkIntent(getIntent());
            }

            @Override
            public void onFailed(int responseCode, BaseRequest baseRequest) {
                super.onFailed(responseCode, baseRequest);
                Url.HOST = "https://www.streamhost.example";
                isGetPath = true;
                viewpager.setAdapter(pagerAdapter);
                checkIntent(getIntent());
            }
        });
    }

    @Override
    protected void initLinstener() {
        // These registration names must match the ones unregistered in onDestroy. Buffered events
        // are delivered on the main thread because they move the pager.
        logoutListener = RxBus.get().register("RXBUS_LOGOUT_SUCCESS", String.class);
        logoutListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            viewpager.setCurrentItem(0);
        });

        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS_CHANGEVIEWPAGER",String.class);
        loginByPhoneListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                // "SubscribeFragment" maps to page 2 and "MediaFragment" to page 3 (size minus 2
                // and minus 1). Any other string returns to the first page.
                if("SubscribeFragment".equals(s)){
                    viewpager.setCurrentItem(fragmentList.size() - 2);
                }else if("MediaFragment".equals(s)){
                    viewpager.setCurrentItem(fragmentList.size() - 1);
                }else {
                    viewpager.setCurrentItem(0);
                }
        });
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last hint shows the hint again and restarts the
            // window. A press within it finishes every non-null activity in
            // BaseActivity.allActivity. The event is consumed in both cases, so the default back
            // handling never runs.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                for (Activity a : BaseActivity.allActivity) {
                    if (a != null) {
                        a.finish();
                    }
                }
                MobclickAgent.onKillProcess(App.getContext());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the listeners registered in initLinstener, under the same names, once the
        // activity is destroyed.
        RxBus.get().unregister("RXBUS_LOGOUT_SUCCESS", logoutListener);
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS_CHANGEVIEWPAGER", loginByPhoneListener);
        Log.d(TAG, "Main状态 onDestroy");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go first to the upload helper and then to the share API, whose exceptions are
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
        // Runs on every resume, including after returning from the login screen, but only while a
        // user is logged in; it calls Util.getAliyunToken with a null argument.
        if (App.isLogin()) {
            Util.getAliyunToken(null);
        }
    }

}
