/*
 * Forwards a request map to NewListModel's newPost and relays a NewList to PopwinIn.onSuccess, or
 * an error string to PopwinIn.onError.
 */
package com.zalrelin.tv.presenter.popwin;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.NewList;
import com.zalrelin.tv.model.info.PopwinIn;
import com.zalrelin.tv.model.popwin.NewListModel;
import com.zalrelin.tv.model.popwin.NewListModelInfo;

import java.util.Map;

public class NewListPresenter implements NewListPresenterInfo {
    private NewListModelInfo newListModelInfo;
    private PopwinIn popwinIn;

    public NewListPresenter(PopwinIn popwinIn) {
        this.popwinIn = popwinIn;
        newListModelInfo = new NewListModel();
    }

    @Override
    public void doPost(Map<String, String> map) {
        newListModelInfo.newPost(map, new CallBack<NewList>() {
            @Override
            public void onSuccess(NewList newList) {
                // Of the three presenters reporting to PopwinIn, only this one calls the plain
                // onSuccess; the others use onaddLaterSuccess and onGetListSuccess.
                popwinIn.onSuccess(newList);
            }

            @Override
            public void onError(String error) {
                popwinIn.onError(error);
            }
        });
    }
}
