/*
 * doGet takes string parameters and passes a ScavengingRecordBean, the same result type as
 * RetrofitInfo.QingChusousuo and QingChujilu, to a CallBack.
 */
package com.zalrelin.tv.model.qingchusousuo;

import com.zalrelin.tv.bean.ScavengingRecordBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface QingChuSouSuoModelInfo {
    void doGet(Map<String, String> map, CallBack<ScavengingRecordBean> callBack);
}
