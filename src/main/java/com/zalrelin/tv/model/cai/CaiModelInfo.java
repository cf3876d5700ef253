/*
 * Declares one request that takes a String-to-String parameter map and a CallBack typed to Zan.
 */
package com.zalrelin.tv.model.cai;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.Zan;

import java.util.Map;

public interface CaiModelInfo {
    void caiGet(Map<String,String> map, CallBack<Zan> callBack);
}
