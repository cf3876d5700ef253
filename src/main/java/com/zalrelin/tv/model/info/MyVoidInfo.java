/*
 * Listener pair: onSuccess receives a MyVoidBean, and onError receives a message string.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.bean.MyVoidBean;

public interface MyVoidInfo {
    void onSuccess(MyVoidBean beans);

    void onError(String msg);
}
