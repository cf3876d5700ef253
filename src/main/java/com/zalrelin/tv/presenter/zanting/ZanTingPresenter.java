/*
 * Relays a ZanTingModel result, held through the ZaiTingModelInfo type, to a QingChuJiLuInfo
 * receiver. Get forwards the map to doGet and passes the ScavengingRecordBean or the error string
 * back.
 */
package com.zalrelin.tv.presenter.zanting;

import com.zalrelin.tv.bean.ScavengingRecordBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.info.QingChuJiLuInfo;
import com.zalrelin.tv.model.zanting.ZaiTingModelInfo;
import com.zalrelin.tv.model.zanting.ZanTingModel;

import java.util.Map;

public class ZanTingPresenter implements ZanTingPresenterInfo {
    private QingChuJiLuInfo info;
    private ZaiTingModelInfo modelInfo;

    public ZanTingPresenter(QingChuJiLuInfo info) {
        this.info = info;
        modelInfo = new ZanTingModel();
    }

    @Override
    public void Get(Map<String, String> map) {
        // Each call gets a fresh callback that only forwards to info and keeps nothing between
        // calls.
        modelInfo.doGet(map, new CallBack<ScavengingRecordBean>() {
            @Override
            public void onSuccess(ScavengingRecordBean scavengingRecordBean) {
                info.onSuccess(scavengingRecordBean);
            }

            @Override
            public void onError(String zantingerror) {
                info.onError(zantingerror);
            }
        });
    }
}
