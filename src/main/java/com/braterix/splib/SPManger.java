/*
 * Caches one proxied ISP per file name in a static concurrent map, building an SPImpl on the
 * application context and wrapping it in SPImplProxy on first request.
 */
package com.braterix.splib;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class SPManger {
    private static final ConcurrentHashMap<String, ISP> spMap = new ConcurrentHashMap<>();
    public static ISP getSPInterface(Context context, String fName) {
        // Null or empty names throw before any lookup.
        if (TextUtils.isEmpty(fName)) {
            throw new RuntimeException("SharedPreferences fileName is null");
        }
        ISP isp = spMap.get(fName);
        if (isp == null) {
            synchronized (SPManger.class) {

                isp = new SPImpl(context.getApplicationContext(), fName);
                ISP spProxy = new SPImplProxy(isp);
                spMap.put(fName, spProxy);
                return spProxy;
            }
        }
        return isp;
    }

}
