/*
 * Sets up a transparent status bar that the page draws under, with dark icons on API 23 and up;
 * setStatusBar does the whole setup and calls setStatusBarLightMode last.
 */
package com.zalrelin.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 状态栏图标和文字改为深色（用于浅色状态栏，6.0 及以上）
     */
    public static void setStatusBarLightMode(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 透明状态栏，页面内容延伸到状态栏下方（页面自己按状态栏高度留出顶部间距），图标为深色
     */
    public static void setStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would tint the bar itself and override the color set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor takes effect only because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added
        // above.
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // The layout flags are OR'ed into the existing ones, so other flags stay set;
        // LAYOUT_STABLE keeps the insets fixed when the bars change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarLightMode(window);
    }
}
