/*
 * Listener whose two success callbacks both take CancleSubBean, so they need distinct names;
 * onError takes a message.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.model.bean.CancleSubBean;

public interface PreservationIn {
    void onSuccess(CancleSubBean beans);

    void onCancleSuccess(CancleSubBean beans);

    void onError(String msg);
}
