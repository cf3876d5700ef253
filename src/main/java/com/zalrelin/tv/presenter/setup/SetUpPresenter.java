/*
 * Feeds a SetUpModel request result to a QingChuJiLuInfo receiver. The constructor creates the
 * model. subButtonGet passes the map to doGet and forwards a SetUpBean to onSuccess or an error
 * string to onError.
 */
package com.zalrelin.tv.presenter.setup;

import com.zalrelin.tv.bean.SetUpBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.info.QingChuJiLuInfo;
import com.zalrelin.tv.model.setup.SetUpModel;
import com.zalrelin.tv.model.setup.SetUpModelInfo;

import java.util.Map;

public class SetUpPresenter implements SetUpPresenterInfo {
    private QingChuJiLuInfo info;
    private SetUpModelInfo modelInfo;

    public SetUpPresenter(QingChuJiLuInfo info) {
        this.info = info;
        modelInfo = new SetUpModel();
    }

    @Override
    public void subButtonGet(Map<String, String> map) {
        // The receiver must be set before this runs, since both callback branches call it.
        modelInfo.doGet(map, new CallBack<SetUpBean>() {
            @Override
            public void onSuccess(SetUpBean setUpBean) {
                info.onSuccess(setUpBean);
            }

            @Override
            public void onError(String setuperror) {
                info.onError(setuperror);
            }
        });
    }
}
