/*
 * Loads a DetailsBean from a relative url chosen by the caller, through the shared Retrofits
 * instance, and passes the outcome to a CallBack. No query map is sent, only the expanded address.
 */
package com.zalrelin.tv.model.details;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.DetailsBean;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DetailsModel implements DetailsModelInfo {

    @Override
    public void doGet(final String url, final CallBack<DetailsBean> callBack) {
        Retrofits.getInstance().getDetailsNet(Url.getFullUrl(url), new Observer<DetailsBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull DetailsBean detailsBean) {
                        // Each emitted bean is passed straight through. onComplete does nothing,
                        // so this call is the only success signal the CallBack receives.
                        callBack.onSuccess(detailsBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The failure text starts with the same full url that was requested, so
                        // the receiver can tell which address failed.
                        callBack.onError(Url.getFullUrl(url) + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
