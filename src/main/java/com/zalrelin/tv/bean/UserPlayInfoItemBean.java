/*
 * Holds one entry of a play-info list: a total, a list of SubFyZongBean items, an optional single
 * SubFyZongBean under playList and two untyped relation lists, with plain accessors and no logic.
 */
package com.zalrelin.tv.bean;

import com.zalrelin.tv.model.bean.SubFyZongBean;

import java.io.Serializable;
import java.util.List;

public class UserPlayInfoItemBean implements Serializable {
    /**
     * Stored independently of list, so it need not equal list.size().
     */
    private int total;
    private List<?> relList;
    private List<SubFyZongBean> list;
    private SubFyZongBean playList;
    private List<?> tvChnRels;

    public SubFyZongBean getPlayList() {
        return playList;
    }

    public void setPlayList(SubFyZongBean playList) {
        this.playList = playList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SubFyZongBean> getList() {
        return list;
    }

    public void setList(List<SubFyZongBean> list) {
        this.list = list;
    }

    public List<?> getRelList() {
        return relList;
    }

    public void setRelList(List<?> relList) {
        this.relList = relList;
    }

    public List<?> getTvChnRels() {
        return tvChnRels;
    }

    public void setTvChnRels(List<?> tvChnRels) {
        this.tvChnRels = tvChnRels;
    }

}
