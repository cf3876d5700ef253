/*
 * Presenter that passes a string parameter map to a ZanModel it creates itself, then relays the
 * model's Zan result or error string to the Listdetail given at construction.
 */
package com.zalrelin.tv.presenter.Zan;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.Zan.ZanModel;
import com.zalrelin.tv.model.Zan.ZanModelInfo;
import com.zalrelin.tv.model.bean.Zan;
import com.zalrelin.tv.model.info.Listdetail;

import java.util.Map;

public class ZanPresenter implements ZanPresenterInfo {

    private Listdetail listdetail;
    private ZanModelInfo zanModelInfo;

    public ZanPresenter(Listdetail listdetail) {
        this.listdetail = listdetail;

        zanModelInfo = new ZanModel();
    }

    @Override
    public void doGet(Map<String, String> map) {
        zanModelInfo.zanmodelGet(map, new CallBack<Zan>() {
            @Override
            public void onSuccess(Zan zan) {
                // Success is reported through onSuccess here, while CaiPresenter reports to the
                // same Listdetail type through onCaiSuccess.
                listdetail.onSuccess(zan);
            }

            @Override
            public void onError(String error) {
                listdetail.onError(error);
            }
        });
    }
}
