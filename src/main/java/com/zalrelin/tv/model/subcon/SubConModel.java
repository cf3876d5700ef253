/*
 * Calls Retrofits.subscribeGet with the full URL built from /appSubscribe/getHomeSub/v1.0 and the
 * caller's parameter map, then relays the outcome to a CallBack. Each emitted SubContextBean goes
 * to onSuccess, and a failure goes to onError as text. Subscription and completion events are
 * ignored.
 */
package com.zalrelin.tv.model.subcon;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.SubContextBean;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SubConModel implements SubConModelInfo {

    @Override
    public void doGet(Map<String, Object> map, final CallBack<SubContextBean> callBack) {
        Retrofits.getInstance().subscribeGet(Url.getFullUrl("/appSubscribe/getHomeSub/v1.0"), map,
                new Observer<SubContextBean>() {
                    // No Disposable is kept, so the request cannot be cancelled from this class.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull SubContextBean subContextBean) {
                        callBack.onSuccess(subContextBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error text is the full request URL followed directly by the
                        // exception's toString, with no separator, so the caller can see which
                        // endpoint failed.
                        callBack.onError(Url.getFullUrl("/appSubscribe/getHomeSub/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
