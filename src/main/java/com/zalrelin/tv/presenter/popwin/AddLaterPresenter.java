/*
 * Forwards a request map from doPost to AddlaterModel's addLaterGet and relays a CancleSubBean to
 * PopwinIn.onaddLaterSuccess, or an error string to PopwinIn.onError.
 */
package com.zalrelin.tv.presenter.popwin;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.info.PopwinIn;
import com.zalrelin.tv.model.popwin.AddlaterModel;
import com.zalrelin.tv.model.popwin.AddlaterModelInfo;

import java.util.Map;

public class AddLaterPresenter implements AddLaterPresenterInfo {
    private AddlaterModelInfo addlaterModelInfo;
    private PopwinIn popwinIn;
    public AddLaterPresenter(PopwinIn popwinIn) {
        this.popwinIn = popwinIn;
        addlaterModelInfo = new AddlaterModel();
    }

    @Override
    public void doPost(Map<String, String> map) {
        addlaterModelInfo.addLaterGet(map, new CallBack<CancleSubBean>() {
            @Override
            public void onSuccess(CancleSubBean cancleSubBean) {
                // GetListPresenter and NewListPresenter report to the same PopwinIn through other
                // success methods, so a view holding all three can tell successes apart, while all
                // three share onError.
                popwinIn.onaddLaterSuccess(cancleSubBean);
            }

            @Override
            public void onError(String error) {
                popwinIn.onError(error);
            }
        });
    }
}
