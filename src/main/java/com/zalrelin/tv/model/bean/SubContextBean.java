/*
 * The lists sit at the top level beside status and msg, not under a data field. Either wrapper or
 * its list is null when absent, so a read needs two null checks.
 */
package com.zalrelin.tv.model.bean;

import com.zalrelin.tv.bean.ChannelDetailBean;
import java.util.List;

/**
 * Reply of the following feed: playList holds the videos, mySub the subscribed channels.
 */
public class SubContextBean {
    private int status;
    private String msg;
    private PlayListBean playList;
    private MySubBean mySub;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public PlayListBean getPlayList() {
        return playList;
    }

    public MySubBean getMySub() {
        return mySub;
    }

    public static class PlayListBean {
        private List<SubFyZongBean> list;

        public List<SubFyZongBean> getList() {
            return list;
        }
    }

    public static class MySubBean {
        private List<ListBeanXX> list;

        public List<ListBeanXX> getList() {
            return list;
        }

        /**
         * Each entry only wraps a channel, so reaching one takes
         * getMySub().getList().get(i).getChannel().
         */
        public static class ListBeanXX {
            private ChannelDetailBean channel;

            public ChannelDetailBean getChannel() {
                return channel;
            }
        }
    }
}
