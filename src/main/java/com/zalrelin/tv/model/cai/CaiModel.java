/*
 * Sends the caller's parameter map through the shared Retrofits instance with caiGet, reusing the
 * Zan reply type, and passes the outcome to a CallBack. Each Zan emitted goes to onSuccess, and a
 * failure goes to onError as text. The Disposable is not kept, so nothing here can cancel the
 * request.
 */
package com.zalrelin.tv.model.cai;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.Zan;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CaiModel implements CaiModelInfo {

    @Override
    public void caiGet(Map<String, String> map, final CallBack<Zan> callBack) {
        Retrofits.getInstance().caiGet(map, new Observer<Zan>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Zan zan) {
                        callBack.onSuccess(zan);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error text is the full URL for this path followed directly by
                        // e.toString(), with no separator between them.
                        callBack.onError(Url.getFullUrl("/appChannel/del/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
