/*
 * Holds a reply with status, msg and a data part whose list carries VideoTypeBean entries, reached
 * through getData().getList().
 */
package com.zalrelin.tv.bean;

import java.util.List;

/**
 * Response envelope of the video type lists.
 */
public class VideoTypeInfoBean {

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
         * Null until set. The entries are Parcelable VideoTypeBean objects, so a single one can be
         * put into an Intent or a Bundle as it is.
         */
        private List<VideoTypeBean> list;

        public List<VideoTypeBean> getList() {
            return list;
        }

        public void setList(List<VideoTypeBean> list) {
            this.list = list;
        }

    }
}
