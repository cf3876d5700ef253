/*
 * Declares one request typed to HelpBean whose parameters come in the order callback, url, then an
 * Object-valued map.
 */
package com.zalrelin.tv.model.help;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.HelpBean;

import java.util.Map;

public interface HelpModelInfo {
    void helpRequest(CallBack<HelpBean> callBack,String url,Map<String,Object> map);
}
