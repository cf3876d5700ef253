/*
 * Presenter that sends an Object-valued parameter map through a ClauseModel it builds itself, then
 * relays the ClauseBean or error string to the SetUpIn given at construction.
 */
package com.zalrelin.tv.presenter.clause;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.ClauseBean;
import com.zalrelin.tv.model.clause.ClauseModel;
import com.zalrelin.tv.model.clause.ClauseModelInfo;
import com.zalrelin.tv.model.info.SetUpIn;

import java.util.Map;

public class ClausePresenter implements ClausePresenterInfo {

    private SetUpIn setUpIn;
    private ClauseModelInfo clauseModelInfo;

    public ClausePresenter(SetUpIn setUpIn) {
        this.setUpIn = setUpIn;
        this.clauseModelInfo = new ClauseModel();
    }

    @Override
    public void clauseRequest(Map<String, Object> map) {
        // Each call creates a new CallBack, so overlapping requests each report back separately to
        // the same SetUpIn.
        clauseModelInfo.doGet(map, new CallBack<ClauseBean>() {
            @Override
            public void onSuccess(ClauseBean clauseBean) {
                setUpIn.onSuccess(clauseBean);
            }

            @Override
            public void onError(String error) {
                setUpIn.onError(error);
            }
        });
    }
}
