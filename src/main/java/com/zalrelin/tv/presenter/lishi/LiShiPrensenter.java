/*
 * Relays a request map to a LiShiModel and routes the outcome to the LiShiInfo given at
 * construction, passing a LiShibean to onSuccess and an error string to onError.
 */
package com.zalrelin.tv.presenter.lishi;

import com.zalrelin.tv.bean.LiShibean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.info.LiShiInfo;
import com.zalrelin.tv.model.lishi.LiShiModel;
import com.zalrelin.tv.model.lishi.LiShiModelInfo;

import java.util.Map;

public class LiShiPrensenter implements LiShiPresenterInfo {
    private LiShiModelInfo modelInfo;
    private LiShiInfo info;

    public LiShiPrensenter(LiShiInfo info) {
        this.info = info;
        // Each presenter creates and keeps its own model, so the model cannot be replaced from
        // outside.
        modelInfo = new LiShiModel();
    }

    @Override
    public void doGet(Map<String, String> map) {
        modelInfo.doGet(map, new CallBack<LiShibean>() {
            @Override
            public void onSuccess(LiShibean liShibean) {
                info.onSuccess(liShibean);
            }

            @Override
            public void onError(String error) {
                info.onError(error);
            }
        });
    }
}
