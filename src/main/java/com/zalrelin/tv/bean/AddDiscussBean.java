/*
 * Data holder that pairs one comment object with a string-keyed map of VipInfoBean; the map is
 * typed as Gson's LinkedTreeMap, the type Gson builds for JSON objects.
 */
package com.zalrelin.tv.bean;

import com.google.gson.internal.LinkedTreeMap;

public class AddDiscussBean {
    private LinkedTreeMap<String, VipInfoBean> vipList;
    private DiscussBean.DataBean.ObjBean.ListBean.CommentBean obj;

    public LinkedTreeMap<String, VipInfoBean> getVipList() {
        return vipList;
    }

    public void setVipList(LinkedTreeMap<String, VipInfoBean> vipList) {
        this.vipList = vipList;
    }

    public DiscussBean.DataBean.ObjBean.ListBean.CommentBean getObj() {
        return obj;
    }

    public void setObj(DiscussBean.DataBean.ObjBean.ListBean.CommentBean obj) {
        this.obj = obj;
    }
}
