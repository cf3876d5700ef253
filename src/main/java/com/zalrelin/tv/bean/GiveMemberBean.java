/*
 * Response wrapper made of a status code, a message and a data part. The data part holds one
 * VipInfoBean and a ResBean, which carries a total, a VipInfoBean list and a UserDetailBean list.
 */
package com.zalrelin.tv.bean;

import java.util.List;

public class GiveMemberBean {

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

        private ResBean res;
        private VipInfoBean vipInfo;

        public ResBean getRes() {
            return res;
        }

        public void setRes(ResBean res) {
            this.res = res;
        }

        public VipInfoBean getVipInfo() {
            return vipInfo;
        }

        public void setVipInfo(VipInfoBean vipInfo) {
            this.vipInfo = vipInfo;
        }

        public static class ResBean {

            /**
             * Sent separately and never computed from list.size() here, so the two can differ; for
             * example total may be 40 while list holds 20 entries.
             */
            private int total;
            /**
             * Kept apart from list; this class does not link entries by position, so any pairing
             * with users is done by the reader.
             */
            private List<VipInfoBean> vipList;
            private List<UserDetailBean> list;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<VipInfoBean> getVipList() {
                return vipList;
            }

            public void setVipList(List<VipInfoBean> vipList) {
                this.vipList = vipList;
            }

            public List<UserDetailBean> getList() {
                return list;
            }

            public void setList(List<UserDetailBean> list) {
                this.list = list;
            }


        }
    }
}
