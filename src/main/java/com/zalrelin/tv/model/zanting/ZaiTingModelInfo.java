/*
 * Model contract: doGet takes string parameters and delivers a ScavengingRecordBean through a
 * CallBack.
 */
package com.zalrelin.tv.model.zanting;

import com.zalrelin.tv.bean.ScavengingRecordBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface ZaiTingModelInfo {

    void doGet(Map<String , String> map , CallBack<ScavengingRecordBean> callBack);
}
