/*
 * Models the JSON of a response that carries a single ad. It has status and msg, then data with
 * the order id, a price sort id and the ad itself as adStuffOffer. The ad is an ADRelBean, so the
 * same ad type serves both single ads and ad lists.
 */
package com.zalrelin.tv.bean;

/**
 * Response envelope of a single ad (pre-roll /ad/part2, fixed video /ad/fantasyFixVideo).
 */
public class ADPart2Bean {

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

        private int orderId;
        /**
         * ADRelBean has an adPriceSortId field of its own. This copy sits beside the ad rather
         * than inside it, so the two values are held apart.
         */
        private int adPriceSortId;
        /**
         * Stays null when the response carries no adStuffOffer, because the field has no starting
         * value.
         */
        private ADRelBean adStuffOffer;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getAdPriceSortId() {
            return adPriceSortId;
        }

        public void setAdPriceSortId(int adPriceSortId) {
            this.adPriceSortId = adPriceSortId;
        }

        public ADRelBean getAdStuffOffer() {
            return adStuffOffer;
        }

        public void setAdStuffOffer(ADRelBean adStuffOffer) {
            this.adStuffOffer = adStuffOffer;
        }
    }
}
