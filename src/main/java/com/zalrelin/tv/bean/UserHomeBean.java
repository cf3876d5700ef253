/*
 * Holds the response data for one user's home screen as a tree of plain, Serializable beans. The
 * top-level UserHomeBean owns channel details, several play-list beans, several VideoInfo groups,
 * subscription data and selectable options, and the nested static classes give the shapes of those
 * parts. Nothing here computes or validates values: each getter returns the field exactly as its
 * setter stored it, so whatever fills the bean decides which parts are present, and every other
 * part stays at its Java default. Readers move down the tree, for example from a UserPlayInfoBean
 * through getList() to UserPlayInfoItemBean entries and then to SubFyZongBean items.
 */
package com.zalrelin.tv.bean;

import com.zalrelin.tv.SelectOptionBean;
import com.zalrelin.tv.model.bean.SubFyZongBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization walks every non-transient field, so writing this object succeeds only if the
 * referenced ChannelDetailBean, SelectOptionBean and SubFyZongBean instances are serializable at
 * runtime, along with whatever objects sit in the Object-typed fields. That walk is why the nested
 * classes here all declare Serializable. No serialVersionUID is declared, so the JVM derives one
 * from the class shape, and adding or removing a field changes it.
 */
public class UserHomeBean implements Serializable {

    private ChannelDetailBean channel;
    private UserPlayInfoBean obj;//播放列表
    private String msg;
    //订阅信息
    private Obj12Bean obj12;
    /**
     * Five independent VideoInfo references declared together; each starts null and becomes
     * non-null only after its own setter runs, so callers check each one separately.
     */
    private VideoInfo obj4,upTV,topTV,obj3,obj2;
    private UserPlayInfoBean obj6,obj8;
    /**
     * Unlike the other collections in this class, obj9 starts as an empty ArrayList, so getObj9()
     * returns a non-null list unless setObj9(null) is called.
     */
    private List<UserPlayInfoBean> obj9 = new ArrayList<>();//自定义节目频道列表
    private UserPlayInfoBean playList;//频道列表
    private List<SelectOptionBean> selectOption;//定制频道
    /**
     * A primitive int, so an unset status reads as 0 rather than null and cannot be told apart
     * from an explicit 0.
     */
    private int status;
    /**
     * The explicit false matches the boolean default; isIfSubscribe() reports false until
     * setIfSubscribe(true) runs.
     */
    private boolean ifSubscribe = false;


    public boolean isIfSubscribe() {
        return ifSubscribe;
    }

    public void setIfSubscribe(boolean ifSubscribe) {
        this.ifSubscribe = ifSubscribe;
    }

    public VideoInfo getTopTV() {
        return topTV;
    }

    public void setTopTV(VideoInfo topTV) {
        this.topTV = topTV;
    }

    public VideoInfo getUpTV() {
        return upTV;
    }

    public void setUpTV(VideoInfo upTV) {
        this.upTV = upTV;
    }

    public UserPlayInfoBean getObj() {
        return obj;
    }

    public void setObj(UserPlayInfoBean obj) {
        this.obj = obj;
    }

    public UserPlayInfoBean getPlayList() {
        return playList;
    }

    public void setPlayList(UserPlayInfoBean playList) {
        this.playList = playList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ChannelDetailBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelDetailBean channel) {
        this.channel = channel;
    }

    public VideoInfo getObj4() {
        return obj4;
    }

    public void setObj4(VideoInfo obj4) {
        this.obj4 = obj4;
    }

    public UserPlayInfoBean getObj6() {
        return obj6;
    }

    public void setObj6(UserPlayInfoBean obj6) {
        this.obj6 = obj6;
    }

    public UserPlayInfoBean getObj8() {
        return obj8;
    }

    public void setObj8(UserPlayInfoBean obj8) {
        this.obj8 = obj8;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean's contents.
     */
    public List<UserPlayInfoBean> getObj9() {
        return obj9;
    }

    public void setObj9(List<UserPlayInfoBean> obj9) {
        this.obj9 = obj9;
    }

    public Obj12Bean getObj12() {
        return obj12;
    }

    public void setObj12(Obj12Bean obj12) {
        this.obj12 = obj12;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<SelectOptionBean> getSelectOption() {
        return selectOption;
    }

    public void setSelectOption(List<SelectOptionBean> selectOption) {
        this.selectOption = selectOption;
    }

    public VideoInfo getObj2() {
        return obj2;
    }

    public void setObj2(VideoInfo obj2) {
        this.obj2 = obj2;
    }

    public VideoInfo getObj3() {
        return obj3;
    }

    public void setObj3(VideoInfo obj3) {
        this.obj3 = obj3;
    }

    /**
     * Keeps a count and a list side by side. total is stored separately, and nothing keeps it
     * equal to list.size(), so a bean with total 10 may carry only 3 items, or a null list.
     */
    public static class Obj12Bean implements Serializable {
        private int total;
        /**
         * Typed Object, so a caller has to check its runtime type before casting.
         */
        private Object vipList;
        private List<SubscribeInfoItemBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getVipList() {
            return vipList;
        }

        public void setVipList(Object vipList) {
            this.vipList = vipList;
        }

        public List<SubscribeInfoItemBean> getList() {
            return list;
        }

        public void setList(List<SubscribeInfoItemBean> list) {
            this.list = list;
        }

        /**
         * One entry of the Obj12Bean list. The channel comes as a SubFyZongBean and count defaults
         * to 0. subscribe and imHisFans are untyped Objects that need a runtime type check before
         * use.
         */
        public static class SubscribeInfoItemBean implements Serializable {
            private Object subscribe;
            private Object imHisFans;
            private SubFyZongBean channel;
            private int count;

            public Object getSubscribe() {
                return subscribe;
            }

            public void setSubscribe(Object subscribe) {
                this.subscribe = subscribe;
            }

            public SubFyZongBean getChannel() {
                return channel;
            }

            public void setChannel(SubFyZongBean channel) {
                this.channel = channel;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public Object getImHisFans() {
                return imHisFans;
            }

            public void setImHisFans(Object imHisFans) {
                this.imHisFans = imHisFans;
            }
        }
    }

    /**
     * Groups a total with a list of SubFyZongBean items and a modelName; as in Obj12Bean, total is
     * kept independently of the list length.
     */
    public static class VideoInfo implements Serializable {
        private int total;
        private Object vipList;
        private List<SubFyZongBean> list;
        private String modelName;
        private VideoInfo obj;

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        private List<?> tvChnRels;
        private List<TopListBean> topList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getVipList() {
            return vipList;
        }

        public void setVipList(Object vipList) {
            this.vipList = vipList;
        }

        public List<SubFyZongBean> getList() {
            return list;
        }

        public void setList(List<SubFyZongBean> list) {
            this.list = list;
        }

    }
    /**
     * Most fields are typed Object, and no structure is enforced on them here, so values read from
     * them must be type-checked. The typed parts include total, modelName, topList and list, the
     * last holding UserPlayInfoItemBean entries.
     */
    public static class UserPlayInfoBean implements Serializable {
        //播放列表
        private int total;
        private Object vipList;
        private Object curTime;
        private Object auditRejectList;

        private Object chnSubRels;
        private Object playListRels;
        private Object relateRoots;
        private Object channels;
        private Object tvs;
        private Object t;
        private Object currentTime;
        private Object searchMap;
        private String modelName;
        private Object typeChannel;
        private List<TopListBean> topList;
        private List<?> tvChnRels;
        private List<UserPlayInfoItemBean> list;


        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public Object getVipList() {
            return vipList;
        }

        public void setVipList(Object vipList) {
            this.vipList = vipList;
        }

        public Object getChnSubRels() {
            return chnSubRels;
        }

        public void setChnSubRels(Object chnSubRels) {
            this.chnSubRels = chnSubRels;
        }

        public Object getPlayListRels() {
            return playListRels;
        }

        public void setPlayListRels(Object playListRels) {
            this.playListRels = playListRels;
        }

        public Object getRelateRoots() {
            return relateRoots;
        }

        public void setRelateRoots(Object relateRoots) {
            this.relateRoots = relateRoots;
        }

        public Object getChannels() {
            return channels;
        }

        public void setChannels(Object channels) {
            this.channels = channels;
        }

        public Object getTvs() {
            return tvs;
        }

        public void setTvs(Object tvs) {
            this.tvs = tvs;
        }

        public Object getT() {
            return t;
        }

        public void setT(Object t) {
            this.t = t;
        }

        public Object getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(Object currentTime) {
            this.currentTime = currentTime;
        }

        public Object getCurTime() {
            return curTime;
        }

        public void setCurTime(Object curTime) {
            this.curTime = curTime;
        }

        public Object getAuditRejectList() {
            return auditRejectList;
        }

        public void setAuditRejectList(Object auditRejectList) {
            this.auditRejectList = auditRejectList;
        }

        public Object getSearchMap() {
            return searchMap;
        }

        public void setSearchMap(Object searchMap) {
            this.searchMap = searchMap;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public Object getTypeChannel() {
            return typeChannel;
        }

        public void setTypeChannel(Object typeChannel) {
            this.typeChannel = typeChannel;
        }

        public List<TopListBean> getTopList() {
            return topList;
        }

        public void setTopList(List<TopListBean> topList) {
            this.topList = topList;
        }

        public void setTvChnRels(List<?> tvChnRels) {
            this.tvChnRels = tvChnRels;
        }

        /**
         * Returns the stored reference, so a null result means no list was ever set, and changes
         * made through the result affect this bean.
         */
        public List<UserPlayInfoItemBean> getList() {
            return list;
        }

        public void setList(List<UserPlayInfoItemBean> list) {
            this.list = list;
        }
    }

    /**
     * Ties a userId, channelId and tvId together with a type code and a creation time; every id is
     * a primitive int, so a missing value reads as 0.
     */
    public static class TopListBean implements Serializable {

        private int userId;
        private int channelId;
        private int tvId;
        private int type;
        /**
         * Stored as long, so values above 2147483647 fit without overflow.
         */
        private long createTime;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getTvId() {
            return tvId;
        }

        public void setTvId(int tvId) {
            this.tvId = tvId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }


}
