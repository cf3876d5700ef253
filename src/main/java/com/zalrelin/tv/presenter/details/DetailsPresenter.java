/*
 * Presenter that asks a DetailsModel it builds itself for one item by id, then relays the
 * DetailsBean to the ViewInfo through deSuccess or the error string through onError.
 */
package com.zalrelin.tv.presenter.details;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.DetailsBean;
import com.zalrelin.tv.model.details.DetailsModel;
import com.zalrelin.tv.model.details.DetailsModelInfo;
import com.zalrelin.tv.model.info.ViewInfo;

public class DetailsPresenter implements DetailsPresenterInfo {

    private DetailsModelInfo detailsModelInfo;
    private ViewInfo viewInfo;

    public DetailsPresenter(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
        detailsModelInfo = new DetailsModel();
    }
    @Override
    public void detailsDoGet(String id) {
        // Only the id string is passed on, with no parameter map, unlike the map-based presenters
        // here.
        detailsModelInfo.doGet(id, new CallBack<DetailsBean>() {
            @Override
            public void onSuccess(DetailsBean detailsBean) {
                viewInfo.deSuccess(detailsBean);
            }

            @Override
            public void onError(String error) {
                viewInfo.onError(error);
            }
        });
    }
}
