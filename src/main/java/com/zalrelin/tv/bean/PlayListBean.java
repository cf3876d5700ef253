/*
 * Holds one play list: its owning channel, its text, its cover image path and two counters. Every
 * field has a plain getter and setter with no checks, so values are kept exactly as set.
 */
package com.zalrelin.tv.bean;

/**
 * One play list.
 */
public class PlayListBean {

    private int id;
    /**
     * channelId and channelName both describe the list's channel, but nothing links the two, so
     * each must be set on its own.
     */
    private int channelId;
    private String name;
    private String channelName;
    private String introduction;
    private String imgPath;
    /**
     * num and playNum are independent counters, and an int field that is never set reads 0.
     */
    private int num;
    private int playNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

}
