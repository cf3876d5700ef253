/*
 * Loads a details list through DetailsListModel and passes the DetailsList to the ViewInfo view
 * via deListSuccess, or the error message via onError.
 */
package com.zalrelin.tv.presenter.detailslist;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.DetailsList;
import com.zalrelin.tv.model.details.detailslist.DetailsListModel;
import com.zalrelin.tv.model.details.detailslist.DetailsListModelInfo;
import com.zalrelin.tv.model.info.ViewInfo;

import java.util.Map;

public class DetailsListPresenter implements DetailsListPresenterInfo {
    private DetailsListModelInfo detailsListModelInfo;
    private ViewInfo viewInfo;

    public DetailsListPresenter(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
        detailsListModelInfo = new DetailsListModel();
    }

    @Override
    public void detailsListDoGet(Map<String, Object> map) {
        detailsListModelInfo.doGet(map, new CallBack<DetailsList>() {
            @Override
            public void onSuccess(final DetailsList detailsList) {
                    viewInfo.deListSuccess(detailsList);
            }

            @Override
            public void onError(String msg) {
                viewInfo.onError(msg);
            }
        });
    }
}
