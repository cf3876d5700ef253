/*
 * Sends debug and error messages to the Android log under one fixed tag, so all player output can
 * be filtered together.
 */
package com.yb.videoplayer;

import android.util.Log;

/**
 * 播放器日志
 */
public class LogUtil {
    private static final String TAG = "NiceVideoPlayer";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
