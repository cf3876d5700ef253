/*
 * Declares one request whose parameter map has Object values, unlike the String maps elsewhere,
 * with a CallBack typed to ClauseBean.
 */
package com.zalrelin.tv.model.clause;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.ClauseBean;

import java.util.Map;

public interface ClauseModelInfo {
    void doGet(Map<String,Object> map, CallBack<ClauseBean> callBack);
}
