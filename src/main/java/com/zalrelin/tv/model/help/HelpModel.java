/*
 * Requests a HelpBean from a relative url and Object-valued map supplied by the caller, through
 * Retrofits.helpGet. The result, or an error string, is then passed to the CallBack.
 */
package com.zalrelin.tv.model.help;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.HelpBean;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class HelpModel implements HelpModelInfo {

    @Override
    public void helpRequest(final CallBack<HelpBean> callBack, final String url, Map<String, Object> map) {
        // Unlike the other models here, helpGet takes the Observer first and the expanded url and
        // map after it. The url is expanded once for the request and again in onError.
        Retrofits.getInstance().helpGet(new Observer<HelpBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull HelpBean helpBean) {
                        callBack.onSuccess(helpBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        callBack.onError(Url.getFullUrl(url) + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                }, Url.getFullUrl(url), map);
    }
}
