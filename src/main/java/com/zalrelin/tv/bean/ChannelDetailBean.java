/*
 * Serializable data holder for one channel's details: counters and int status codes, texts and
 * image addresses, two timestamps and a VipInfoBean. Nothing in it validates or links values; each
 * setter stores exactly what it receives. Because the class is Serializable, writing an instance
 * with a non-null vipInfo also requires VipInfoBean to be Serializable.
 */
package com.zalrelin.tv.bean;

import java.io.Serializable;

public class ChannelDetailBean implements Serializable {
    /**
     * Most fields are protected, so subclasses can read them directly; labTitle, page, isSubscribe
     * and isGive are private and reachable only through their accessors.
     */
    protected int id;

    protected int type;
    protected int userId;
    protected String channelName;
    private String labTitle;
    /**
     * Starts as an empty string rather than null, so it is non-null until someone sets it
     * otherwise; the other strings start null.
     */
    protected String headerImg= "";
    /**
     * Typed as Object, so a JSON parser may store a string, number, map or list here; callers must
     * check the runtime type before using it.
     */
    protected Object keyWord;
    protected String backgroundImg;
    protected String introduction;
    protected Object location;
    /**
     * One field behind two accessor pairs, geteMail/seteMail and getEMail/setEMail, so a value
     * written through either pair is read back through both.
     */
    protected Object eMail;
    protected int subscribeNum;
    protected int tvNum;
    protected int loveTvStatus;
    protected int viewNum;
    protected int isDiscuss;
    protected int linkNum;
    protected int subscribeStatus;
    protected int playListStatus;
    protected int savePlayListStatus;
    protected int tvTypeId;
    /**
     * long, unlike the int counters, so timestamp values larger than 2147483647 fit.
     */
    protected long createTime;
    protected long updateTime;
    protected int status;
    protected VipInfoBean vipInfo;
    private int page;
    /**
     * Independent of the int subscribeStatus; nothing here keeps the two in step, so changing one
     * leaves the other as it was.
     */
    private boolean isSubscribe = false;
    private boolean isGive = false;

    /**
     * The accessors are named isGive/setGive, so bean tools that derive property names from them
     * see "give" rather than "isGive".
     */
    public boolean isGive() {
        return isGive;
    }

    public void setGive(boolean give) {
        isGive = give;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getLabTitle() {
        return labTitle;
    }

    public void setLabTitle(String labTitle) {
        this.labTitle = labTitle;
    }

    public VipInfoBean getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfoBean vipInfo) {
        this.vipInfo = vipInfo;
    }

    public Object geteMail() {
        return eMail;
    }

    public void seteMail(Object eMail) {
        this.eMail = eMail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public Object getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(Object keyWord) {
        this.keyWord = keyWord;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Object getLocation() {
        return location;
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    /**
     * Same field as geteMail above; either getter returns what either setter last stored.
     */
    public Object getEMail() {
        return eMail;
    }

    public void setEMail(Object eMail) {
        this.eMail = eMail;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getTvNum() {
        return tvNum;
    }

    public void setTvNum(int tvNum) {
        this.tvNum = tvNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getIsDiscuss() {
        return isDiscuss;
    }

    public void setIsDiscuss(int isDiscuss) {
        this.isDiscuss = isDiscuss;
    }

    public int getLinkNum() {
        return linkNum;
    }

    public void setLinkNum(int linkNum) {
        this.linkNum = linkNum;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public int getPlayListStatus() {
        return playListStatus;
    }

    public void setPlayListStatus(int playListStatus) {
        this.playListStatus = playListStatus;
    }

    public int getSavePlayListStatus() {
        return savePlayListStatus;
    }

    public void setSavePlayListStatus(int savePlayListStatus) {
        this.savePlayListStatus = savePlayListStatus;
    }

    public int getLoveTvStatus() {
        return loveTvStatus;
    }

    public void setLoveTvStatus(int loveTvStatus) {
        this.loveTvStatus = loveTvStatus;
    }

    public int getTvTypeId() {
        return tvTypeId;
    }

    public void setTvTypeId(int tvTypeId) {
        this.tvTypeId = tvTypeId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
