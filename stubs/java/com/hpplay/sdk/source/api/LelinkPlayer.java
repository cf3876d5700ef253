/* Stand-in for the Lebo (hpplay) casting SDK (not served): a plain receiver session. connect and
   disConnect report through IConnectListener, start reports loading then start (or an error when
   nothing is connected or there is no URL) through ILelinkPlayerListener, all on the main thread. */
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayer {
    public static final int PUSH_ERROR_INIT = 210000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IConnectListener connectListener;
    private ILelinkPlayerListener playerListener;
    private LelinkServiceInfo connected;
    private LelinkPlayerInfo dataSource;

    public LelinkPlayer(Context context) {
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setPlayerListener(ILelinkPlayerListener listener) {
        playerListener = listener;
    }

    /**
     * Any receiver is taken at once and onConnect always follows, so CONNECT_ERROR_FAILED is never
     * reported here, unlike the casting SDK, whose connection to a TV can fail.
     */
    public void connect(final LelinkServiceInfo info) {
        connected = info;
        handler.post(() -> {
            if (connectListener != null) connectListener.onConnect(info, 0);
        });
    }

    /**
     * Ends the session with the given receiver (the same uid, as a new browse finds it again); false when it is not the connected one.
     */
    public boolean disConnect(final LelinkServiceInfo info) {
        if (info == null || connected == null || !connected.getUid().equals(info.getUid())) return false;
        connected = null;
        handler.post(() -> {
            if (connectListener != null) {
                connectListener.onDisconnect(info, IConnectListener.CONNECT_INFO_DISCONNECT, 0);
            }
        });
        return true;
    }

    public void setDataSource(LelinkPlayerInfo info) {
        dataSource = info;
    }

    public void start() {
        final boolean ok = connected != null && dataSource != null && !TextUtils.isEmpty(dataSource.getUrl());
        handler.post(() -> {
            if (playerListener == null) return;
            if (!ok) {
                playerListener.onError(PUSH_ERROR_INIT, 0);
                return;
            }
            playerListener.onLoading();
            playerListener.onStart();
        });
    }
}
