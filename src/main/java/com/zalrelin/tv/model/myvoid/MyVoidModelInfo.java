/*
 * Declares DoGet, which takes string parameters and passes a MyVoidBean, as emitted by
 * RetrofitInfo.MyVoid, to a CallBack.
 */
package com.zalrelin.tv.model.myvoid;

import com.zalrelin.tv.bean.MyVoidBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface MyVoidModelInfo {
    void DoGet(Map<String, String> map, CallBack<MyVoidBean> back);
}
