/*
 * Fetches a SubContextFY through Retrofits with the caller's query map and relays it to a
 * CallBack, sending success to onSuccess and failure to onError. Only onNext and onError carry
 * behaviour, and subscription and completion events are ignored.
 */
package com.zalrelin.tv.model.subcon;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.SubContextFY;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SubConFyModel implements SubConFyModelInfo {

    @Override
    public void subFy(Map<String, String> map, final CallBack<SubContextFY> callBack) {
        Retrofits.getInstance().subConfy(map, new Observer<SubContextFY>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull SubContextFY subContextFY) {
                        callBack.onSuccess(subContextFY);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error text names the subscription list path first, so a caller that
                        // logs it can tell which request failed, and the exception's toString
                        // follows directly.
                        callBack.onError(Url.getFullUrl("/appSubscribe/getSubList/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
