/*
 * Runs a query through QueryModel.queryGet and forwards the QueryBean to QueryIn.onSuccess, or the
 * error message to QueryIn.onError.
 */
package com.zalrelin.tv.presenter.home;

import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.QueryBean;
import com.zalrelin.tv.model.home.QueryModel;
import com.zalrelin.tv.model.home.QueryModelInfo;
import com.zalrelin.tv.model.info.QueryIn;

import java.util.Map;

public class QueryPresenter implements QueryPresenterInfo {
    private QueryModelInfo queryModelInfo;
    private QueryIn queryIn;

    public QueryPresenter(QueryIn queryIn){
        this.queryIn=queryIn;
        queryModelInfo = new QueryModel();
    }


    @Override
    public void doGet(Map<String, String> map) {
        // No state is kept between calls, so repeated doGet calls make separate requests whose
        // results all go to the same view.
        queryModelInfo.queryGet(map, new CallBack<QueryBean>() {
            @Override
            public void onSuccess(QueryBean queryBean) {
                queryIn.onSuccess(queryBean);
            }

            @Override
            public void onError(String msg) {
                queryIn.onError(msg);
            }
        });
    }
}
