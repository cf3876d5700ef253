/*
 * Wraps one list of SubFyZongBean videos. The list is null until set, so a page with no videos and
 * a missing field are not the same thing.
 */
package com.zalrelin.tv.bean;

import com.zalrelin.tv.model.bean.SubFyZongBean;

import java.util.List;

/**
 * Data of one video type page: its videos.
 */
public class TypeTvInfoBean {

    private List<SubFyZongBean> tvList;

    public List<SubFyZongBean> getTvList() {
        return tvList;
    }

    public void setTvList(List<SubFyZongBean> tvList) {
        this.tvList = tvList;
    }

}
