/*
 * Holds the data part of a reply listing entries that each pair a channel with a playlist and a
 * subscription flag.
 */
package com.zalrelin.tv.model.bean;

import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.bean.PlayListBean;
import java.util.List;

/**
 * The reply's data part (the envelope is read through BaseBean).
 */
public class HomePlayListBean {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * channel and playList are read-only; isSub is the only field that can change after
         * deserialization.
         */
        public static class ListBean {
            private ChannelDetailBean channel;
            private PlayListBean playList;
            private boolean isSub;

            public ChannelDetailBean getChannel() {
                return channel;
            }

            public PlayListBean getPlayList() {
                return playList;
            }

            /**
             * Getter and setter keep the field name isSub behind the usual "is" prefix, which
             * gives the doubled isIsSub; isSub defaults to false when the reply omits it.
             */
            public boolean isIsSub() {
                return isSub;
            }

            public void setIsSub(boolean isSub) {
                this.isSub = isSub;
            }
        }
    }
}
