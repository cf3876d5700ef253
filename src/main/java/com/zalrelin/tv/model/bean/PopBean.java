/*
 * Holds a response made of msg, status, a SysChannelBean and a ListDataBean, with plain getters
 * and setters and no logic. Only ListDataBean's total, curTime, vipList and list are typed; its
 * other fields are declared as Object, so they accept any value.
 */
package com.zalrelin.tv.model.bean;

import com.zalrelin.tv.bean.VideoListBean;

import java.util.List;

public class PopBean {

    private String msg;
    /**
     * Null until setListData runs; getListData returns this same instance rather than a copy.
     */
    private ListDataBean listData;
    private int status;
    private SysChannelBean sysChannel;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ListDataBean getListData() {
        return listData;
    }

    public void setListData(ListDataBean listData) {
        this.listData = listData;
    }

    public SysChannelBean getSysChannel() {
        return sysChannel;
    }

    public void setSysChannel(SysChannelBean sysChannel) {
        this.sysChannel = sysChannel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Nothing here ties total to list.size(): total is stored as its own int, so the two can
     * differ, and list may be null while total is nonzero.
     */
    public static class ListDataBean {

        /**
         * VipListBean declares no fields, so this reference alone is all the field holds.
         */
        private VipListBean vipList;
        private int total;
        /**
         * Declared as Object, so any value can be stored and callers must check and cast it before
         * use; the setters and getters for all Object fields below do no conversion.
         */
        private Object tvChnRels;
        private Object chnSubRels;
        private Object playListRels;
        private Object relateRoots;
        private Object channels;
        private Object tvs;
        /**
         * Named t; like the other Object fields, it takes any value and is returned exactly as
         * stored.
         */
        private Object t;
        /**
         * currentTime is an untyped Object while curTime below is a long; the two are separate
         * fields and neither is derived from the other.
         */
        private Object currentTime;
        /**
         * A long, so a value such as 1700000000000 fits without overflow, and it defaults to 0
         * when absent.
         */
        private long curTime;
        private Object auditRejectList;
        private Object searchMap;
        private Object modelName;
        private Object typeChannel;
        /**
         * Null until set; getList returns the stored list itself, so changes made through it are
         * shared with this bean.
         */
        private List<VideoListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public VipListBean getVipList() {
            return vipList;
        }

        public void setVipList(VipListBean vipList) {
            this.vipList = vipList;
        }

        public Object getTvChnRels() {
            return tvChnRels;
        }

        public void setTvChnRels(Object tvChnRels) {
            this.tvChnRels = tvChnRels;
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

        public long getCurTime() {
            return curTime;
        }

        public void setCurTime(long curTime) {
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

        public Object getModelName() {
            return modelName;
        }

        public void setModelName(Object modelName) {
            this.modelName = modelName;
        }

        public Object getTypeChannel() {
            return typeChannel;
        }

        public void setTypeChannel(Object typeChannel) {
            this.typeChannel = typeChannel;
        }

        public List<VideoListBean> getList() {
            return list;
        }

        public void setList(List<VideoListBean> list) {
            this.list = list;
        }

        /**
         * Has no members of its own; it only gives vipList a distinct type.
         */
        public static class VipListBean {
        }

    }
}
