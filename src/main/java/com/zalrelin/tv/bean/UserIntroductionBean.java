/*
 * Holds a reply with status, msg and a data part for a channel's about page: its introduction
 * text, its creation time and two counters.
 */
package com.zalrelin.tv.bean;

/**
 * Response envelope of a channel's about page.
 */
public class UserIntroductionBean {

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

    /**
     * The fields keep their underscore names, so the accessors follow them, as in getCreate_time
     * and setSubscribe_num.
     */
    public static class DataBean {

        private int id;
        private String introduction;
        /**
         * create_time is a long, unlike the int counters, so it can hold values beyond the int
         * range. Its unit is not fixed by this class.
         */
        private long create_time;
        /**
         * subscribe_num and view_num are independent int counters that read 0 when not set.
         */
        private int subscribe_num;
        private int view_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getSubscribe_num() {
            return subscribe_num;
        }

        public void setSubscribe_num(int subscribe_num) {
            this.subscribe_num = subscribe_num;
        }

        public int getView_num() {
            return view_num;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }

    }
}
