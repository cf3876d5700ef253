/*
 * Listener pair: onSuccess receives an UpLoadBean, and onError receives a message string.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.bean.UpLoadBean;

public interface UpLoadViewInfo {
    void onSuccess(UpLoadBean beans);

    void onError(String msg);
}
