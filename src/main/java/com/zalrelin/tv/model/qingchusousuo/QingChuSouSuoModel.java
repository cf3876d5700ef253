/*
 * Sends the given parameters through Retrofits.QingChusousuo and passes the ScavengingRecordBean
 * reply to the CallBack, or an error string on failure. It has the same shape as
 * QingChuGuanKanModel, so a CallBack for one result type can serve both.
 */
package com.zalrelin.tv.model.qingchusousuo;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ScavengingRecordBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class QingChuSouSuoModel implements QingChuSouSuoModelInfo {

    @Override
    public void doGet(Map<String, String> map, final CallBack<ScavengingRecordBean> callBack) {
        Retrofits.getInstance().QingChusousuo(map, new Observer<ScavengingRecordBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ScavengingRecordBean scavengingRecordBean) {
                        callBack.onSuccess(scavengingRecordBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error text is the expanded "/appHistory/delSearch/v1.0" path
                        // followed directly by e.toString().
                        callBack.onError(Url.getFullUrl("/appHistory/delSearch/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
