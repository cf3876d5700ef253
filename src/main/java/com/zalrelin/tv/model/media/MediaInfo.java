/*
 * DoGet takes string parameters and reports through a raw CallBack, so the signature fixes no
 * result type.
 */
package com.zalrelin.tv.model.media;

import com.zalrelin.tv.model.CallBack;

import java.util.Map;

public interface MediaInfo {
    void DoGet(Map<String, String> map, CallBack callBack);
}
