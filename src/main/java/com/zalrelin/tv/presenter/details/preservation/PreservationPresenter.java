/*
 * Submits a preservation request through PreservationListModel.doPost and reports the
 * CancleSubBean result to PreservationIn.
 */
package com.zalrelin.tv.presenter.details.preservation;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.details.preservation.PreservationListModel;
import com.zalrelin.tv.model.details.preservation.PreservationListModelInfo;
import com.zalrelin.tv.model.info.PreservationIn;

import java.util.Map;

/**
 * Uses the same PreservationIn view type as CanclepreservationPresenter, but success here calls
 * onSuccess rather than onCancleSuccess. One view can therefore tell the two outcomes apart, while
 * failures from both presenters arrive at onError.
 */
public class PreservationPresenter implements PreservationPresenterInfo {
    private PreservationListModelInfo preservationListModelInfo;
    private PreservationIn preservationIn;

    public PreservationPresenter(PreservationIn preservationIn) {
        preservationListModelInfo = new PreservationListModel();
        this.preservationIn=preservationIn;
    }

    @Override
    public void preser(Map<String, String> map) {
        preservationListModelInfo.doPost(map, new CallBack<CancleSubBean>() {
            @Override
            public void onSuccess(final CancleSubBean cancleSubBean) {
                preservationIn.onSuccess(cancleSubBean);

            }

            @Override
            public void onError(final String msg) {
                preservationIn.onError(msg);
            }
        });
    }
}
