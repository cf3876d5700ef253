/*
 * Declares doGet, which takes string request parameters and hands a LiShibean, as emitted by
 * RetrofitInfo.LiShi, to a CallBack.
 */
package com.zalrelin.tv.model.lishi;

import com.zalrelin.tv.bean.LiShibean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface LiShiModelInfo {
    void doGet(Map<String, String> map, CallBack<LiShibean> back);
}
