/*
 * Makes pt layout units scale with screen width by rewriting xdpi in DisplayMetrics. activate
 * applies this to the Application and reapplies it on every configuration change. It also applies
 * it to each Activity as it is created, started and resumed, so pt lookups through any of these
 * contexts use the design scale.
 */
package com.zalrelin.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 屏幕适配：把 pt 单位换算成"设计稿宽度"的一份，即设计稿宽 720 时 1pt = 屏幕宽 / 720。
 * activate 之后 Application 和每个 Activity 的 pt 都按此换算。
 */
public class RudenessScreenHelper {
    private final Application mApplication;
    private final float mDesignWidth;

    public RudenessScreenHelper(Application application, float designWidth) {
        mApplication = application;
        mDesignWidth = designWidth;
    }

    /**
     * 改写 xdpi，使 1pt = 屏幕宽度 / designWidth 像素（pt 换算为 xdpi / 72 像素）
     */
    public static void resetDensity(Context context, float designWidth) {
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 1080 px wide screen with a design width of 720 gets xdpi = 1080 / 720 * 72 = 108, so 1
        // pt = 108 / 72 = 1.5 px.
        metrics.xdpi = metrics.widthPixels / designWidth * 72f;
    }

    public static int pt2px(Context context, float value) {
        // Rounds to the nearest pixel: after that reset, 20 pt becomes 30 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public void activate() {
        resetDensity(mApplication, mDesignWidth);
        // The Application's own metrics are set first; activities get theirs through the callbacks
        // below.
        mApplication.registerActivityLifecycleCallbacks(mCallbacks);
        // 旋转等配置变化后屏幕宽度改变，需要重新换算
        mApplication.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                resetDensity(mApplication, mDesignWidth);
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Runs from inside the activity's onCreate, so a layout inflated after super.onCreate
            // already uses the new scale.
            resetDensity(activity, mDesignWidth);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Start and resume apply it again each time the activity returns to the front.
            resetDensity(activity, mDesignWidth);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resetDensity(activity, mDesignWidth);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
