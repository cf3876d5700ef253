/*
 * Listener pair: onSuccess receives a LaterBean, and onError receives a message string.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.bean.LaterBean;

public interface LaterInfo {
    void onSuccess(LaterBean beans);

    void onError(String msg);
}
