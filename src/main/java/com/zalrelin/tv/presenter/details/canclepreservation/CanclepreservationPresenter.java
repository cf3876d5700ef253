/*
 * Forwards a cancel request to CanclePreservationModel and relays its result to the PreservationIn
 * view. A CancleSubBean on success goes to onCancleSuccess, and a failure message goes to onError.
 */
package com.zalrelin.tv.presenter.details.canclepreservation;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.details.canclepreservation.CanclePreservationModel;
import com.zalrelin.tv.model.details.canclepreservation.CanclePreservationModelInfo;
import com.zalrelin.tv.model.info.PreservationIn;

import java.util.Map;

public class CanclepreservationPresenter implements CanclepreservationPresenterInfo{
    private CanclePreservationModelInfo canclePreservationModelInfo;
    private PreservationIn preservationIn;

    public CanclepreservationPresenter(PreservationIn preservationIn){
        this.preservationIn=preservationIn;
        // The model is created here rather than passed in, so each presenter owns its own model
        // instance.
        canclePreservationModelInfo= new CanclePreservationModel();
    }


    @Override
    public void doPost(Map<String, String> map) {
        // The caller's map is passed on unchanged. The presenter adds no parameters and does no
        // thread switching, so the view methods run on whatever thread the model calls back on.
        canclePreservationModelInfo.canclePost(map, new CallBack<CancleSubBean>() {
            @Override
            public void onSuccess(CancleSubBean cancleSubBean) {
                preservationIn.onCancleSuccess(cancleSubBean);
            }

            @Override
            public void onError(String msg) {
                preservationIn.onError(msg);
            }
        });
    }
}
