/*
 * doGet takes string parameters and passes a ScavengingRecordBean, the type
 * RetrofitInfo.QingChujilu, QingChusousuo and ZanTing share, to a CallBack.
 */
package com.zalrelin.tv.model.qingchuguankan;

import com.zalrelin.tv.bean.ScavengingRecordBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface QingChuGuanKanModelInfo {
    void doGet(Map<String, String> map, CallBack<ScavengingRecordBean> callBack);
}
