/*
 * Holds the data part of a home reply: a list of VideoListBean entries plus two extra values.
 */
package com.zalrelin.tv.model.bean;

import com.zalrelin.tv.bean.VideoListBean;
import java.util.List;

/**
 * The reply's data part (the envelope is read through BaseBean).
 */
public class HomeBean {

    public static class DataBean {
        private List<VideoListBean> list;
        /**
         * json and recNumStr are typed Object, so their shape is whatever the deserializer
         * produces, and callers must cast or inspect them before use.
         */
        private Object json;
        private Object recNumStr;

        public List<VideoListBean> getList() {
            return list;
        }

        public Object getJson() {
            return json;
        }

        public Object getRecNumStr() {
            return recNumStr;
        }
    }
}
