/*
 * Declares DoGet, which takes string parameters and passes a ModifyBean, as emitted by
 * RetrofitInfo.GetModiry, to a CallBack.
 */
package com.zalrelin.tv.model.modify;

import com.zalrelin.tv.bean.ModifyBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface ModifyModelInfo {
    void DoGet(Map<String, String> map, CallBack<ModifyBean> callBack);
}
