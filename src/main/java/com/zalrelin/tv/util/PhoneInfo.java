/*
 * Builds an AndroidConfig carrying the device's Android id, read from the system secure settings
 * through the context given at construction.
 */
package com.zalrelin.tv.util;

import android.content.Context;
import android.provider.Settings;

import com.zalrelin.tv.bean.AndroidConfig;

/**
 * 设备信息
 */
public class PhoneInfo {
    private final Context context;

    public PhoneInfo(Context context) {
        this.context = context;
    }

    /** The device's identity; the Android id is "" when the system gives none. */
    public AndroidConfig getPhoneInfo() {
        AndroidConfig config = new AndroidConfig();
        String androidId = null;
        // Any failure in the lookup is logged and treated like a missing id, so the caller always
        // gets a non-null string.
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        config.setAndroid_id(androidId == null ? "" : androidId);
        return config;
    }
}
