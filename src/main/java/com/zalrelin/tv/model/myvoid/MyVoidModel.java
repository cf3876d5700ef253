/*
 * Fetches a MyVoidBean through Retrofits.MyVoid with the caller's parameters and passes it to the
 * CallBack. The Observer's four RxJava events are reduced to the CallBack's two.
 */
package com.zalrelin.tv.model.myvoid;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.MyVoidBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MyVoidModel implements MyVoidModelInfo {

    @Override
    public void DoGet(Map<String, String> map, final CallBack<MyVoidBean> callBack) {
        Retrofits.getInstance().MyVoid(map, new Observer<MyVoidBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MyVoidBean myVoidBean) {
                        callBack.onSuccess(myVoidBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The expanded "/appChannel/myUpTvList/v1.0" path comes first and
                        // e.toString() follows with no separator, so the CallBack receives both as
                        // one string.
                        callBack.onError(Url.getFullUrl("/appChannel/myUpTvList/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
