/*
 * Sends the given parameter map through Retrofits.cancleP and reports back through a CallBack
 * typed on CancleSubBean. On success the bean is passed on unchanged, and any error is turned into
 * a single string.
 */
package com.zalrelin.tv.model.details.canclepreservation;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CanclePreservationModel implements CanclePreservationModelInfo {

    @Override
    public void canclePost(Map<String, String> map, final CallBack<CancleSubBean> callBack) {
        Retrofits.getInstance().cancleP(map, new Observer<CancleSubBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CancleSubBean cancleSubBean) {
                        callBack.onSuccess(cancleSubBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The message is the expanded "/appPlayList/cancelSavePlayList/v1.0" path
                        // with the exception's toString appended directly, with no separator
                        // between them.
                        callBack.onError(Url.getFullUrl("/appPlayList/cancelSavePlayList/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
