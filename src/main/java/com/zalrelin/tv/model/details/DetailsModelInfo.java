/*
 * Declares one request that takes only a url, with no parameter map, and a CallBack typed to
 * DetailsBean.
 */
package com.zalrelin.tv.model.details;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.DetailsBean;

public interface DetailsModelInfo {
    void doGet(String url, CallBack<DetailsBean> callBack);
}
