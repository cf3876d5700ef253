/*
 * Sends the given parameters through Retrofits.QingChujilu and passes the ScavengingRecordBean
 * reply to the CallBack, or an error string on failure. It shares its result type with
 * QingChuSouSuoModel and differs from it only in the Retrofits method it calls and the path named
 * in errors.
 */
package com.zalrelin.tv.model.qingchuguankan;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ScavengingRecordBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class QingChuGuanKanModel implements QingChuGuanKanModelInfo {

    @Override
    public void doGet(Map<String, String> map, final CallBack<ScavengingRecordBean> callBack) {
        Retrofits.getInstance().QingChujilu(map, new Observer<ScavengingRecordBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ScavengingRecordBean scavengingRecordBean) {
                        callBack.onSuccess(scavengingRecordBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error text is the expanded "/appHistory/delTv/v1.0" path followed
                        // directly by e.toString().
                        callBack.onError(Url.getFullUrl("/appHistory/delTv/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
