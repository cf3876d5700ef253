/*
 * Passes a request map to PopFyModel's doGet and relays a PopFYBean to PopIn.onPopfySuccess, or an
 * error string to PopIn.onError.
 */
package com.zalrelin.tv.presenter.popfy;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.PopFYBean;
import com.zalrelin.tv.model.info.PopIn;
import com.zalrelin.tv.model.popfy.PopFyModel;
import com.zalrelin.tv.model.popfy.PopFyModelInfo;

import java.util.Map;

public class PopFyPresenter implements PopFyPresenterInfo {
    private PopFyModelInfo popFyModelInfo;
    private PopIn popIn;

    public PopFyPresenter(PopIn popIn) {
        this.popIn = popIn;
        popFyModelInfo = new PopFyModel();
    }

    @Override
    public void doGet(Map<String, String> map) {
        // Only the map, unchanged, reaches the model; no URL is taken.
        popFyModelInfo.doGet(map, new CallBack<PopFYBean>() {
            @Override
            public void onSuccess(PopFYBean popFYBean) {
                popIn.onPopfySuccess(popFYBean);
            }

            @Override
            public void onError(String error) {
                // An error here reaches the same onError as PopPresenter's, with nothing to say
                // which request failed.
                popIn.onError(error);
            }
        });
    }
}
