/*
 * Model contract: doGet takes string parameters and delivers a SetUpBean through a CallBack.
 */
package com.zalrelin.tv.model.setup;

import com.zalrelin.tv.bean.SetUpBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface SetUpModelInfo {

    void doGet(Map<String, String> map, CallBack<SetUpBean> callBack);
}
