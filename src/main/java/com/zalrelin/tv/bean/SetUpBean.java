/*
 * Response wrapper of status, message and a DataBean holding one channel's settings. Those
 * settings are a channel id, a user id, a tvTypeId, a createTime and int switches for opening,
 * comments, banners, subscription, score, totals and watch and search history. The class only
 * stores values: no setter checks a range or converts a code.
 */
package com.zalrelin.tv.bean;

public class SetUpBean {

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
         * Plain ints, so an id above 2147483647 cannot be held here.
         */
        private int channelId;
        private int userId;
        /**
         * Switches are ints rather than booleans, so JSON numbers map straight in and any int
         * value is kept as received.
         */
        private int isOpen;
        private int tvTypeId;
        private int isComment;
        private int commentDisplay;
        /**
         * Two separate ints; nothing here keeps them consistent with each other or with any other
         * switch.
         */
        private int bannerSetYes;
        private int bannerSetNo;
        private int subscribeSet;
        private int isScore;
        private int isTotal;
        /**
         * long, so timestamp values beyond the int range fit.
         */
        private long createTime;
        /**
         * Declared watch first, then search, while the accessors come search first; order does not
         * affect Gson, which matches JSON keys by field name.
         */
        private int isWatchHistory;
        private int isSearchHistory;


        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public int getTvTypeId() {
            return tvTypeId;
        }

        public void setTvTypeId(int tvTypeId) {
            this.tvTypeId = tvTypeId;
        }

        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public int getCommentDisplay() {
            return commentDisplay;
        }

        public void setCommentDisplay(int commentDisplay) {
            this.commentDisplay = commentDisplay;
        }

        public int getBannerSetYes() {
            return bannerSetYes;
        }

        public void setBannerSetYes(int bannerSetYes) {
            this.bannerSetYes = bannerSetYes;
        }

        public int getBannerSetNo() {
            return bannerSetNo;
        }

        public void setBannerSetNo(int bannerSetNo) {
            this.bannerSetNo = bannerSetNo;
        }

        public int getSubscribeSet() {
            return subscribeSet;
        }

        public void setSubscribeSet(int subscribeSet) {
            this.subscribeSet = subscribeSet;
        }

        public int getIsScore() {
            return isScore;
        }

        public void setIsScore(int isScore) {
            this.isScore = isScore;
        }

        public int getIsTotal() {
            return isTotal;
        }

        public void setIsTotal(int isTotal) {
            this.isTotal = isTotal;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the stored int unchanged; zero is what a missing JSON key leaves, since int
         * fields default to 0.
         */
        public int getIsSearchHistory() {
            return isSearchHistory;
        }

        public void setIsSearchHistory(int isSearchHistory) {
            this.isSearchHistory = isSearchHistory;
        }

        public int getIsWatchHistory() {
            return isWatchHistory;
        }

        public void setIsWatchHistory(int isWatchHistory) {
            this.isWatchHistory = isWatchHistory;
        }
    }
}
