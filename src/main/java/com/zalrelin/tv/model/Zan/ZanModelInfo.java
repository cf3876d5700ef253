/*
 * Contract for fetching a Zan result from string parameters via CallBack.
 */
package com.zalrelin.tv.model.Zan;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.Zan;

import java.util.Map;

public interface ZanModelInfo {
    public void zanmodelGet(Map<String, String> params, CallBack<Zan> listener);
}
