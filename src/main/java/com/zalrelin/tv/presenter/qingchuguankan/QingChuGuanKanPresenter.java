/*
 * Bridges a QingChuJiLuInfo receiver and a QingChuGuanKanModel that the constructor creates
 * itself. doPost hands the caller's map to the model's doGet and relays the resulting
 * ScavengingRecordBean to onSuccess, or the error string to onError.
 */
package com.zalrelin.tv.presenter.qingchuguankan;

import com.zalrelin.tv.bean.ScavengingRecordBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.info.QingChuJiLuInfo;
import com.zalrelin.tv.model.qingchuguankan.QingChuGuanKanModel;
import com.zalrelin.tv.model.qingchuguankan.QingChuGuanKanModelInfo;

import java.util.Map;

public class QingChuGuanKanPresenter implements QingChuGuanKanPresenterInfo {
    private QingChuJiLuInfo info;
    private QingChuGuanKanModelInfo modelInfo;

    public QingChuGuanKanPresenter(QingChuJiLuInfo info) {
        this.info = info;
        modelInfo = new QingChuGuanKanModel();
    }

    @Override
    public void doPost(Map<String, String> map) {
        // Each call makes a new callback that holds no state and only forwards to info.
        modelInfo.doGet(map, new CallBack<ScavengingRecordBean>() {
            @Override
            public void onSuccess(ScavengingRecordBean scavengingRecordBean) {
                info.onSuccess(scavengingRecordBean);
            }

            @Override
            public void onError(String error) {
                info.onError(error);
            }
        });
    }
}
