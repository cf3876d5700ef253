/*
 * Declares one request that takes an explicit url and a String parameter map, with a CallBack
 * typed to CategoryBean.
 */
package com.zalrelin.tv.model.category;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.CategoryBean;

import java.util.Map;

public interface CateGoryModelInfo {
    /*分类接口*/
    void doGet(String url, Map<String,String> map, CallBack<CategoryBean> callBack);
}
