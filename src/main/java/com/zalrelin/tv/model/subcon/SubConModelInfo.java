/*
 * Model contract: doGet takes an Object-valued parameter map and delivers a SubContextBean through
 * a CallBack.
 */
package com.zalrelin.tv.model.subcon;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.SubContextBean;

import java.util.Map;

public interface SubConModelInfo {

    void doGet(Map<String, Object> map, CallBack<SubContextBean> callBack);
}
