/*
 * Maps a reply whose data holds a list of SubFyZongBean items beside status and msg. Getters only;
 * data or the list is null when the reply omits it.
 */
package com.zalrelin.tv.model.bean;

import java.util.List;

public class SubContextFY {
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
        private List<SubFyZongBean> list;

        public List<SubFyZongBean> getList() {
            return list;
        }
    }
}
