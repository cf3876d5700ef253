/*
 * Routes debug, info, warning and error messages to logcat. Messages use the shared TAG when none
 * is given and are gated by the constant ENABLE. write builds an entry of tag, current time and
 * message for a file under the app's external cache directory. It hands that entry to Log2File
 * after createLogDir has made the parent folders.
 */
package com.zalrelin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * Logging helpers for logcat and an optional log file.
 */
public class Logger {

    public static final String TAG = "fantasy";

    public static boolean ENABLE_WRITE = true;

    public static final boolean ENABLE = true;

    /**
     * The target file path; write replaces it with a path under the app's external cache
     * directory.
     */
    private static String logDirPath = "/mnt/sdcard/fantasy/log/loginfo.txt";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void warning(String msg) {
        warning(TAG, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String msg, Throwable throwable) {
        error(TAG, msg, throwable);
    }

    public static void debug(String tag, String msg) {
        // ENABLE is a compile-time constant, so if it were false the compiler could drop these
        // logcat calls entirely.
        if (ENABLE){
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (ENABLE){
            Log.i(tag, msg);
        }
    }

    public static void warning(String tag, String msg) {
        if (ENABLE){
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (ENABLE){
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable throwable) {
        if (ENABLE){
            Log.e(tag, msg, throwable);
        }
    }

    public static void write(Context context,String tag, String msg) {
        ENABLE_WRITE = false;
        if (ENABLE_WRITE) {
            try {
                // getExternalCacheDir can return null when storage is unavailable; the resulting
                // exception is caught below and only printed.
                logDirPath = context.getExternalCacheDir().getPath() + "/loginfo.txt";
                createLogDir(logDirPath);
                StringBuffer content = new StringBuffer();
                // Entry layout: a newline, then the tag and timestamp separated by four tabs,
                // another newline, then the message.
                content.
                        append("\n").
                        append(tag+"\t\t\t\t"+DateUtil.getDatetimeFormat()).
                        append("\n").
                        append(msg);
                Log2File.log2file(logDirPath, content.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void createLogDir(String logPath) {
        // An empty path only logs an error. Missing parent directories are created, and a failed
        // mkdirs is logged but not thrown.
        if (TextUtils.isEmpty(logPath)) {
            Log.e("Error","The path is not valid.");
            return;
        }
        File file = new File(logPath);
        if (!file.getParentFile().exists()) {
            boolean mkdir = file.getParentFile().mkdirs();
            if (!mkdir) {
                Log.e("Error","The LogFly Dir can not be created!");
                return;
            } else {
                Log.i("Success","The LogFly Dir was successfully created! -" + file.getParent() );
            }
        }
    }

}
