/*
 * Holds the server reply for the user's own uploaded videos in three nested levels: status and msg
 * at the top, then data, then obj, whose list carries the SubFyZongBean entries. Callers reach the
 * videos through getData().getObj().getList(). No field has a default, so any level may be null
 * when it was never set.
 */
package com.zalrelin.tv.bean;

import com.zalrelin.tv.model.bean.SubFyZongBean;

import java.util.List;

/**
 * Response envelope of the user's own uploaded videos.
 */
public class MyVoidBean {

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

        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        public static class ObjBean {

            private List<SubFyZongBean> list;

            public List<SubFyZongBean> getList() {
                return list;
            }

            public void setList(List<SubFyZongBean> list) {
                this.list = list;
            }

        }
    }
}
