/*
 * Pairs one ChannelDetailBean key with one SubFyZongBean value in a Serializable holder with plain
 * accessors; either side may be null until set.
 */
package com.zalrelin.tv.bean;

import com.zalrelin.tv.model.bean.SubFyZongBean;

import java.io.Serializable;

/***
 * 视频列表
 */
public class VideoListBean implements Serializable{
    private ChannelDetailBean key;
    private SubFyZongBean value;

    public ChannelDetailBean getKey() {
        return key;
    }

    public void setKey(ChannelDetailBean key) {
        this.key = key;
    }

    public SubFyZongBean getValue() {
        return value;
    }

    public void setValue(SubFyZongBean value) {
        this.value = value;
    }
}
