/*
 * Declares one request that takes a String-to-String parameter map and a CallBack typed to
 * UserHomeBean.
 */
package com.zalrelin.tv.model.getmyhome;

import com.zalrelin.tv.bean.UserHomeBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface GetMyHomeModelInfo {
    void Get(Map<String,String> map, CallBack<UserHomeBean> callBack);
}
