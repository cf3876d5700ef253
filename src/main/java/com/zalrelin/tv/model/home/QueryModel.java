/*
 * Runs a query through Retrofits.queryList with the caller's parameter map and passes the
 * QueryBean, or an error string, to the CallBack. The Observer does no processing of its own.
 */
package com.zalrelin.tv.model.home;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.QueryBean;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class QueryModel implements QueryModelInfo {

    @Override
    public void queryGet(Map<String, String> map, final CallBack<QueryBean> callBack) {
        Retrofits.getInstance().queryList(map, new Observer<QueryBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull QueryBean queryBean) {
                        callBack.onSuccess(queryBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The message joins the expanded "/appHomeCtr/search/v1.0" path and
                        // e.toString() without a separator, giving the receiver the address and
                        // the failure in one value.
                        callBack.onError(Url.getFullUrl("/appHomeCtr/search/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
