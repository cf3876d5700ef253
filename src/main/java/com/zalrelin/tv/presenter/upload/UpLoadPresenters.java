/*
 * Connects an UpLoadViewInfo receiver to an UpLoadModel made in the constructor. doPost forwards
 * the map to the model's doGet and delivers the UpLoadBean to onSuccess, or the error message to
 * onError.
 */
package com.zalrelin.tv.presenter.upload;

import com.zalrelin.tv.bean.UpLoadBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.info.UpLoadViewInfo;
import com.zalrelin.tv.model.upload.UpLoadModel;
import com.zalrelin.tv.model.upload.UpLoadModelInfo;

import java.util.Map;

public class UpLoadPresenters implements UpLoadPresenterInfo {

    private UpLoadViewInfo upLoadViewInfo;
    private UpLoadModelInfo upLoadModelInfo;

    public UpLoadPresenters(UpLoadViewInfo upLoadViewInfo) {
        this.upLoadViewInfo = upLoadViewInfo;
        upLoadModelInfo = new UpLoadModel();
    }

    @Override
    public void doPost(Map<String, String> map) {
        // Results arrive only through this callback; doPost itself returns nothing to the caller.
        upLoadModelInfo.doGet(map, new CallBack<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean upLoadBean) {
                upLoadViewInfo.onSuccess(upLoadBean);
            }

            @Override
            public void onError(String error) {
                upLoadViewInfo.onError(error);
            }
        });
    }
}
