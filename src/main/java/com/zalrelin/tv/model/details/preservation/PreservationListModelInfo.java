/*
 * Declares one request that takes a String parameter map and a CallBack typed to CancleSubBean,
 * the same result type canclePost uses.
 */
package com.zalrelin.tv.model.details.preservation;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.CancleSubBean;

import java.util.Map;

public interface PreservationListModelInfo {
    void doPost(Map<String,String> map, CallBack<CancleSubBean> callBack);
}
