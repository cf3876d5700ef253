/*
 * Models the response that lists the replies to one comment: status and msg, then data with
 * subList and vipList. vipList is keyed by channel id text. SubListBean uses snake_case field
 * names. CommentBean in DiscussBean holds the same data in camelCase, and its getConvertSub maps
 * each field across to this class.
 */
package com.zalrelin.tv.bean;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/**
 * Response envelope of the replies to one comment. vipList maps a channel id (as a string) to its
 * membership.
 */
public class DiscussSubBean {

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
         * Null when the response has no subList, because nothing sets a starting value.
         */
        private List<SubListBean> subList;
        /**
         * Keys are strings, so a reply's from_channel_id must be turned into text before lookup; a
         * missing key gives null from get.
         */
        private LinkedTreeMap<String, VipInfoBean> vipList;

        public List<SubListBean> getSubList() {
            return subList;
        }

        public void setSubList(List<SubListBean> subList) {
            this.subList = subList;
        }

        public LinkedTreeMap<String, VipInfoBean> getVipList() {
            return vipList;
        }

        public void setVipList(LinkedTreeMap<String, VipInfoBean> vipList) {
            this.vipList = vipList;
        }

        /**
         * One reply. ltrstatus: 1 liked, 0 disliked, -1 neither. isNative marks a reply added locally.
         */
        public static class SubListBean {

            private int id;
            private int root_id;
            private int parent_id;
            private int from_channel_id;
            private int to_channel_id;
            private String from_channel_name;
            private String from_header_img;
            private String comment;
            /**
             * A long, the same type as createTime in CommentBean, so values copied by
             * getConvertSub pass across unchanged.
             */
            private long create_time;
            /**
             * Counts are held as given; nothing here changes them when ltrstatus changes.
             */
            private int love_num;
            private int tread_num;
            /**
             * The -1 start means a row made with new, as getConvertSub makes one, reads as neither
             * liked nor disliked until set.
             */
            private int ltrstatus = -1;
            /**
             * Set here only through setVipInfoBean; getConvertSub passes in the main comment's own
             * object, so the two rows share it.
             */
            private VipInfoBean vipInfoBean;

            /**
             * False by default, and getConvertSub leaves it false.
             */
            private boolean isNative;

            public boolean isNative() {
                return isNative;
            }

            public void setNative(boolean isNative) {
                this.isNative = isNative;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRoot_id() {
                return root_id;
            }

            public void setRoot_id(int root_id) {
                this.root_id = root_id;
            }

            public int getParent_id() {
                return parent_id;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            public int getFrom_channel_id() {
                return from_channel_id;
            }

            public void setFrom_channel_id(int from_channel_id) {
                this.from_channel_id = from_channel_id;
            }

            public int getTo_channel_id() {
                return to_channel_id;
            }

            public void setTo_channel_id(int to_channel_id) {
                this.to_channel_id = to_channel_id;
            }

            public String getFrom_channel_name() {
                return from_channel_name;
            }

            public void setFrom_channel_name(String from_channel_name) {
                this.from_channel_name = from_channel_name;
            }

            public String getFrom_header_img() {
                return from_header_img;
            }

            public void setFrom_header_img(String from_header_img) {
                this.from_header_img = from_header_img;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public int getLove_num() {
                return love_num;
            }

            public void setLove_num(int love_num) {
                this.love_num = love_num;
            }

            public int getTread_num() {
                return tread_num;
            }

            public void setTread_num(int tread_num) {
                this.tread_num = tread_num;
            }

            public int getLtrstatus() {
                return ltrstatus;
            }

            public void setLtrstatus(int ltrstatus) {
                this.ltrstatus = ltrstatus;
            }

            public VipInfoBean getVipInfoBean() {
                return vipInfoBean;
            }

            public void setVipInfoBean(VipInfoBean vipInfoBean) {
                this.vipInfoBean = vipInfoBean;
            }

        }
    }
}
