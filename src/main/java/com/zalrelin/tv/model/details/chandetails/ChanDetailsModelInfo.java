/*
 * Declares one request that takes a String-to-String parameter map and a CallBack typed to
 * ChannelTvInfoBean.
 */
package com.zalrelin.tv.model.details.chandetails;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.ChannelTvInfoBean;

import java.util.Map;

public interface ChanDetailsModelInfo {
    void chanGet(Map<String,String> map, CallBack<ChannelTvInfoBean> callBack);
}
