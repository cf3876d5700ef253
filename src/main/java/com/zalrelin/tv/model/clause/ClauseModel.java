/*
 * Fetches a ClauseBean through the shared Retrofits client using the given query map and hands the
 * result to the caller's CallBack. Success delivers the bean, and failure delivers a message
 * string.
 */
package com.zalrelin.tv.model.clause;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.ClauseBean;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ClauseModel implements ClauseModelInfo {

    @Override
    public void doGet(Map<String, Object> map, final CallBack<ClauseBean> callBack) {
        Retrofits.getInstance().clauseGet(map, new Observer<ClauseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ClauseBean clauseBean) {
                        callBack.onSuccess(clauseBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error text is the expanded "/appHelp/get/v1.0" path followed
                        // directly by the exception's toString, with no separator between them.
                        callBack.onError(Url.getFullUrl("/appHelp/get/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
