/*
 * Declares newPost, which takes string parameters and passes a NewList, as emitted by
 * RetrofitInfo.newGet, to a CallBack.
 */
package com.zalrelin.tv.model.popwin;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.NewList;

import java.util.Map;

public interface NewListModelInfo {
    void newPost(Map<String, String> map, CallBack<NewList> callBack);
}
