/*
 * Model contract: doGet takes string parameters and delivers an UpLoadBean through a CallBack.
 */
package com.zalrelin.tv.model.upload;

import com.zalrelin.tv.bean.UpLoadBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface UpLoadModelInfo {

    void doGet(Map<String, String> map, CallBack<UpLoadBean> callBack);

}
