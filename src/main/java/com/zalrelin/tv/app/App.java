/*
 * Keeps the logged-in user's data in memory and in the app's key-value store as JSON. getUser
 * loads the store once, and every later getter reads the in-memory copy. saveloginInfo replaces
 * both copies, and logout saves null. Channel, user id and vip checks all read the channel inside
 * that data. getuuId is separate: it returns a random id generated once and stored under its own
 * key.
 */
package com.zalrelin.tv.app;

import android.content.Context;
import android.text.TextUtils;

import com.braterix.splib.ISP;
import com.braterix.splib.SPManger;
import com.google.gson.Gson;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.bean.SearchHistoryBean;
import com.zalrelin.tv.bean.VipInfoBean;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.SearchKeyWordBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The session: the login data the server sent (kept as JSON in the app's store) and the getters
 * the screens read from it. Logged out, the getters give "".
 */
public class App {
    /**
     * These names are persisted, so changing them makes existing installs lose the saved login and
     * the installation id.
     */
    private static final String SP_NAME = "fantasy_sp";
    private static final String KEY_LOGIN_INFO = "login_info";
    private static final String KEY_UUID = "uuId";

    /**
     * The store writes in the background on the main thread, so the user is also kept here; read
     * from the store once.
     */
    private static LoginBean.DataBean user;
    /**
     * Set once the store has been read, so a logged-out null user does not trigger a store read on
     * every call.
     */
    private static boolean userRead;

    public static Context getContext() {
        return YbApplication.getContext();
    }

    public static ISP getSpBase() {
        return SPManger.getSPInterface(getContext(), SP_NAME);
    }

    /**
     * synchronized so that two threads cannot both read and parse the store the first time.
     */
    public static synchronized LoginBean.DataBean getUser() {
        if (!userRead) {
            // Set before parsing, so a failed parse leaves user null and is not retried.
            userRead = true;
            String json = getSpBase().get(KEY_LOGIN_INFO, "");
            try {
                // Empty or missing JSON gives null, which every getter treats as logged out.
                user = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginBean.DataBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    /** Stores the login data the server answered; a changed copy from getUser is saved the same way. */
    public static synchronized void saveloginInfo(LoginBean.DataBean data) {
        // Memory is updated first, and userRead stops getUser from reading the store again.
        user = data;
        userRead = true;
        // null removes the key, so the next start reads "" and stays logged out.
        if (data == null) {
            getSpBase().remove(KEY_LOGIN_INFO);
        } else {
            getSpBase().put(KEY_LOGIN_INFO, new Gson().toJson(data));
        }
    }

    /** Replaces the channel of the stored user; does nothing when logged out. */
    public static void saveChannelInfo(ChannelDetailBean channel) {
        LoginBean.DataBean data = getUser();
        if (data != null) {
            // Changes the shared in-memory object, then saves the whole login data so the store
            // matches it.
            data.setChannel(channel);
            saveloginInfo(data);
        }
    }

    public static void logout() {
        saveloginInfo(null);
    }

    public static boolean isLogin() {
        // Logged in means a non-empty token; a stored user without a token counts as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    public static String getToken() {
        LoginBean.DataBean data = getUser();
        return data == null || data.getToken() == null ? "" : data.getToken();
    }

    private static ChannelDetailBean getChannel() {
        LoginBean.DataBean data = getUser();
        return data == null ? null : data.getChannel();
    }

    public static String getChannelId() {
        ChannelDetailBean channel = getChannel();
        return channel == null ? "" : String.valueOf(channel.getId());
    }

    /** The owner of the current channel, which is the logged-in user. */
    public static String getUserId() {
        ChannelDetailBean channel = getChannel();
        return channel == null ? "" : String.valueOf(channel.getUserId());
    }

    public static String getChannelName() {
        ChannelDetailBean channel = getChannel();
        return channel == null || channel.getChannelName() == null ? "" : channel.getChannelName();
    }

    public static String getChannelHeaderImg() {
        ChannelDetailBean channel = getChannel();
        return channel == null || channel.getHeaderImg() == null ? "" : channel.getHeaderImg();
    }

    public static String getChannelBackgroundImg() {
        ChannelDetailBean channel = getChannel();
        return channel == null || channel.getBackgroundImg() == null ? "" : channel.getBackgroundImg();
    }

    /** The user's own invitation code. */
    public static String getShareCode() {
        LoginBean.DataBean data = getUser();
        // Any missing level gives "" instead of throwing.
        return data == null || data.getUser() == null || data.getUser().getShareCode() == null
                ? "" : data.getUser().getShareCode();
    }

    /** An id of this installation, made once and kept. */
    public static synchronized String getuuId() {
        // Kept under its own key, so the id survives restarts and logout, which removes only the
        // login key.
        String uuId = getSpBase().get(KEY_UUID, "");
        // Because the method is synchronized, two first callers cannot create two different ids.
        if (TextUtils.isEmpty(uuId)) {
            uuId = UUID.randomUUID().toString();
            getSpBase().put(KEY_UUID, uuId);
        }
        return uuId;
    }

    /** The search history in the stored login data. */
    public static List<SearchKeyWordBean> getSearchHistoryList() {
        LoginBean.DataBean data = getUser();
        SearchHistoryBean history = data == null ? null : data.getSearchHistory();
        // Returns a new empty list when nothing is stored, otherwise the stored list itself, so
        // adding to it changes the in-memory user but not the store until saveloginInfo runs.
        return history == null || history.getList() == null ? new ArrayList<>() : history.getList();
    }

    /** Whether the logged-in user is a member, as the server's vip info says. */
    public static boolean isVip() {
        ChannelDetailBean channel = getChannel();
        // Needs a token as well as a channel; vip info on a channel alone is not enough.
        return isLogin() && channel != null && isVip(channel.getVipInfo());
    }

    public static boolean isVip(VipInfoBean vipInfo) {
        return getVipType(vipInfo) != Constant.VipType.TYPE_NONE;
    }

    public static int getVipType() {
        ChannelDetailBean channel = getChannel();
        // Gives TYPE_NONE when logged out or when there is no channel, before the vip info is
        // looked at.
        return isLogin() && channel != null ? getVipType(channel.getVipInfo()) : Constant.VipType.TYPE_NONE;
    }

    /** vip type "1" is a member for a time, "2" a permanent member; anything else, or none, is not a member. */
    public static int getVipType(VipInfoBean vipInfo) {
        // For example, type "2" gives TYPE_PERPETUAL, while a null vipInfo, a null type or "3" all
        // give TYPE_NONE.
        String type = vipInfo == null ? null : vipInfo.getType();
        if ("1".equals(type)) {
            return Constant.VipType.TYPE_NORMAL;
        }
        if ("2".equals(type)) {
            return Constant.VipType.TYPE_PERPETUAL;
        }
        return Constant.VipType.TYPE_NONE;
    }
}
