/*
 * doPost takes the registration parameter map and passes a RegiestNumber, the type
 * RetrofitInfo.regiest emits, to a CallBack rather than returning it.
 */
package com.zalrelin.tv.model.regiestnumber;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.RegiestNumber;

import java.util.Map;

public interface RegiestNumberInfo {

    void doPost(Map<String, String> params, CallBack<RegiestNumber> callBack);
}
