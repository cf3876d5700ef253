/*
 * Declares one request that takes a String-to-String parameter map and a CallBack typed to
 * FanKuiBean.
 */
package com.zalrelin.tv.model.fankui;

import com.zalrelin.tv.bean.FanKuiBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface FanKuiModelInfo {
    void doPost(Map<String,String> map, CallBack<FanKuiBean> callBack);
}
