/*
 * Sends a category request through the shared Retrofits instance and passes the outcome to a
 * CallBack. A parsed CategoryBean goes to onSuccess, and a failure goes to onError as text.
 */
package com.zalrelin.tv.model.category;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.CategoryBean;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CateGoryModel implements CateGoryModelInfo {

    @Override
    public void doGet(final String url, Map<String, String> map, final CallBack<CategoryBean> callBack) {
        // The relative url is expanded with Url.getFullUrl before the request and expanded again
        // in onError, so the request and the error text name the same full address.
        Retrofits.getInstance().popCateGet(Url.getFullUrl(url), map, new Observer<CategoryBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CategoryBean categoryBean) {
                        callBack.onSuccess(categoryBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        callBack.onError(Url.getFullUrl(url) + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
