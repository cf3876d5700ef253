/*
 * getListPost takes string parameters and passes a GetList, the type RetrofitInfo.getList emits,
 * to a CallBack rather than returning it.
 */
package com.zalrelin.tv.model.popwin;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.GetList;

import java.util.Map;

public interface GetListModelInfo {
    void getListPost(Map<String, String> map, CallBack<GetList> getListCallBack);
}
