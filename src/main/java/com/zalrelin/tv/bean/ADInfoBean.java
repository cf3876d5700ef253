/*
 * Models the JSON of an ad list response: status and msg at the top, then data with the ads in rel
 * and their order. The order is a nested bean that holds only an int id.
 */
package com.zalrelin.tv.bean;

import java.util.List;

/**
 * Response envelope of the ad lists: data holds the ads (rel) and the order they belong to.
 */
public class ADInfoBean {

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
         * One order is given for the whole list. Each ADRelBean has its own adOrderBean field, and
         * this bean does not fill it.
         */
        private ADOrderBean order;
        /**
         * Stays null when the response gives no rel, because nothing sets a starting value.
         */
        private List<ADRelBean> rel;

        public ADOrderBean getOrder() {
            return order;
        }

        public void setOrder(ADOrderBean order) {
            this.order = order;
        }

        public List<ADRelBean> getRel() {
            return rel;
        }

        public void setRel(List<ADRelBean> rel) {
            this.rel = rel;
        }

        /**
         * Nested inside DataBean, so other classes name it in full as
         * ADInfoBean.DataBean.ADOrderBean, as ADRelBean does.
         */
        public static class ADOrderBean {

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
