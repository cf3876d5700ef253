/*
 * Holds the data part of a user info reply: the user's channel, an isShare flag, a history list of
 * SubFyZongBean, and a playlist object typed as MediaBean.DataBean.ObjBean. Getters only; any part
 * the reply omits is null, or 0 for isShare.
 */
package com.zalrelin.tv.model.bean;

import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.bean.MediaBean;
import java.util.List;

/**
 * The reply's data part (the envelope is read through BaseBean).
 */
public class UserInfoBean {

    public static class DataBean {
        private ChannelDetailBean channel;
        private int isShare;
        private List<SubFyZongBean> historyList;
        private MediaBean.DataBean.ObjBean myplayList;

        public ChannelDetailBean getChannel() {
            return channel;
        }

        public int getIsShare() {
            return isShare;
        }

        public List<SubFyZongBean> getHistoryList() {
            return historyList;
        }

        public MediaBean.DataBean.ObjBean getMyplayList() {
            return myplayList;
        }
    }
}
