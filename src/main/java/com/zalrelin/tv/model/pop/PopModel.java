/*
 * Requests a PopBean from a relative url and parameter map chosen by the caller, through
 * Retrofits.popGet, and passes the outcome to a CallBack.
 */
package com.zalrelin.tv.model.pop;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.PopBean;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PopModel implements PopModelInfo {

    @Override
    public void doGet(final String url, Map<String, String> map, final CallBack<PopBean> callBack) {
        // The anonymous Observer captures url and expands it again in onError, so the message is
        // tagged with the same full address that was requested here.
        Retrofits.getInstance().popGet(Url.getFullUrl(url), map, new Observer<PopBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PopBean popBean) {
                        callBack.onSuccess(popBean);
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
