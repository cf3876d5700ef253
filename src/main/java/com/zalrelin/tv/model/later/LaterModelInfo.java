/*
 * Declares doGet, which takes string request parameters and hands a LaterBean, as emitted by
 * RetrofitInfo.Later, to a CallBack.
 */
package com.zalrelin.tv.model.later;

import com.zalrelin.tv.bean.LaterBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface LaterModelInfo {
    void doGet(Map<String, String> map, CallBack<LaterBean> back);
}
