/*
 * Listener pair: onSuccess receives a QueryBean, and onError receives a message string.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.model.bean.QueryBean;

public interface QueryIn {
    void onSuccess(QueryBean beans);

    void onError(String msg);
}
