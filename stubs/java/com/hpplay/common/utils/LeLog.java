/* Stand-in for the Lebo (hpplay) casting SDK (not served): its log helper, written to logcat. */
package com.hpplay.common.utils;

import android.util.Log;

public class LeLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
