/*
 * Fetches channel details through ChanDetailsModel and hands the result to a ChanDetailsIn view.
 * The ChannelTvInfoBean goes to onSuccess, and any error text goes to onError.
 */
package com.zalrelin.tv.presenter.details.chandetails;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.ChannelTvInfoBean;
import com.zalrelin.tv.model.details.chandetails.ChanDetailsModel;
import com.zalrelin.tv.model.details.chandetails.ChanDetailsModelInfo;
import com.zalrelin.tv.model.info.ChanDetailsIn;

import java.util.Map;

public class ChanDetailsPresenter implements ChanDetailsPresenterInfo{
    private ChanDetailsModelInfo chanDetailsModelInfo;
    private ChanDetailsIn chanDetailsIn;

    public ChanDetailsPresenter(ChanDetailsIn chanDetailsIn){
        this.chanDetailsIn=chanDetailsIn;
        // Each presenter builds its own model. The view must be non-null, since both callbacks
        // call it without a check.
        chanDetailsModelInfo = new ChanDetailsModel();
    }


    @Override
    public void doGet(Map<String, String> map) {
            // The query map reaches chanGet as given. The presenter keeps no state between calls,
            // so overlapping calls each report to the same view on their own.
            chanDetailsModelInfo.chanGet(map, new CallBack<ChannelTvInfoBean>() {
                @Override
                public void onSuccess(ChannelTvInfoBean channelTvInfoBean) {
                    chanDetailsIn.onSuccess(channelTvInfoBean);
                }

                @Override
                public void onError(String msg) {
                    chanDetailsIn.onError(msg);
                }
            });
    }
}
