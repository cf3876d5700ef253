/*
 * Maps the login reply, status and msg around a DataBean.
 */
package com.zalrelin.tv.model.bean;

import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.bean.SearchHistoryBean;

/**
 * Login reply. DataBean is the signed-in user that App keeps: token, channel, user and search history.
 */
public class LoginBean {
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

    /**
     * token, channel and searchHistory have setters, so the stored login can be updated in place
     * without a new login reply. user has only a getter.
     */
    public static class DataBean {
        private String token;
        private ChannelDetailBean channel;
        private UserBean user;
        private SearchHistoryBean searchHistory;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public ChannelDetailBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelDetailBean channel) {
            this.channel = channel;
        }

        public UserBean getUser() {
            return user;
        }

        public SearchHistoryBean getSearchHistory() {
            return searchHistory;
        }

        public void setSearchHistory(SearchHistoryBean searchHistory) {
            this.searchHistory = searchHistory;
        }

        /**
         * id and channelId can be set but not read through this class, mobile can be read and set,
         * and shareCode can only be read.
         */
        public static class UserBean {
            private int id;
            private int channelId;
            private String mobile;
            private String shareCode;

            public void setId(int id) {
                this.id = id;
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getShareCode() {
                return shareCode;
            }
        }
    }
}
