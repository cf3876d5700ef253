/*
 * Model contract: zanmodelGet takes string parameters and delivers a VedioPathBean through a
 * CallBack.
 */
package com.zalrelin.tv.model.vediopath;

import com.zalrelin.tv.bean.VedioPathBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface VedioPathModelInfo {

    void zanmodelGet(Map<String, String> map, CallBack<VedioPathBean> callBack);
}
