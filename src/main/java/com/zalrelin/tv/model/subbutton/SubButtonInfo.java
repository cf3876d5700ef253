/*
 * Model contract: doGet takes string parameters and delivers a Subsc through a CallBack.
 */
package com.zalrelin.tv.model.subbutton;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.Subsc;

import java.util.Map;

public interface SubButtonInfo {
    void doGet(Map<String, String> map, CallBack<Subsc> callBack);
}
