/*
 * Models the play list response in three nested levels: data holds obj, and obj holds a list of
 * ListBeanX. Each ListBeanX pairs a PlayListBean with its video count and a list of SubFyZongBean
 * rows. total and the size of the row list are held apart, so an entry can report more videos than
 * it carries.
 */
package com.zalrelin.tv.bean;

import com.zalrelin.tv.model.bean.SubFyZongBean;

import java.util.List;

/**
 * Response envelope of the play lists: each entry is a play list, its video count (total) and its
 * first videos (list).
 */
public class MediaBean {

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
         * Null when data has no obj, so reading the entries needs a null check at each level.
         */
        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        public static class ObjBean {

            /**
             * Null when the response has no list, because nothing sets a starting value.
             */
            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public static class ListBeanX {

                /**
                 * Example: a play list with 12 videos and 3 rows has total 12 and list.size() 3,
                 * so the video count comes from total, not from the list.
                 */
                private int total;
                private PlayListBean playList;
                /**
                 * Null when an entry comes without rows; getList returns it as is.
                 */
                private List<SubFyZongBean> list;

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public PlayListBean getPlayList() {
                    return playList;
                }

                public void setPlayList(PlayListBean playList) {
                    this.playList = playList;
                }

                public List<SubFyZongBean> getList() {
                    return list;
                }

                public void setList(List<SubFyZongBean> list) {
                    this.list = list;
                }

            }
        }
    }
}
