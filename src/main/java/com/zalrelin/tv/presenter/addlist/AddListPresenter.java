/*
 * Presenter that hands a string parameter map to the caiGet method of an AddLastModel it builds
 * itself, then relays the AddListBean or error string to the PopwinIn given at construction.
 */
package com.zalrelin.tv.presenter.addlist;

import com.zalrelin.tv.bean.AddListBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.addlist.AddLastModel;
import com.zalrelin.tv.model.addlist.AddListModelInfo;
import com.zalrelin.tv.model.info.PopwinIn;

import java.util.Map;

public class AddListPresenter implements AddListPresenterInfo {

    private PopwinIn info;
    private AddListModelInfo modelInfo;

    public AddListPresenter(PopwinIn info) {
        this.info = info;
        // The model is fixed at construction, and no other AddListModelInfo can be substituted.
        modelInfo = new AddLastModel();
    }

    @Override
    public void doGet(Map<String, String> map) {
        modelInfo.caiGet(map, new CallBack<AddListBean>() {
            @Override
            public void onSuccess(AddListBean addListBean) {
                info.onSuccess(addListBean);
            }

            @Override
            public void onError(String error) {
                info.onError(error);
            }
        });
    }
}
