/*
 * Declares one request that takes a String-to-String parameter map and a CallBack typed to
 * QueryBean.
 */
package com.zalrelin.tv.model.home;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.QueryBean;

import java.util.Map;

public interface QueryModelInfo {
    void queryGet(Map<String,String> map, CallBack<QueryBean> callBack);
}
