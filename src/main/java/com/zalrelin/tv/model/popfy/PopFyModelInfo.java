/*
 * Declares doGet, which takes string parameters and passes a PopFYBean, as emitted by
 * RetrofitInfo.popfyGet, to a CallBack.
 */
package com.zalrelin.tv.model.popfy;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.PopFYBean;

import java.util.Map;

public interface PopFyModelInfo {
    void doGet(Map<String,String> map, CallBack<PopFYBean> callBack);
}
