/*
 * Listener pair: onSuccess receives a VedioPathBean, and onError receives a message string.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.bean.VedioPathBean;

public interface VedioPathViewInfo {
    void onSuccess(VedioPathBean beans);

    void onError(String msg);
}
