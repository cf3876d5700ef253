/*
 * Contract for a request taking string parameters and reporting an AddListBean through CallBack.
 */
package com.zalrelin.tv.model.addlist;

import com.zalrelin.tv.bean.AddListBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface AddListModelInfo {

    public void caiGet(Map<String, String> params, CallBack<AddListBean> listener);
}
