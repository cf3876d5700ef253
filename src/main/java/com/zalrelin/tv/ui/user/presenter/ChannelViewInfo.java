/*
 * Callback pair for a channel request: an error message or a ChannelBeans result.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.tv.bean.ChannelBeans;

public interface ChannelViewInfo {
    void onError(String msg);

    void codeSuccess(ChannelBeans data);
}
