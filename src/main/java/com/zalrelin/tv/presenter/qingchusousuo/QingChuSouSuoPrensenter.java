/*
 * Connects a QingChuJiLuInfo receiver to a QingChuSouSuoModel built in the constructor. doPost
 * forwards the map to the model's doGet and passes a ScavengingRecordBean or an error string back,
 * the same flow and bean type as QingChuGuanKanPresenter.
 */
package com.zalrelin.tv.presenter.qingchusousuo;

import com.zalrelin.tv.bean.ScavengingRecordBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.info.QingChuJiLuInfo;
import com.zalrelin.tv.model.qingchusousuo.QingChuSouSuoModel;
import com.zalrelin.tv.model.qingchusousuo.QingChuSouSuoModelInfo;

import java.util.Map;

public class QingChuSouSuoPrensenter implements QingChuSouSuoPresenterInfo {
    private QingChuJiLuInfo info;
    private QingChuSouSuoModelInfo modelInfo;

    public QingChuSouSuoPrensenter(QingChuJiLuInfo info) {
        this.info = info;
        modelInfo = new QingChuSouSuoModel();
    }

    @Override
    public void doPost(Map<String, String> map) {
        // The callback adds nothing of its own; whatever the model reports goes straight to info.
        modelInfo.doGet(map, new CallBack<ScavengingRecordBean>() {
            @Override
            public void onSuccess(ScavengingRecordBean scavengingRecordBean) {
                info.onSuccess(scavengingRecordBean);
            }

            @Override
            public void onError(String searchlishterror) {
                info.onError(searchlishterror);
            }
        });
    }
}
