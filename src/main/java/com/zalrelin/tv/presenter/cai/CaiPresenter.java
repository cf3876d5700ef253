/*
 * Presenter that sends a string parameter map through a CaiModel it builds itself, then relays the
 * Zan result or error string to the Listdetail given at construction.
 */
package com.zalrelin.tv.presenter.cai;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.Zan;
import com.zalrelin.tv.model.cai.CaiModel;
import com.zalrelin.tv.model.cai.CaiModelInfo;
import com.zalrelin.tv.model.info.Listdetail;

import java.util.Map;

public class CaiPresenter implements CaiPresenterInfo {

    private Listdetail listdetail;
    private CaiModelInfo caiModelInfo;

    public CaiPresenter(Listdetail listdetail) {
        this.listdetail = listdetail;

        caiModelInfo = new CaiModel();
    }

    @Override
    public void doGet(Map<String, String> map) {
        caiModelInfo.caiGet(map, new CallBack<Zan>() {
            @Override
            public void onSuccess(Zan zan) {
                // Success goes to onCaiSuccess rather than onSuccess, so one Listdetail can tell
                // this result apart from ZanPresenter's, which also delivers a Zan.
                listdetail.onCaiSuccess(zan);
            }

            @Override
            public void onError(String error) {
                listdetail.onError(error);
            }
        });
    }
}
