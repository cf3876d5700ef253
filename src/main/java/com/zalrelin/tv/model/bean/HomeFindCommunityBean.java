/*
 * Holds a response made of an int status, a String msg and a DataBean that groups three lists of
 * nested records. Each nested record is a static class with private fields and matching
 * getter/setter pairs, and none of them validates, copies or derives anything. Every new
 * TvListBean creates its own DisListBean, and every new DisListBean creates its own
 * DisChannelListBean. So going from a tvList item to getDisListBean() and then
 * getDisChannelListBean() yields objects, not null, unless a caller has set null. The three lists
 * themselves stay null until their setters run.
 */
package com.zalrelin.tv.model.bean;

import java.util.List;

/**
 * Nothing here checks status before data is read, so deciding what a given status means, and
 * whether data may be used, is left to whoever holds the bean.
 */
public class HomeFindCommunityBean {

    /**
     * Defaults to 0 when never set, so an unset status and a status of 0 look the same to
     * getStatus().
     */
    private int status;
    private String msg;
    /**
     * Null until setData is called; getData returns this same instance, so edits made through it
     * change this bean.
     */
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
     * None of the three lists is created here, so each getter returns null until its setter runs,
     * and callers must handle a null list and an empty list as two separate cases.
     */
    public static class DataBean {
        private List<DisChannelListBean> disChannelList;
        private List<TvListBean> tvList;
        private List<DisListBean> disList;

        /**
         * Returns the stored reference itself rather than a copy, so adding or removing items
         * through it changes what every other holder of this DataBean sees.
         */
        public List<DisChannelListBean> getDisChannelList() {
            return disChannelList;
        }

        /**
         * Stores the caller's list as it is; later changes the caller makes to that list appear
         * here too, and passing null clears the field.
         */
        public void setDisChannelList(List<DisChannelListBean> disChannelList) {
            this.disChannelList = disChannelList;
        }

        public List<TvListBean> getTvList() {
            return tvList;
        }

        /**
         * Same sharing as setDisChannelList: the list is kept by reference, and items later added
         * to it by the caller become part of this bean.
         */
        public void setTvList(List<TvListBean> tvList) {
            this.tvList = tvList;
        }

        /**
         * The DisListBean items in this list are separate objects from the DisListBean that each
         * TvListBean carries; nothing in this class links them, so a change to one is not
         * reflected in the other.
         */
        public List<DisListBean> getDisList() {
            return disList;
        }

        public void setDisList(List<DisListBean> disList) {
            this.disList = disList;
        }

        /**
         * Flat record of ints, Strings and one long with no nested bean field, which is why the
         * chain of default objects started in TvListBean ends at this level.
         */
        public static class DisChannelListBean {

            /**
             * Stays 0 when absent, so a 0 here cannot be told apart from a value that was never
             * set.
             */
            private int id;
            private int userId;
            private String channelName;
            /**
             * Image Strings are stored verbatim with no format check or trimming, and either one
             * may be null.
             */
            private String headerImg;
            private String backgroundImg;
            /**
             * Counts like this one are plain int: nothing here rejects negative values, and
             * anything above 2147483647 cannot be held.
             */
            private int subscribeNum;
            private int tvNum;
            private int viewNum;
            /**
             * Despite the is prefix this is an int, not a boolean, so its accessors are
             * getIsDiscuss and setIsDiscuss and any int value is accepted.
             */
            private int isDiscuss;
            private int linkNum;
            /**
             * These status fields are ints with no range check or named constants in this class,
             * so any int written by a setter is kept unchanged.
             */
            private int subscribeStatus;
            private int playListStatus;
            private int savePlayListStatus;
            private int loveTvStatus;
            private int tvTypeId;
            /**
             * Held as long, unlike the int fields, so a value such as 1700000000000 fits here
             * although it would overflow an int.
             */
            private long createTime;
            /**
             * Separate from HomeFindCommunityBean.status and DisListBean.status; setting one of
             * them never touches the others.
             */
            private int status;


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

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Each construction allocates a DisListBean, which in turn allocates a DisChannelListBean,
         * so a tvList of 50 items holds 150 objects even when the nested ones are never filled.
         */
        public static class TvListBean {

            private int userId;
            private int channelId;
            private String channelName;
            private int playNum;
            private String headerImg;
            private int id;
            private String title;
            private int tvTypeId;
            /**
             * Whole-number int with no unit conversion or rounding in this class.
             */
            private int duration;
            /**
             * Kept as independent fields: nothing here adds them to playNum or keeps the three
             * counts consistent with one another.
             */
            private int tempDayPlayNum;
            private int tempWeekPlayNum;
            private int tvTypeNewAudit;
            /**
             * A String, while tvTypeId is an int; the two are never converted or compared here, so
             * a numeric-looking tvTypeNewId still has to be parsed by its user.
             */
            private String tvTypeNewId;
            private String videoFormat;
            private String tvTypeNewName;
            /**
             * An int flag like isOpen and isHide below; any int is stored, not only 0 or 1.
             */
            private int isPublish;
            private String videoPath;
            private String imgPath;
            private int loveNum;
            private int treadNum;
            private int commentNum;
            /**
             * A long, like createTime; nothing here keeps updateTime at or after createTime.
             */
            private long updateTime;
            private int isOpen;
            private int isHide;
            private long createTime;
            /**
             * Stored as free text, with no parsing or validation in this class.
             */
            private String yearWeek;
            /**
             * Kept as String, so arithmetic or numeric ordering needs conversion first; compared
             * as Strings, "10" sorts before "9".
             */
            private String fpsWidth;
            private int delStatus;
            /**
             * Also a String, so a size like "1024" cannot be summed or compared by magnitude
             * without parsing it first.
             */
            private String fileSize;
            private int auditStatus;
            private int isQn;
            /**
             * Created per instance instead of left null, so getDisListBean() returns a usable
             * object right after construction; setDisListBean(null) removes that guarantee.
             */
            private DisListBean disListBean = new DisListBean();
            /**
             * Starts false and changes only through setExpand; no other method in this class reads
             * or writes it.
             */
            private boolean isExpand;

            /**
             * The boolean accessor follows is/set naming for a property called expand, so the pair
             * is isExpand() and setExpand(), not getIsExpand() and setIsExpand().
             */
            public boolean isExpand() {
                return isExpand;
            }

            /**
             * The parameter is named expand, so the bare assignment writes the isExpand field
             * without needing this.
             */
            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            /**
             * Returns the live nested object, so setting fields on it changes this TvListBean
             * directly.
             */
            public DisListBean getDisListBean() {
                return disListBean;
            }

            /**
             * Replaces the default instance, which is then dropped; after passing null,
             * getDisListBean() returns null.
             */
            public void setDisListBean(DisListBean disListBean) {
                this.disListBean = disListBean;
            }

            public int getTempWeekPlayNum() {
                return tempWeekPlayNum;
            }

            public void setTempWeekPlayNum(int tempWeekPlayNum) {
                this.tempWeekPlayNum = tempWeekPlayNum;
            }

            public int getTvTypeNewAudit() {
                return tvTypeNewAudit;
            }

            public void setTvTypeNewAudit(int tvTypeNewAudit) {
                this.tvTypeNewAudit = tvTypeNewAudit;
            }

            public int getPlayNum() {
                return playNum;
            }

            public void setPlayNum(int playNum) {
                this.playNum = playNum;
            }

            public int getTempDayPlayNum() {
                return tempDayPlayNum;
            }

            public void setTempDayPlayNum(int tempDayPlayNum) {
                this.tempDayPlayNum = tempDayPlayNum;
            }

            public String getYearWeek() {
                return yearWeek;
            }

            public void setYearWeek(String yearWeek) {
                this.yearWeek = yearWeek;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }


            /**
             * Stored independently of the loveNum and treadNum fields in DisListBean; nothing here
             * sums or copies between them.
             */
            public int getLoveNum() {
                return loveNum;
            }

            public void setLoveNum(int loveNum) {
                this.loveNum = loveNum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }


            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getIsHide() {
                return isHide;
            }

            public void setIsHide(int isHide) {
                this.isHide = isHide;
            }


            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }


            public int getTreadNum() {
                return treadNum;
            }

            public void setTreadNum(int treadNum) {
                this.treadNum = treadNum;
            }


            public int getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public String getTvTypeNewId() {
                return tvTypeNewId;
            }

            public void setTvTypeNewId(String tvTypeNewId) {
                this.tvTypeNewId = tvTypeNewId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getTvTypeNewName() {
                return tvTypeNewName;
            }

            public void setTvTypeNewName(String tvTypeNewName) {
                this.tvTypeNewName = tvTypeNewName;
            }

            public int getIsQn() {
                return isQn;
            }

            public void setIsQn(int isQn) {
                this.isQn = isQn;
            }


            public int getDelStatus() {
                return delStatus;
            }

            public void setDelStatus(int delStatus) {
                this.delStatus = delStatus;
            }


            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }


            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }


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

            public String getHeaderImg() {
                return headerImg;
            }

            public void setHeaderImg(String headerImg) {
                this.headerImg = headerImg;
            }

            public int getTvTypeId() {
                return tvTypeId;
            }

            public void setTvTypeId(int tvTypeId) {
                this.tvTypeId = tvTypeId;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getVideoFormat() {
                return videoFormat;
            }

            public void setVideoFormat(String videoFormat) {
                this.videoFormat = videoFormat;
            }

            public int getIsPublish() {
                return isPublish;
            }

            public void setIsPublish(int isPublish) {
                this.isPublish = isPublish;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public void setVideoPath(String videoPath) {
                this.videoPath = videoPath;
            }


            public String getFileSize() {
                return fileSize;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public String getFpsWidth() {
                return fpsWidth;
            }

            public void setFpsWidth(String fpsWidth) {
                this.fpsWidth = fpsWidth;
            }


            public String getImgPath() {
                return imgPath;
            }

            public void setImgPath(String imgPath) {
                this.imgPath = imgPath;
            }


        }

        /**
         * Names a to channel and a from channel by id and by name in separate fields, and nothing
         * keeps an id in step with its name.
         */
        public static class DisListBean {

            private int id;
            private int type;
            /**
             * Int ids that default to 0; they are never checked against the id of the nested
             * disChannelListBean.
             */
            private int toChannelId;
            private int fromChannelId;
            private String toChannelName;
            private String fromChannelName;
            private String fromHeaderImg;
            /**
             * Stored verbatim as a String; length, emptiness and content are not checked here.
             */
            private String comment;
            /**
             * A plain int that is not matched against any TvListBean id in this class, just as
             * tvTitle and tvImg below are not copied from one.
             */
            private int tvId;
            private String tvTitle;
            private String tvImg;
            private int status;
            /**
             * An int with no mapping to text in this class, so any value is stored as given.
             */
            private int reason;
            private int loveNum;
            private int treadNum;
            private int replyNum;
            /**
             * An int like the other status fields, and independent of loveNum and treadNum:
             * changing a count does not change this value.
             */
            private int mainLoveTreadStatus;
            private int noncheckNum;
            private int likespamNum;
            /**
             * Both times are longs with no ordering enforced between them.
             */
            private long createTime;
            private long updateTime;
            /**
             * Like TvListBean.disListBean, it is created per instance so the getter returns
             * non-null from construction; the chain stops here because DisChannelListBean has no
             * bean field.
             */
            private DisChannelListBean disChannelListBean = new DisChannelListBean();

            /**
             * Returns the live nested object, so callers filling it in change this DisListBean.
             */
            public DisChannelListBean getDisChannelListBean() {
                return disChannelListBean;
            }

            public void setDisChannelListBean(DisChannelListBean disChannelListBean) {
                this.disChannelListBean = disChannelListBean;
            }

            public int getMainLoveTreadStatus() {
                return mainLoveTreadStatus;
            }

            public void setMainLoveTreadStatus(int mainLoveTreadStatus) {
                this.mainLoveTreadStatus = mainLoveTreadStatus;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getToChannelId() {
                return toChannelId;
            }

            public void setToChannelId(int toChannelId) {
                this.toChannelId = toChannelId;
            }

            public int getFromChannelId() {
                return fromChannelId;
            }

            public void setFromChannelId(int fromChannelId) {
                this.fromChannelId = fromChannelId;
            }

            public String getToChannelName() {
                return toChannelName;
            }

            public void setToChannelName(String toChannelName) {
                this.toChannelName = toChannelName;
            }

            public String getFromHeaderImg() {
                return fromHeaderImg;
            }

            public void setFromHeaderImg(String fromHeaderImg) {
                this.fromHeaderImg = fromHeaderImg;
            }

            public String getFromChannelName() {
                return fromChannelName;
            }

            public void setFromChannelName(String fromChannelName) {
                this.fromChannelName = fromChannelName;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getTvId() {
                return tvId;
            }

            public void setTvId(int tvId) {
                this.tvId = tvId;
            }

            public String getTvImg() {
                return tvImg;
            }

            public void setTvImg(String tvImg) {
                this.tvImg = tvImg;
            }

            public String getTvTitle() {
                return tvTitle;
            }

            public void setTvTitle(String tvTitle) {
                this.tvTitle = tvTitle;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getReason() {
                return reason;
            }

            public void setReason(int reason) {
                this.reason = reason;
            }

            public int getLoveNum() {
                return loveNum;
            }

            public void setLoveNum(int loveNum) {
                this.loveNum = loveNum;
            }

            public int getTreadNum() {
                return treadNum;
            }

            public void setTreadNum(int treadNum) {
                this.treadNum = treadNum;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(int replyNum) {
                this.replyNum = replyNum;
            }

            public int getNoncheckNum() {
                return noncheckNum;
            }

            public void setNoncheckNum(int noncheckNum) {
                this.noncheckNum = noncheckNum;
            }

            public int getLikespamNum() {
                return likespamNum;
            }

            public void setLikespamNum(int likespamNum) {
                this.likespamNum = likespamNum;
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

        }
    }
}
