/*
 * Declares one request that takes a String-to-String parameter map and a CallBack typed to
 * CancleSubBean.
 */
package com.zalrelin.tv.model.canclesub;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.CancleSubBean;

import java.util.Map;

public interface CancleSubModelInfo {
    void doGet(Map<String,String> map, CallBack<CancleSubBean> callBack);
}
