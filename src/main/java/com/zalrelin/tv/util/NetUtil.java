/*
 * Answers whether the device is online over mobile data or over WiFi, judged only by the single
 * active network that ConnectivityManager reports.
 */
package com.zalrelin.tv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtil {

    /**
     * Its methods are instance methods, so callers need an instance even though it holds no state.
     */
    public static class NetWorkUtils {

        /** 当前是否通过移动数据联网 */
        public boolean hasGPRSConnection(Context context) {
            return isConnected(context, ConnectivityManager.TYPE_MOBILE);
        }

        /** 当前是否通过 WiFi 联网 */
        public boolean hasWifiConnection(Context context) {
            return isConnected(context, ConnectivityManager.TYPE_WIFI);
        }

        private boolean isConnected(Context context, int type) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // Only the active network counts: while WiFi is active, hasGPRSConnection is false
            // even if mobile data is also up. No manager or no active network gives false.
            return info != null && info.isConnected() && info.getType() == type;
        }
    }
}
