/*
 * Models the comment list response: status and msg, then data with obj and vipList. obj holds a
 * total and a list of main comments, and vipList maps channel id text to a VipInfoBean. Each entry
 * of the list pairs a CommentBean with the viewer's like state and a flag for comments added
 * locally. getConvertSub copies a CommentBean into a DiscussSubBean reply row, field by field. The
 * main comment can then go through code written for reply rows.
 */
package com.zalrelin.tv.bean;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.List;

/**
 * Response envelope of the comment list. vipList maps a channel id (as a string) to its membership.
 */
public class DiscussBean {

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

        private ObjBean obj;
        /**
         * LinkedTreeMap is Gson's insertion-ordered map. Its keys are strings, so a channel id
         * such as 12 must become "12" before lookup, and a missing key gives null.
         */
        private LinkedTreeMap<String, VipInfoBean> vipList;

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        public LinkedTreeMap<String, VipInfoBean> getVipList() {
            return vipList;
        }

        public void setVipList(LinkedTreeMap<String, VipInfoBean> vipList) {
            this.vipList = vipList;
        }

        public static class ObjBean {

            /**
             * A number apart from the size of list; nothing here ties the two together.
             */
            private int total;
            /**
             * Null when the response has no list; getList returns null rather than an empty list.
             */
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One main comment. mainLoveTreadStatus: 1 liked, 0 disliked, -1 neither. isNative marks a
             * comment added locally before the server lists it.
             */
            public static class ListBean implements Serializable {

                /**
                 * Serializing a ListBean also serializes comment and the VipInfoBean inside it.
                 * That class must be Serializable too, or writing fails at run time.
                 */
                private CommentBean comment;
                /**
                 * The -1 start means a ListBean made with its no-argument constructor reads as
                 * neither liked nor disliked until set.
                 */
                private int mainLoveTreadStatus = -1;

                /**
                 * False by default, so entries read from the server count as not local unless
                 * setNative(true) is called.
                 */
                private boolean isNative;

                public boolean isNative() {
                    return isNative;
                }

                public void setNative(boolean isNative) {
                    this.isNative = isNative;
                }

                public CommentBean getComment() {
                    return comment;
                }

                public void setComment(CommentBean comment) {
                    this.comment = comment;
                }

                public int getMainLoveTreadStatus() {
                    return mainLoveTreadStatus;
                }

                public void setMainLoveTreadStatus(int mainLoveTreadStatus) {
                    this.mainLoveTreadStatus = mainLoveTreadStatus;
                }

                /**
                 * Serializable because ListBean holds it and is itself Serializable.
                 */
                public static class CommentBean implements Serializable {

                    private int id;
                    private int rootId;
                    private int parentId;
                    private int tvId;
                    private int fromChannelId;
                    private int toChannelId;
                    private String fromChannelName;
                    private String fromHeaderImg;
                    private String comment;
                    /**
                     * Kept as a long exactly as given; no unit conversion is done here.
                     */
                    private long createTime;
                    /**
                     * Counts are held as given, and nothing in this class changes them when the
                     * viewer likes or dislikes.
                     */
                    private int loveNum;
                    private int treadNum;
                    private int replyNum;
                    /**
                     * getConvertSub hands this same object to the reply row, so the two share it
                     * rather than holding copies.
                     */
                    private VipInfoBean vipInfoBean;

                    /**
                     * The same comment as a reply row of the reply list.
                     */
                    public DiscussSubBean.DataBean.SubListBean getConvertSub() {
                        // Builds a new SubListBean on each call, so changes to the returned row do
                        // not reach this comment. The one exception is the shared vipInfoBean
                        // object.
                        DiscussSubBean.DataBean.SubListBean sub = new DiscussSubBean.DataBean.SubListBean();
                        // tvId and replyNum are not copied, because SubListBean has no fields for
                        // them. ltrstatus stays at its -1 default, so the row reads as neither
                        // liked nor disliked whatever mainLoveTreadStatus holds. isNative stays
                        // false.
                        sub.setId(id);
                        sub.setRoot_id(rootId);
                        sub.setParent_id(parentId);
                        sub.setFrom_channel_id(fromChannelId);
                        sub.setTo_channel_id(toChannelId);
                        sub.setFrom_channel_name(fromChannelName);
                        sub.setFrom_header_img(fromHeaderImg);
                        sub.setComment(comment);
                        // Both sides are long, so the time passes across with no narrowing.
                        sub.setCreate_time(createTime);
                        sub.setLove_num(loveNum);
                        sub.setTread_num(treadNum);
                        sub.setVipInfoBean(vipInfoBean);
                        return sub;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getRootId() {
                        return rootId;
                    }

                    public void setRootId(int rootId) {
                        this.rootId = rootId;
                    }

                    public int getParentId() {
                        return parentId;
                    }

                    public void setParentId(int parentId) {
                        this.parentId = parentId;
                    }

                    public int getTvId() {
                        return tvId;
                    }

                    public void setTvId(int tvId) {
                        this.tvId = tvId;
                    }

                    public int getFromChannelId() {
                        return fromChannelId;
                    }

                    public void setFromChannelId(int fromChannelId) {
                        this.fromChannelId = fromChannelId;
                    }

                    public int getToChannelId() {
                        return toChannelId;
                    }

                    public void setToChannelId(int toChannelId) {
                        this.toChannelId = toChannelId;
                    }

                    public String getFromChannelName() {
                        return fromChannelName;
                    }

                    public void setFromChannelName(String fromChannelName) {
                        this.fromChannelName = fromChannelName;
                    }

                    public String getFromHeaderImg() {
                        return fromHeaderImg;
                    }

                    public void setFromHeaderImg(String fromHeaderImg) {
                        this.fromHeaderImg = fromHeaderImg;
                    }

                    public String getComment() {
                        return comment;
                    }

                    public void setComment(String comment) {
                        this.comment = comment;
                    }

                    public long getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(long createTime) {
                        this.createTime = createTime;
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

                    public VipInfoBean getVipInfoBean() {
                        return vipInfoBean;
                    }

                    public void setVipInfoBean(VipInfoBean vipInfoBean) {
                        this.vipInfoBean = vipInfoBean;
                    }

                }
            }
        }
    }
}
