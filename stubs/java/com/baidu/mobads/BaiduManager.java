/* Stand-in for the Baidu ads SDK (not served): nothing to set up, as no ad is ever served. */
package com.baidu.mobads;

import android.content.Context;

public class BaiduManager {
    public static void init(Context context) {
    }
}
