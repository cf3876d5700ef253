/*
 * Requests a LaterBean through Retrofits.Later with the caller's parameters and reports to a
 * CallBack. onNext maps to onSuccess, and onError maps to onError with a string.
 */
package com.zalrelin.tv.model.later;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.LaterBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LaterModel implements LaterModelInfo {

    @Override
    public void doGet(Map<String, String> map, final CallBack<LaterBean> callBack) {
        Retrofits.getInstance().Later(map, new Observer<LaterBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull LaterBean laterBean) {
                        callBack.onSuccess(laterBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // This prefix, the expanded "/tvLaterOn/getList" path, has no version
                        // segment, unlike the other fixed paths these models put in their error
                        // text.
                        callBack.onError(Url.getFullUrl("/tvLaterOn/getList") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
