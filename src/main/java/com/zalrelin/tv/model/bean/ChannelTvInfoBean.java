/*
 * Maps a reply whose data holds a list of TvListBean entries and an integer saveStatus beside
 * status and msg. Getters only; data and tvList are null when the reply omits them.
 */
package com.zalrelin.tv.model.bean;

import java.util.List;

public class ChannelTvInfoBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TvListBean> tvList;
        private int saveStatus;

        public List<TvListBean> getTvList() {
            return tvList;
        }

        public int getSaveStatus() {
            return saveStatus;
        }
    }
}
