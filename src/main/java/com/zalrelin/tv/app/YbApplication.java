/*
 * Sets up the app process. onCreate does its work only in the main process, the one whose name
 * equals the package name, so other processes skip all of it. In that process it reads the channel
 * from manifest meta-data and switches the Lelink credentials and a header flag for the "Beta"
 * channel. It then starts analytics and sharing, the Lelink manager, activity lifecycle tracking,
 * Glide's tag id, YbHttp and screen scaling, and finally asks ADPresenter for the ad list with
 * adListener as its view. The lifecycle callbacks count started activities to log foreground and
 * background events, and they close the app on going to background when
 * SophixStubApplication.reLaunch is set. restartApp may reopen the home screen, then bumps a
 * stored error counter and closes the app.
 */
package com.zalrelin.tv.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.bumptech.glide.request.target.ViewTarget;
import com.zalrelin.analytics.FantasyTrackEvent;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.network.YbHttp;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.network.utils.JsonUtils;
import com.zalrelin.tv.R;
import com.zalrelin.tv.bean.ADPart2Bean;
import com.zalrelin.tv.bean.ADRelBean;
import com.zalrelin.tv.ui.ad.activity.StartADActivity;
import com.zalrelin.tv.ui.ad.presenter.ADContract;
import com.zalrelin.tv.ui.ad.presenter.ADPresenter;
import com.zalrelin.tv.ui.home.activity.MainActivityCopy;
import com.zalrelin.util.RudenessScreenHelper;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkSetting;
import com.taobao.sophix.SophixManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.Date;
import java.util.List;

public class YbApplication extends MultiDexApplication {

    /**
     * Written only by the lifecycle callbacks: false on each activity start, true when the
     * started-activity count falls to zero.
     */
    private boolean isForeground = false;
    /**
     * Application context, assigned only in the main process during onCreate; getContext returns
     * null before that and in any other process.
     */
    private static Context context;
    /**
     * Channel taken from the UMENG_CHANNEL manifest meta-data in onCreate; it keeps its initial
     * value until then.
     */
    public static String str_channel = "";
    /**
     * Read by initLeBo; onCreate overwrites both values for the "Beta" channel before calling
     * initLeBo, so that order must be kept.
     */
    public static String LEBO_APP_ID = "LEBO_APP_ID_PLACEHOLDER";
    public static String LEBO_APP_SECRET = "LEBO_APP_SECRET_PLACEHOLDER";
    private static final String TAG = "YbApplication";

    /**
     * Scans the running app processes for the given pid and returns that entry's name. It returns
     * null when the process list is unavailable or no entry matches.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs once in every process of the app, so the name check below
        // limits SDK, network and ad setup to the process named after the package.
        String processName = getProcessName(getApplicationContext(), android.os.Process.myPid());
        if (processName != null) {
            boolean defaultProcess = processName.equalsIgnoreCase(getApplicationContext().getPackageName());
            if (defaultProcess) {
                context = getApplicationContext();
                try {
                    PackageManager pm = getPackageManager();
                    // GET_META_DATA is needed here; without it metaData is not filled and the
                    // channel lookup finds nothing.
                    ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
                    Bundle bundle = appInfo.metaData;
                    str_channel = bundle.getString("UMENG_CHANNEL");
                    // For "Beta" this swaps the Lelink id and secret and sets the header type
                    // string to "1"; any other channel keeps the defaults.
                    if ("Beta".equals(str_channel)) {
                        LEBO_APP_ID = "LEBO_BETA_APP_ID_PLACEHOLDER";
                        LEBO_APP_SECRET = "LEBO_BETA_APP_SECRET_PLACEHOLDER";
                        Constant.DEFAULT_KEY_HTTP_HEADER_APP_BETA_TYPE = "1";

                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The static context is assigned above before initLeBo runs, because initLeBo
                // hands it to LelinkServiceManager.getInstance.
                initUM();
                initLeBo();
                initActivityLifecycleCallBack();
                // Glide keeps its request on a view under this tag id, which leaves the view's
                // plain tag free for the app's own use.
                ViewTarget.setTagId(R.id.tag_glide);
                YbHttp.initialize(this);
                initConfig();
                Log.e("test", "test:" + flag);
                // The ad list is requested with "6" and 1, and the reply arrives through
                // adListener, whose callbacks decide whether StartADActivity is opened.
                ADPresenter adPresenter = new ADPresenter();
                adPresenter.attachView(adListener);
                adPresenter.getADList("6", 1);
            }
        }
    }

    /**
     * Builds the settings from whatever LEBO_APP_ID and LEBO_APP_SECRET hold at call time, so it
     * picks up the Beta pair when onCreate switched it. It applies them to the shared manager with
     * debug output on.
     */
    private void initLeBo() {
        LelinkSetting lelinkSetting = new LelinkSetting.LelinkSettingBuilder(LEBO_APP_ID, LEBO_APP_SECRET).build();
        ILelinkServiceManager manager = LelinkServiceManager.getInstance(context);
        manager.setDebug(true);

        manager.setLelinkSetting(lelinkSetting);
    }

    /**
     * Keeps activityCount. The move from 0 to 1 on start logs APP_FOREGROUND, and the move from 1
     * to 0 on stop logs APP_BACKGROUND and records lastTime. Example: A starts (1), B starts (2),
     * A stops (1, nothing logged), B stops (0, background logged).
     */
    private void initActivityLifecycleCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activityCount == 0) {
                    FantasyTrackEvent.event(App.getContext(), "APP_FOREGROUND");
                }
                Long nowTime = new Date().getTime();
                // Gap in whole seconds through integer division; for example 90500 ms gives 90.
                Long tm = (nowTime - lastTime) / 1000;
                activityCount++;
                isForeground = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount = activityCount - 1;
                Log.e("testLog", "testLog activityCount:" + activityCount);
                if (activityCount == 0) {
                    isForeground = true;
                    FantasyTrackEvent.event(getContext(), "APP_BACKGROUND");
                    lastTime = new Date().getTime();
                    // The app is closed only once no started activity remains, so a pending
                    // relaunch never ends a screen the user is looking at.
                    if (SophixStubApplication.reLaunch) {
                        colseApp();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Opens MainActivityCopy in a fresh, cleared task only when isBackground is false. It then
     * always raises the error count and closes the app, whichever branch ran.
     */
    public void restartApp() {
        if (!isBackground(this)) {
            Intent intent = new Intent(this, MainActivityCopy.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        addErrorCount();
        colseApp();
    }

    /**
     * Reads error_count from App's stored values with a default of 0 and writes back one more; for
     * example 2 becomes 3.
     */
    public void addErrorCount() {
        int errorCounts = App.getSpBase().get("error_count", 0);
        App.getSpBase().put("error_count", errorCounts + 1);

    }

    /**
     * Returns true only when this package's process entry has IMPORTANCE_BACKGROUND. Any other
     * importance, or no matching entry, gives false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.i("app 状态 后台", "app 状态" + appProcess.processName);
                    return true;
                } else {
                    Log.i("app 状态前台", "app 状态" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Starts analytics for the phone device type in the normal scenario and turns on logging and
     * encryption. It registers app keys for three share platforms and lets MobclickAgent catch
     * uncaught exceptions, while automatic activity duration tracking stays off.
     */
    private void initUM() {
        UMConfigure.init(getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        //日志加密设置
        UMConfigure.setLogEnabled(true);//改为false 就是关闭log
        UMConfigure.setEncryptEnabled(true);
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("WEIXIN_APP_ID_PLACEHOLDER", "WEIXIN_APP_SECRET_PLACEHOLDER");
        PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER", "QQ_APP_KEY_PLACEHOLDER");
        PlatformConfig.setSinaWeibo("WEIBO_APP_KEY_PLACEHOLDER", "WEIBO_APP_SECRET_PLACEHOLDER", "http://sns.whalecloud.com");
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.openActivityDurationTrack(false);
    }

    private void initConfig() {
        // Activates RudenessScreenHelper on this application with 720 as its size argument.
        new RudenessScreenHelper(this, 720).activate();
    }


    public static Context getContext() {
        return context;
    }

    /**
     * Epoch milliseconds at the last move to background; -1 until the first one happens.
     */
    long lastTime = -1;
    /**
     * Set to true by the ad callbacks once StartADActivity has been started.
     */
    boolean flag = false;
    /**
     * Activities started but not yet stopped, maintained only by the lifecycle callbacks.
     */
    private int activityCount;

    /**
     * View handed to ADPresenter in onCreate. Only getADFail and bindAD act; the loading, part-2
     * and fixed-video callbacks are left empty.
     */
    ADContract.View adListener = new ADContract.View() {
        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        // On failure, StartADActivity still starts without ad data, but only when the lower-cased
        // package name is exactly "com.zalrelin.tv". NEW_TASK is needed because the start comes
        // from the Application, not an Activity.
        @Override
        public void getADFail(BaseBean baseBean) {
            Log.d(TAG, "Main状态 广告弹出，获取广告失败");
            String packageName = getPackageName().toLowerCase();
            if ("com.zalrelin.tv".equals(packageName)) {
                Intent intent = new Intent(getContext(), StartADActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                flag = true;
            }
        }

        @Override
        public void bindAD(List<ADRelBean> datas) {
            Log.d(TAG, "Main状态 广告弹出");
            Intent intent = new Intent(getContext(), StartADActivity.class);
            // The ad list reaches StartADActivity as a single JSON string under the extra key
            // "ADInfoBean", so that screen must parse it back.
            String json = JsonUtils.onToJson(datas);
            intent.putExtra("ADInfoBean", json);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            flag = true;
        }

        @Override
        public void getPart2ADFail(BaseBean baseBean) {

        }

        @Override
        public void bindPart2AD(ADPart2Bean.DataBean adBean) {

        }

        @Override
        public void getFixVideoFail(BaseBean baseBean) {

        }

        @Override
        public void bindFixVideo(ADPart2Bean.DataBean sharePlayBean) {

        }

    };


    /**
     * Finishes every non-null activity in BaseActivity.allActivity. It then calls
     * MobclickAgent.onKillProcess, which has to come before SophixManager kills the process
     * because nothing runs after that kill.
     */
    private void colseApp() {
        Log.e("uncaughtException", "uncaughtException startActivity");
        for (Activity activity : BaseActivity.allActivity) {
            if (activity != null) {
                activity.finish();
            }
        }
        MobclickAgent.onKillProcess(App.getContext());
        SophixManager.getInstance().killProcessSafely();
    }
}
