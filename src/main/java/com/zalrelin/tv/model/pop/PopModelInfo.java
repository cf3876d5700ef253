/*
 * doGet takes a caller-chosen url plus query parameters and passes a PopBean to a CallBack,
 * mirroring RetrofitInfo.subGet(String, Map).
 */
package com.zalrelin.tv.model.pop;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.PopBean;

import java.util.Map;

public interface PopModelInfo {
    void doGet(String url, Map<String, String> map, CallBack<PopBean> callBack);
}
