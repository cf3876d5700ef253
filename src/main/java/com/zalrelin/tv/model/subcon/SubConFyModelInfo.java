/*
 * Model contract: subFy takes string parameters and delivers a SubContextFY result through a
 * CallBack.
 */
package com.zalrelin.tv.model.subcon;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.SubContextFY;

import java.util.Map;

public interface SubConFyModelInfo {

    void subFy(Map<String, String> map, CallBack<SubContextFY> callBack);
}
