/*
 * Declares one request that takes a String parameter map and a CallBack typed to CancleSubBean,
 * the same result type the subscription cancel request uses.
 */
package com.zalrelin.tv.model.details.canclepreservation;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.CancleSubBean;

import java.util.Map;

public interface CanclePreservationModelInfo {
    void canclePost(Map<String,String> map, CallBack<CancleSubBean> callBack);
}
