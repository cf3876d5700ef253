/*
 * Models the JSON of the subscription list: status and msg, then data holding a list. Each entry
 * of the list wraps one ChannelDetailBean under the key channel, so reading a channel takes
 * getData().getList().get(i).getChannel().
 */
package com.zalrelin.tv.bean;

import java.util.List;

/**
 * Response envelope of the subscription list: each entry holds the subscribed channel.
 */
public class ChannelBeans {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the response has no list, because nothing sets a starting value.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Adds one level of nesting over ChannelDetailBean so that each entry matches the
         * response's shape; channel is its only field.
         */
        public static class ListBean {

            private ChannelDetailBean channel;

            public ChannelDetailBean getChannel() {
                return channel;
            }

            public void setChannel(ChannelDetailBean channel) {
                this.channel = channel;
            }

        }
    }
}
