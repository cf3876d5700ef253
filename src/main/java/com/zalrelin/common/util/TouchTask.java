/*
 * A shared instance whose dispatchTouchEvent always returns false, so callers continue with their
 * normal touch dispatch.
 */
package com.zalrelin.common.util;

import android.view.MotionEvent;

/**
 * 所有 Activity 的触摸事件先经过这里；目前没有登记任何触摸任务，因此不消费事件
 */
public class TouchTask {
    private static final TouchTask INSTANCE = new TouchTask();

    public static TouchTask getInstance() {
        return INSTANCE;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
