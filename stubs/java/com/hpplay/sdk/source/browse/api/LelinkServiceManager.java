/* Stand-in for the Lebo (hpplay) casting SDK (not served): browsing reports, on the main thread,
   one stand-in receiver once the SDK has its app key; without it, an auth error. */
package com.hpplay.sdk.source.browse.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LelinkServiceManager implements ILelinkServiceManager {
    private static LelinkServiceManager sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LelinkSetting setting;
    private IBrowseListener browseListener;
    private boolean debug;

    public static synchronized LelinkServiceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LelinkServiceManager();
        }
        return sInstance;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void setLelinkSetting(LelinkSetting setting) {
        this.setting = setting;
    }

    @Override
    public void setOnBrowseListener(IBrowseListener listener) {
        browseListener = listener;
    }

    @Override
    public void browse(int type) {
        if (debug) Log.d("LelinkServiceManager", "browse " + type);
        final IBrowseListener listener = browseListener;
        if (listener == null) return;
        handler.post(() -> {
            // Any setting counts here, whatever its key and secret, so only a missing one gives
            // the auth error, unlike the casting SDK, which has the key checked before it browses.
            if (setting == null) {
                listener.onBrowse(IBrowseListener.BROWSE_ERROR_AUTH, new ArrayList<>());
                return;
            }
            List<LelinkServiceInfo> list = new ArrayList<>();
            list.add(new LelinkServiceInfo("stand-in-receiver", "乐播投屏接收端"));
            listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, list);
        });
    }
}
