/*
 * Links a SubIn receiver to a SubConFyModel created in the constructor. subfyGet calls the model's
 * subFy with the caller's map, then hands the SubContextFY result to onSuccess or the error text
 * to onError.
 */
package com.zalrelin.tv.presenter.subcon;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.SubContextFY;
import com.zalrelin.tv.model.info.SubIn;
import com.zalrelin.tv.model.subcon.SubConFyModel;
import com.zalrelin.tv.model.subcon.SubConFyModelInfo;

import java.util.Map;

public class SubConFyPresenter implements SubConFyPresenterInfo {

    private SubIn subIn;
    private SubConFyModelInfo subConFyModelInfo;

    public SubConFyPresenter(SubIn subIn) {
        this.subIn = subIn;
        subConFyModelInfo = new SubConFyModel();
    }

    @Override
    public void subfyGet(Map<String, String> map) {
        // The model method here is subFy rather than doGet; the map is passed unchanged.
        subConFyModelInfo.subFy(map, new CallBack<SubContextFY>() {
            @Override
            public void onSuccess(SubContextFY subContextFY) {
                subIn.onSuccess(subContextFY);
            }

            @Override
            public void onError(String subFyError) {
                subIn.onError(subFyError);
            }
        });
    }
}
