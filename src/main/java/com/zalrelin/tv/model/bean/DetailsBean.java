/*
 * Response model for a details request: a status code and message wrap a DataBean, which groups
 * the item, its channel, the channel's default settings, per-item settings, a keyed VIP map, a
 * domain string and playback URLs by resolution. The nested types are holders filled through
 * setters; only getDomainName and the two RpBean selectors compute anything. Every class
 * implements Serializable, so the tree can be serialised as long as each non-null field's type is
 * serialisable too.
 */
package com.zalrelin.tv.model.bean;

import android.text.TextUtils;

import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.bean.VipInfoBean;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;

public class DetailsBean implements Serializable {

    /**
     * Reads 0 when never set, since int fields default to zero.
     */
    private int status;
    private String msg;
    /**
     * Null until setData is called, so callers of getData must handle a missing payload.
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
     * No object field here is initialised, so every object getter except getDomainName can return
     * null.
     */
    public static class DataBean implements Serializable{

        /**
         * Like the other object fields, stays null unless its setter is called.
         */
        private SubFyZongBean tv;
        private ChannelDetailBean channel;
        private ChannelDefaultBean channelDefault;
        private TvSetBean tvSet;
        /**
         * Defaults to false when never set; its getter uses the is-prefix bean form.
         */
        private boolean ifSubscribe;
        /**
         * Gson's LinkedTreeMap keeps entries in insertion order, so iterating it follows the order
         * keys were added.
         */
        private LinkedTreeMap<String, VipInfoBean> vipList;
        private String domainName;
        /**
         * Stored as given with no range check; reads 0 if never set.
         */
        private int isTopOrTread;
        /**
         * Read through RpBean's selectors to choose a playback URL.
         */
        private RpBean rp;
        private int isShare;

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public LinkedTreeMap<String, VipInfoBean> getVipList() {
            return vipList;
        }

        public void setVipList(LinkedTreeMap<String, VipInfoBean> vipList) {
            this.vipList = vipList;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so a missing domain comes back as "" and
         * callers can concatenate it without a null check; any other value is returned unchanged.
         */
        public String getDomainName() {
            return TextUtils.isEmpty(domainName)?"":domainName;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        public SubFyZongBean getTv() {
            return tv;
        }

        public void setTv(SubFyZongBean tv) {
            this.tv = tv;
        }

        public ChannelDetailBean getChannel() {
            return channel;
        }

        public void setChannel(ChannelDetailBean channel) {
            this.channel = channel;
        }

        public ChannelDefaultBean getChannelDefault() {
            return channelDefault;
        }

        public void setChannelDefault(ChannelDefaultBean channelDefault) {
            this.channelDefault = channelDefault;
        }

        public TvSetBean getTvSet() {
            return tvSet;
        }

        public void setTvSet(TvSetBean tvSet) {
            this.tvSet = tvSet;
        }

        public boolean isIfSubscribe() {
            return ifSubscribe;
        }

        public void setIfSubscribe(boolean ifSubscribe) {
            this.ifSubscribe = ifSubscribe;
        }

        public int getIsTopOrTread() {
            return isTopOrTread;
        }

        public void setIsTopOrTread(int isTopOrTread) {
            this.isTopOrTread = isTopOrTread;
        }

        public RpBean getRp() {
            return rp;
        }

        public void setRp(RpBean rp) {
            this.rp = rp;
        }

        /**
         * URLs keyed by resolution; both selectors prefer the lowest resolution present and
         * neither ever picks f1080.
         */
        public static class RpBean implements Serializable {
            private String f1080;
            private String f720;
            private String f480;

            /**
             * Checks the same fields in the same order as getAutoSelectUrl, so the label always
             * names the resolution whose URL that method returns.
             */
            public String getAutoSelectContext(){
                // A non-empty 480p wins even when 720p is also set.
                if (!TextUtils.isEmpty(f480)){
                    return "（自动 480p）";
                }else if (!TextUtils.isEmpty(f720)){
                    return "（自动 720p）";
                }else {
                    // Neither 480p nor 720p present: empty label, even if f1080 is set.
                    return "";
                }
            }

            /**
             * Example: f480 null, f720 "u2", f1080 "u3" gives "u2"; setting f480 to "u1" gives
             * "u1"; with f480 and f720 both null or empty it gives "" whatever f1080 holds.
             */
            public String getAutoSelectUrl(){
                if (!TextUtils.isEmpty(f480)){
                    return f480;
                }else if (!TextUtils.isEmpty(f720)){
                    return f720;
                }else {
                    // Returns "" rather than null, so callers test for emptiness, not null.
                    return "";
                }
            }

            /**
             * Reachable only through this getter; neither selector considers it.
             */
            public String getF1080() {
                return f1080;
            }

            public void setF1080(String f1080) {
                this.f1080 = f1080;
            }

            public String getF720() {
                return f720;
            }

            public void setF720(String f720) {
                this.f720 = f720;
            }

            public String getF480() {
                return f480;
            }

            public void setF480(String f480) {
                this.f480 = f480;
            }
        }

        /**
         * Per-item settings kept as int fields exactly as set, with no validation; any unset field
         * reads 0.
         */
        public static class TvSetBean implements Serializable {

            /**
             * Reads 0 if never set, so 0 cannot be told apart from an absent id.
             */
            private int tvId;
            private String title;
            private int auditStatus;
            private int commentSort;
            private int isEmbed;
            private int commentDisplay;
            private int isNotice;
            private int isComment;
            private int isScore;
            private int isPublish;
            private int isOpen;
            private int isStatement;
            private int isTotal;

            public int getTvId() {
                return tvId;
            }

            public void setTvId(int tvId) {
                this.tvId = tvId;
            }

            /**
             * May be null when never set.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Separate from ChannelDefaultBean's isOpen; each object keeps its own value and
             * nothing here keeps the two in step.
             */
            public int getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public int getIsPublish() {
                return isPublish;
            }

            public void setIsPublish(int isPublish) {
                this.isPublish = isPublish;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            /**
             * Same-named fields also exist in ChannelDefaultBean; the two beans are filled
             * independently.
             */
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

            public int getCommentSort() {
                return commentSort;
            }

            public void setCommentSort(int commentSort) {
                this.commentSort = commentSort;
            }

            public int getIsEmbed() {
                return isEmbed;
            }

            public void setIsEmbed(int isEmbed) {
                this.isEmbed = isEmbed;
            }

            public int getIsNotice() {
                return isNotice;
            }

            public void setIsNotice(int isNotice) {
                this.isNotice = isNotice;
            }

            public int getIsStatement() {
                return isStatement;
            }

            public void setIsStatement(int isStatement) {
                this.isStatement = isStatement;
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
        }

        /**
         * Channel-level defaults: int flags, an introduction string and a creation time, none
         * validated or derived, and all ints reading 0 when unset.
         */
        public static class ChannelDefaultBean implements Serializable {
            private int channelId;
            private int userId;
            private int isOpen;
            private int tvTypeId;
            private int permit;
            private int commentDisplay;
            /**
             * The only String field here; null when never set.
             */
            private String introduction;
            private int isComment;
            private int isScore;
            private int isSuggest;
            private int subscribeSet;
            private int isTotal;
            /**
             * Held as a long, so values beyond the int range fit; its unit is not fixed by this
             * class.
             */
            private long createTime;
            private int playSet;
            private int isSearchHistory;
            private int isWatchHistory;

            /**
             * Reads 0 if never set, like every int field in this bean.
             */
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

            public int getPermit() {
                return permit;
            }

            public void setPermit(int permit) {
                this.permit = permit;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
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

            public int getIsSuggest() {
                return isSuggest;
            }

            public void setIsSuggest(int isSuggest) {
                this.isSuggest = isSuggest;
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

            public int getPlaySet() {
                return playSet;
            }

            public void setPlaySet(int playSet) {
                this.playSet = playSet;
            }

            /**
             * Stored as given; the class attaches no meaning to particular values.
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
}
