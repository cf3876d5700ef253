/*
 * Holds one channel's membership as four plain fields. It implements Serializable so the object
 * can be written out whole.
 */
package com.zalrelin.tv.bean;

import java.io.Serializable;

/**
 * Membership of a channel. type "1" is a member for a time, "2" permanent; payType 2 paid permanent,
 * 3 given by another member; day is the number of days left.
 */
public class VipInfoBean implements Serializable {

    private int channelId;
    /**
     * type and day are Strings even though they hold a code and a count, so compare type with
     * equals and parse day before doing any arithmetic.
     */
    private String type;
    private int payType;
    private String day;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

}
