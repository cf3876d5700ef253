/*
 * addLaterGet takes string parameters and passes a CancleSubBean, the type RetrofitInfo.addlater
 * emits, to a CallBack rather than returning it.
 */
package com.zalrelin.tv.model.popwin;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.CancleSubBean;

import java.util.Map;

public interface AddlaterModelInfo {
    void addLaterGet(Map<String, String> map, CallBack<CancleSubBean> callBack);
}
