/*
 * Hands a request map to GetMyHomeModel's Get and relays the result to the MyHomeViewInfo supplied
 * at construction: a UserHomeBean through codeSuccess, an error string through onError.
 */
package com.zalrelin.tv.presenter.myhome;

import com.zalrelin.tv.bean.UserHomeBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.getmyhome.GetMyHomeModel;
import com.zalrelin.tv.model.getmyhome.GetMyHomeModelInfo;
import com.zalrelin.tv.ui.user.presenter.MyHomeViewInfo;

import java.util.Map;

public class MyHomePresenter implements MyHomePresenterInfo {
    private MyHomeViewInfo info;
    private GetMyHomeModelInfo myHomeModelInfo;

    public MyHomePresenter(MyHomeViewInfo info) {
        this.info = info;
        myHomeModelInfo = new GetMyHomeModel();
    }

    @Override
    public void OnGet(Map<String, String> map) {
        // Nothing is cached or filtered here: each OnGet call makes one model call, and repeated
        // calls each report to the same view.
        myHomeModelInfo.Get(map, new CallBack<UserHomeBean>() {
            @Override
            public void onSuccess(UserHomeBean userHomeBean) {
                info.codeSuccess(userHomeBean);
            }

            @Override
            public void onError(String error) {
                info.onError(error);
            }

        });
    }
}
