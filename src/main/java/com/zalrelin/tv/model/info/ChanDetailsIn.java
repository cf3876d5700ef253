/*
 * Listener pair: onSuccess receives a ChannelTvInfoBean, and onError receives a message string.
 */
package com.zalrelin.tv.model.info;

import com.zalrelin.tv.model.bean.ChannelTvInfoBean;

public interface ChanDetailsIn {
    void onSuccess(ChannelTvInfoBean beans);

    void onError(String msg);
}
