/*
 * Forwards a request map to GetListModel's getListPost and relays a GetList to
 * PopwinIn.onGetListSuccess, or an error string to PopwinIn.onError.
 */
package com.zalrelin.tv.presenter.popwin;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.GetList;
import com.zalrelin.tv.model.info.PopwinIn;
import com.zalrelin.tv.model.popwin.GetListModel;
import com.zalrelin.tv.model.popwin.GetListModelInfo;

import java.util.Map;

public class GetListPresenter implements GetListPresenterInfo {
    private GetListModelInfo getListModelInfo;
    private PopwinIn popwinIn;

    public GetListPresenter(PopwinIn popwinIn) {
        this.popwinIn = popwinIn;
        getListModelInfo = new GetListModel();
    }

    @Override
    public void getListPost(Map<String, String> map) {
        getListModelInfo.getListPost(map, new CallBack<GetList>() {
            @Override
            public void onSuccess(GetList getList) {
                popwinIn.onGetListSuccess(getList);
            }

            @Override
            public void onError(String error) {
                // This onError is the same one AddLaterPresenter and NewListPresenter call, so a
                // failure carries only its message and nothing naming which request produced it.
                popwinIn.onError(error);
            }
        });
    }
}
