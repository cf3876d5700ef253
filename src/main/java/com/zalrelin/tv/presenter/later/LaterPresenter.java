/*
 * Relays a request map to a LaterModel and routes its result to the LaterInfo supplied at
 * construction: a LaterBean to onSuccess, an error string to onError.
 */
package com.zalrelin.tv.presenter.later;

import com.zalrelin.tv.bean.LaterBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.info.LaterInfo;
import com.zalrelin.tv.model.later.LaterModel;
import com.zalrelin.tv.model.later.LaterModelInfo;

import java.util.Map;

public class LaterPresenter implements LaterPresenterInfo {
    private LaterModelInfo modelInfo;
    private LaterInfo info;

    public LaterPresenter(LaterInfo info) {
        this.info = info;
        modelInfo = new LaterModel();
    }

    @Override
    public void doGet(Map<String, String> map) {
        // The map goes to the model unchanged; a null info is not rejected here and only throws a
        // NullPointerException once a callback fires.
        modelInfo.doGet(map, new CallBack<LaterBean>() {
            @Override
            public void onSuccess(LaterBean laterBean) {
                info.onSuccess(laterBean);
            }

            @Override
            public void onError(String error) {
                info.onError(error);
            }
        });
    }
}
