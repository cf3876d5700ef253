/*
 * Submits the given parameter map through Retrofits.addLater and reports back with a
 * CancleSubBean. This is the same result type that CanclePreservationModel and
 * PreservationListModel use, so one CallBack type can serve all three.
 */
package com.zalrelin.tv.model.popwin;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class AddlaterModel implements AddlaterModelInfo {

    @Override
    public void addLaterGet(Map<String, String> map, final CallBack<CancleSubBean> callBack) {
        Retrofits.getInstance().addLater(map, new Observer<CancleSubBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CancleSubBean cancleSubBean) {
                        callBack.onSuccess(cancleSubBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error text is the expanded "/appPlayList/laterAdd/v1.0" path
                        // followed directly by e.toString(), so the CallBack sees which address
                        // the failure is tagged with.
                        callBack.onError(Url.getFullUrl("/appPlayList/laterAdd/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
