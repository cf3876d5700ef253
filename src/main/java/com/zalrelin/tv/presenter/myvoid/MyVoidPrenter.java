/*
 * Hands a request map to MyVoidModel's DoGet and relays the result to the MyVoidInfo supplied at
 * construction, a MyVoidBean to onSuccess and an error string to onError.
 */
package com.zalrelin.tv.presenter.myvoid;

import com.zalrelin.tv.bean.MyVoidBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.info.MyVoidInfo;
import com.zalrelin.tv.model.myvoid.MyVoidModel;
import com.zalrelin.tv.model.myvoid.MyVoidModelInfo;

import java.util.Map;

public class MyVoidPrenter implements MyVoidPresenterInfo {
    private MyVoidModelInfo infoModel;
    private MyVoidInfo info;

    public MyVoidPrenter(MyVoidInfo info) {
        this.info = info;
        // Creating the model here binds it to this presenter; no other model can be supplied.
        infoModel = new MyVoidModel();
    }

    @Override
    public void OnGet(Map<String, String> map) {
        infoModel.DoGet(map, new CallBack<MyVoidBean>() {
            @Override
            public void onSuccess(MyVoidBean myVoidBean) {
                info.onSuccess(myVoidBean);
            }

            @Override
            public void onError(String error) {
                info.onError(error);
            }
        });
    }
}
