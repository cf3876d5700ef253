/*
 * Requests a SetUpBean through the shared Retrofits instance and relays the outcome to the
 * caller's CallBack: each emitted bean goes to onSuccess, and a failure goes to onError as text.
 * The Disposable from onSubscribe is not kept, so the call cannot be cancelled from here.
 */
package com.zalrelin.tv.model.setup;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.SetUpBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SetUpModel implements SetUpModelInfo {

    @Override
    public void doGet(Map<String, String> map, final CallBack<SetUpBean> callBack) {
        Retrofits.getInstance().SetUp(map, new Observer<SetUpBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull SetUpBean setUpBean) {
                        callBack.onSuccess(setUpBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The message is the string from Url.getFullUrl for this path joined
                        // directly to e.toString(), with no separator between them.
                        callBack.onError(Url.getFullUrl("/appUserSet/get/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
