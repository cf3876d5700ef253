/*
 * Listener pair: onSuccess receives a FanKuiBean, and onError receives a message string.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.bean.FanKuiBean;

public interface FanKuiInfo {
    void onSuccess(FanKuiBean beans);

    void onError(String msg);
}
