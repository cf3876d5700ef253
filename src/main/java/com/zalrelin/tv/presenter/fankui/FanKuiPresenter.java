/*
 * Posts the given map through FanKuiModel.doPost and relays the outcome to FanKuiInfo: a
 * FanKuiBean on success, an error message otherwise.
 */
package com.zalrelin.tv.presenter.fankui;

import com.zalrelin.tv.bean.FanKuiBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.fankui.FanKuiModel;
import com.zalrelin.tv.model.fankui.FanKuiModelInfo;
import com.zalrelin.tv.model.info.FanKuiInfo;

import java.util.Map;

public class FanKuiPresenter implements FanKuiPresenterInfo {
    private FanKuiModelInfo modelInfo;
    private FanKuiInfo info;

    public FanKuiPresenter(FanKuiInfo info) {
        this.info = info;
        modelInfo = new FanKuiModel();
    }

    @Override
    public void emailrestPost(Map<String, String> map) {
       modelInfo.doPost(map, new CallBack<FanKuiBean>() {
           @Override
           public void onSuccess(FanKuiBean fanKuiBean) {
               info.onSuccess(fanKuiBean);
           }

           @Override
           public void onError(String msg) {
            info.onError(msg);
           }
       });
    }
}
