/*
 * Static helpers for the player: finding the Activity behind a Context, hiding and restoring the
 * action bar, status bar and navigation bar, formatting a millisecond time, and storing one play
 * position per URL in private SharedPreferences. Each window helper resolves the Activity with
 * scanForActivity first and does nothing when there is none.
 */
package com.yb.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import java.util.Locale;

/**
 * 播放器工具类
 */
public class NiceUtil {
    /**
     * Name of the preferences file; each key is a URL and each value a position in milliseconds.
     */
    private static final String SP_NAME = "NICE_VIDEO_PALYER_PLAY_POSITION";

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity; for
     * example, a ContextThemeWrapper around an Activity yields that Activity, while an application
     * context, whose base is not a wrapper, ends in null.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 隐藏ActionBar和状态栏
     */
    public static void hideActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) return;
        // Only an AppCompatActivity's support action bar is hidden; turning the animation off
        // makes it disappear at once instead of sliding out.
        if (activity instanceof AppCompatActivity) {
            ActionBar ab = ((AppCompatActivity) activity).getSupportActionBar();
            if (ab != null) {
                ab.setShowHideAnimationEnabled(false);
                ab.hide();
            }
        }
        // The status bar is hidden for every kind of Activity, not just AppCompatActivity.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出全屏时恢复状态栏和虚拟导航栏（页面的ActionBar由页面自己隐藏，这里不显示）
     */
    public static void showStatusAndNavigation(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) return;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = activity.getWindow().getDecorView();
        // Only the two navigation bits are cleared; other system UI flags the page had set are
        // kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    /**
     * 隐藏虚拟导航栏
     */
    public static void hideNavigation(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        // ORs the bits into the current flags so earlier flags stay; the sticky immersive bit lets
        // a swipe show the bars briefly without undoing the hiding.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 毫秒转为 mm:ss 或 HH:mm:ss
     */
    public static String formatTime(long milliseconds) {
        // Zero, negative and values of a full day or more all give "00:00".
        if (milliseconds <= 0 || milliseconds >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // Partial seconds are dropped; for example 3,725,000 ms gives 3725 s, so 5 seconds, 2
        // minutes and 1 hour, shown as "01:02:05", while 65,000 ms gives "01:05".
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 保存播放位置，以便下次播放时接着上次的位置继续播放
     */
    public static void savePlayPosition(Context context, String url, long position) {
        // Overwrites any earlier position for the same URL; apply writes in the background without
        // blocking the caller.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putLong(url, position)
                .apply();
    }

    /**
     * 取出上次保存的播放位置，没有时为0
     */
    public static long getSavedPlayPosition(Context context, String url) {
        // A URL never saved reads as 0, the same value release stores for a completed video.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(url, 0);
    }
}
