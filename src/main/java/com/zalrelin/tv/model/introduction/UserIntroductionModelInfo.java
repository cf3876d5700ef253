/*
 * Declares one lookup: doGet sends a string parameter map and delivers a UserIntroductionBean, the
 * type RetrofitInfo.getUserIntroduction emits, through a CallBack instead of returning it.
 */
package com.zalrelin.tv.model.introduction;

import com.zalrelin.tv.bean.UserIntroductionBean;
import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface UserIntroductionModelInfo {
    void doGet(Map<String, String> map, CallBack<UserIntroductionBean> callBack);
}
