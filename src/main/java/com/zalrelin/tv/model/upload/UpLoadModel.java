/*
 * Passes the caller's map to Retrofits.UpLoad and maps the Observer callbacks onto a CallBack of
 * UpLoadBean: a result goes to onSuccess and an error to onError. Nothing happens on subscribe or
 * completion, and the subscription is not held.
 */
package com.zalrelin.tv.model.upload;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.UpLoadBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class UpLoadModel implements UpLoadModelInfo {

    @Override
    public void doGet(Map<String, String> map, final CallBack<UpLoadBean> callBack) {
        Retrofits.getInstance().UpLoad(map, new Observer<UpLoadBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpLoadBean upLoadBean) {
                        callBack.onSuccess(upLoadBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure reports the add-video path through Url.getFullUrl with
                        // e.toString() appended, and gives no separate status code.
                        callBack.onError(Url.getFullUrl("/appAliyun/addVideo/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
