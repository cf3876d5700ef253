/*
 * Passes a SubConModel result to a SubIn receiver, the same receiver type that SubConFyPresenter
 * uses. subConGet sends the map to doGet and relays a SubContextBean or an error string.
 */
package com.zalrelin.tv.presenter.subcon;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.SubContextBean;
import com.zalrelin.tv.model.info.SubIn;
import com.zalrelin.tv.model.subcon.SubConModel;
import com.zalrelin.tv.model.subcon.SubConModelInfo;

import java.util.Map;

public class SubConPresenter implements SubConPresenterInfo {

    private SubIn subIn;
    private SubConModelInfo subModelInfo;

    public SubConPresenter(SubIn subIn) {
        this.subIn = subIn;
        subModelInfo = new SubConModel();
    }

    @Override
    public void subConGet(Map<String, Object> map) {
        // Unlike the other presenters, this map allows Object values, so non-string entries reach
        // the model as given.
        subModelInfo.doGet(map, new CallBack<SubContextBean>() {
            @Override
            public void onSuccess(SubContextBean subContextBean) {
                subIn.onSuccess(subContextBean);
            }

            @Override
            public void onError(String suberror) {
                subIn.onError(suberror);
            }
        });
    }
}
