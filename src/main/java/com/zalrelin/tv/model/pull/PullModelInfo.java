/*
 * doGet takes string parameters and passes an EmailRegiest, the type RetrofitInfo.emailRegiest and
 * tuichuGet emit, to a CallBack.
 */
package com.zalrelin.tv.model.pull;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.EmailRegiest;

import java.util.Map;

public interface PullModelInfo {
    void doGet(Map<String, String> map, CallBack<EmailRegiest> callBack);
}
