/*
 * Maps a reply whose data holds a list of VideoListBean entries beside status and msg. Getters
 * only, so data or its list is null when missing.
 */
package com.zalrelin.tv.model.bean;

import com.zalrelin.tv.bean.VideoListBean;
import java.util.List;

public class PopFYBean {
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
        private List<VideoListBean> list;

        public List<VideoListBean> getList() {
            return list;
        }
    }
}
