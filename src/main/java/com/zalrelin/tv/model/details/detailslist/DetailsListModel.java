/*
 * Fetches a DetailsList using an Object-valued parameter map through the shared Retrofits client
 * and passes the outcome to a CallBack. Success delivers the bean, and failure delivers a text
 * message.
 */
package com.zalrelin.tv.model.details.detailslist;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.DetailsList;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DetailsListModel implements DetailsListModelInfo {

    @Override
    public void doGet(Map<String, Object> map, final CallBack<DetailsList> callBack) {
        Retrofits.getInstance().getDetailsList(map, new Observer<DetailsList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull DetailsList detailsList) {
                        callBack.onSuccess(detailsList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error text joins the expanded
                        // "/appInfoCtr/getTvByTitleListForApp/v1.1" path and e.toString() with
                        // nothing in between, so the full path runs straight into the exception's
                        // class name.
                        callBack.onError(Url.getFullUrl("/appInfoCtr/getTvByTitleListForApp/v1.1") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
