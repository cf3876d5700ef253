/*
 * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when it
 * does not exist, which gives a height of 0.
 */
package com.zalrelin.util;

import android.content.Context;

public class PhoneUtil {

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
