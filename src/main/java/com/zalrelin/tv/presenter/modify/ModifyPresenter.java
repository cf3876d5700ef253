/*
 * Sends a request map through ModifyModel's DoGet and reports back to the ModifyViewInfo given at
 * construction, success as a ModifyBean through codeSuccess and failure as an error string through
 * onError.
 */
package com.zalrelin.tv.presenter.modify;

import com.zalrelin.tv.bean.ModifyBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.modify.ModifyModel;
import com.zalrelin.tv.model.modify.ModifyModelInfo;
import com.zalrelin.tv.ui.user.presenter.ModifyViewInfo;

import java.util.Map;

public class ModifyPresenter implements ModifyPresentreInfo {
    private ModifyViewInfo viewInfo;
    private ModifyModelInfo modifyModelInfo;

    public ModifyPresenter(ModifyViewInfo viewInfo) {
        this.viewInfo = viewInfo;
        modifyModelInfo = new ModifyModel();
    }

    @Override
    public void doGet(Map<String, String> map) {
        // A fresh callback is built on every call, so overlapping requests each report to the same
        // view on their own.
        modifyModelInfo.DoGet(map, new CallBack<ModifyBean>() {
            @Override
            public void onSuccess(ModifyBean modifyBean) {
                viewInfo.codeSuccess(modifyBean);
            }

            @Override
            public void onError(String error) {
                viewInfo.onError(error);
            }
        });
    }
}
