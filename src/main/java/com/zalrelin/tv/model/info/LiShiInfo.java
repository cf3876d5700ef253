/*
 * Listener pair: onSuccess receives a LiShibean, and onError receives a message string.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.bean.LiShibean;

public interface LiShiInfo {
    void onSuccess(LiShibean beans);

    void onError(String msg);
}
