/*
 * Sends the caller's map through Retrofits.PostVedioPath and forwards the resulting VedioPathBean
 * to a CallBack, or an error string when the request fails. Callers reach it through the
 * VedioPathModelInfo method zanmodelGet, and because onSubscribe and onComplete are empty the
 * Disposable is dropped.
 */
package com.zalrelin.tv.model.vediopath;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.VedioPathBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class VedioPathModel implements VedioPathModelInfo {

    @Override
    public void zanmodelGet(Map<String, String> map, final CallBack<VedioPathBean> callBack) {
        Retrofits.getInstance().PostVedioPath(map, new Observer<VedioPathBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull VedioPathBean vedioPathBean) {
                        // onSuccess runs once per emitted item, so a stream that emitted twice
                        // would call back twice.
                        callBack.onSuccess(vedioPathBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        callBack.onError(Url.getFullUrl("/appInfoCtr/getScreenMirrorUrl/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
