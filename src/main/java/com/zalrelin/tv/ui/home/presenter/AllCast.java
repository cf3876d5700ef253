/*
 * Wraps one LelinkPlayer and a LelinkServiceManager to find screen-cast receivers, connect to one
 * and play a network URL on it. SDK callbacks arrive at three private listeners, which turn them
 * into IUIUpdateListener state codes and push them through updateState to the registered UI
 * listener. Connect and disconnect events are also passed on unchanged to an optional page
 * listener. Call initLelinkService before browse, and connect before playNetMedia.
 */
package com.zalrelin.tv.ui.home.presenter;

import android.content.Context;

import com.hpplay.common.utils.LeLog;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐播投屏：搜索设备、连接、断开、把网络视频投到电视，状态通过IUIUpdateListener回调
 */
public class AllCast {
    private static final String TAG = "AllCast";
    /**
     * This single player serves the whole life of the object, and connect, disconnect and playback
     * all go through it.
     */
    private final LelinkPlayer mLelinkPlayer;
    /**
     * Null until initLelinkService runs, so a browse call before that throws NullPointerException.
     */
    private ILelinkServiceManager mLelinkServiceManager;
    private IUIUpdateListener mUIUpdateListener;
    private IConnectListener mActivityConnectListener;
    /**
     * Empty before the first successful browse, then replaced by the SDK's own list, so getInfos
     * hands out that list itself rather than a copy, and a reference taken earlier goes stale
     * after the next browse.
     */
    private List<LelinkServiceInfo> mInfos = new ArrayList<>();

    public AllCast(Context context) {
        mLelinkPlayer = new LelinkPlayer(context);
        // The listener fields are declared further down, but their initializers run before this
        // constructor body, so they are already non-null here.
        mLelinkPlayer.setConnectListener(mConnectListener);
        mLelinkPlayer.setPlayerListener(mPlayerListener);
    }

    public void setUIUpdateListener(IUIUpdateListener listener) {
        mUIUpdateListener = listener;
    }

    /**
     * 连接结果也转给页面
     */
    public void setActivityConenctListener(IConnectListener listener) {
        mActivityConnectListener = listener;
    }

    /**
     * 最近一次搜索到的设备
     */
    public List<LelinkServiceInfo> getInfos() {
        return mInfos;
    }

    public void initLelinkService(Context context) {
        mLelinkServiceManager = LelinkServiceManager.getInstance(context);
        mLelinkServiceManager.setOnBrowseListener(mBrowseListener);
    }

    /**
     * 搜索设备，0为全部
     */
    public void browse(int type) {
        // Results arrive later in mBrowseListener, and a failed or unauthorised browse leaves
        // mInfos unchanged.
        mLelinkServiceManager.browse(type);
    }

    public void connect(LelinkServiceInfo info) {
        mLelinkPlayer.connect(info);
    }

    public void disConnect(LelinkServiceInfo info) {
        mLelinkPlayer.disConnect(info);
    }

    /**
     * 在已连接的设备上播放网络地址
     *
     * @param type       媒体类型，102为视频
     * @param screenCode 投屏码，可为空
     */
    public void playNetMedia(String url, int type, String screenCode) {
        // Each call builds a fresh LelinkPlayerInfo carrying only type and url, and setDataSource
        // has to come before start. The method relies on an earlier connect and checks no
        // connection state itself.
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setType(type);
        info.setUrl(url);
        mLelinkPlayer.setDataSource(info);
        mLelinkPlayer.start();
    }

    /**
     * This is the single funnel for state changes. Each one is logged, but it only reaches the UI
     * if a listener is set, so events before setUIUpdateListener are logged and then lost.
     */
    private void updateState(int what, Object extra) {
        LeLog.d(TAG, "state:" + what + " extra:" + extra);
        if (mUIUpdateListener != null) {
            mUIUpdateListener.onUpdateState(what, extra);
        }
    }

    private final IBrowseListener mBrowseListener = new IBrowseListener() {
        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
            // Only success and the auth error are handled, and any other result code produces no
            // text or state update.
            if (resultCode == IBrowseListener.BROWSE_SUCCESS) {
                mInfos = list;
                if (mUIUpdateListener != null) {
                    // The text is sent even for zero devices, for example "搜索到0个设备", and it comes
                    // before the state update.
                    mUIUpdateListener.onUpdateText("搜索到" + list.size() + "个设备");
                }
                // For example, an empty list gives STATE_SEARCH_NO_RESULT (3), while a list of two
                // devices gives STATE_SEARCH_SUCCESS (1).
                updateState(list.isEmpty() ? IUIUpdateListener.STATE_SEARCH_NO_RESULT : IUIUpdateListener.STATE_SEARCH_SUCCESS, null);
            } else if (resultCode == IBrowseListener.BROWSE_ERROR_AUTH) {
                updateState(IUIUpdateListener.STATE_SEARCH_ERROR, "Auth错误");
            }
        }
    };

    private final IConnectListener mConnectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo serviceInfo, int extra) {
            // The UI state is updated before the page listener is told, so the UI listener always
            // sees the connection first.
            updateState(IUIUpdateListener.STATE_CONNECT_SUCCESS, "已连接" + serviceInfo.getName());
            if (mActivityConnectListener != null) {
                mActivityConnectListener.onConnect(serviceInfo, extra);
            }
        }

        @Override
        public void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra) {
            // Disconnect codes other than these two skip the UI state but still reach the page
            // listener below.
            if (what == IConnectListener.CONNECT_INFO_DISCONNECT) {
                updateState(IUIUpdateListener.STATE_DISCONNECT, serviceInfo.getName() + "已断开");
            } else if (what == IConnectListener.CONNECT_ERROR_FAILED) {
                updateState(IUIUpdateListener.STATE_CONNECT_FAILURE, serviceInfo.getName() + "连接失败");
            }
            if (mActivityConnectListener != null) {
                mActivityConnectListener.onDisconnect(serviceInfo, what, extra);
            }
        }
    };

    private final ILelinkPlayerListener mPlayerListener = new ILelinkPlayerListener() {
        @Override
        public void onLoading() {
            updateState(IUIUpdateListener.STATE_LOADING, null);
        }

        @Override
        public void onStart() {
            updateState(IUIUpdateListener.STATE_PLAY, null);
        }

        @Override
        public void onError(int what, int extra) {
            // what and extra are joined as text, for example what 1 and extra 2 become "1/2", so
            // the UI receives a String extra for this state.
            updateState(IUIUpdateListener.STATE_PLAY_ERROR, what + "/" + extra);
        }
    };
}
