/*
 * Holds one channel row: its id, a userId, a name, a header image and an optional VipInfoBean.
 */
package com.zalrelin.tv.bean;

/**
 * A channel in the give-membership lists. vipInfo is matched in from the response's vipList.
 */
public class UserDetailBean {

    private int id;
    private int userId;
    private String channelName;
    private String headerImg;
    /**
     * Null until setVipInfo is called, so any code that reads type, payType or day must first
     * check that this value is not null.
     */
    private VipInfoBean vipInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public VipInfoBean getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfoBean vipInfo) {
        this.vipInfo = vipInfo;
    }

}
