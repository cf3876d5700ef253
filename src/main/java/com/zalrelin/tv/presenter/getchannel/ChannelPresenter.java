/*
 * Queries channel data through ChannelModel.queryGet and passes the resulting ChannelBeans to
 * ChannelViewInfo.codeSuccess, or the error text to onError.
 */
package com.zalrelin.tv.presenter.getchannel;

import com.zalrelin.tv.bean.ChannelBeans;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.getchannel.ChannelModel;
import com.zalrelin.tv.model.getchannel.ChannelModelInfo;
import com.zalrelin.tv.ui.user.presenter.ChannelViewInfo;

import java.util.Map;

public class ChannelPresenter implements ChannelPresenterInfo {
    private ChannelModelInfo modelInfo;
    /**
     * Set once in the constructor and never cleared, so every result from every doGet call is
     * delivered to this view.
     */
    private ChannelViewInfo info;

    public ChannelPresenter(ChannelViewInfo info) {
        this.info = info;
        modelInfo = new ChannelModel();
    }

    @Override
    public void doGet(Map<String, String> map) {
        modelInfo.queryGet(map, new CallBack<ChannelBeans>() {
            @Override
            public void onSuccess(ChannelBeans channelBeans) {
                   info.codeSuccess(channelBeans);
            }

            @Override
            public void onError(String msg) {
                    info.onError(msg);
            }
        });
    }
}
