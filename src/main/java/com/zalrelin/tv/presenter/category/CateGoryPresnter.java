/*
 * Presenter that passes a caller-chosen url and parameter map to a CateGoryModel it builds itself,
 * then relays the CategoryBean or error string to the PopIn given at construction.
 */
package com.zalrelin.tv.presenter.category;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.CategoryBean;
import com.zalrelin.tv.model.category.CateGoryModel;
import com.zalrelin.tv.model.category.CateGoryModelInfo;
import com.zalrelin.tv.model.info.PopIn;

import java.util.Map;

public class CateGoryPresnter implements CateGoryPresenterInfo {

    private PopIn popIn;
    private CateGoryModelInfo cateGoryModelInfo;

    public CateGoryPresnter(PopIn popIn) {
        this.popIn = popIn;
        cateGoryModelInfo = new CateGoryModel();
    }

    @Override
    public void cateR(String url, Map<String, String> map) {
        // Unlike the other presenters here, the caller supplies the endpoint, and
        // CateGoryModel.doGet receives the url unchanged.
        cateGoryModelInfo.doGet(url, map, new CallBack<CategoryBean>() {
            @Override
            public void onSuccess(CategoryBean categoryBean) {
                popIn.onSuccess(categoryBean);
            }

            @Override
            public void onError(String error) {
                popIn.onError(error);
            }
        });
    }
}
