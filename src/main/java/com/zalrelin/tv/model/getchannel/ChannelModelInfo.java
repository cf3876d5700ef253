/*
 * Declares one request that takes a String-to-String parameter map and a CallBack typed to
 * ChannelBeans.
 */
package com.zalrelin.tv.model.getchannel;

import com.zalrelin.tv.bean.ChannelBeans;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface ChannelModelInfo {
    void queryGet(Map<String,String> map, CallBack<ChannelBeans> callBack);
}
