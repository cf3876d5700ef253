/*
 * Posts the given parameter map through Retrofits.FanKui and hands the reply to a CallBack, a
 * FanKuiBean to onSuccess or a string to onError. The Observer keeps no state and ignores both
 * subscription and completion.
 */
package com.zalrelin.tv.model.fankui;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.FanKuiBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class FanKuiModel implements FanKuiModelInfo {

    @Override
    public void doPost(Map<String, String> map, final CallBack<FanKuiBean> callBack) {
        Retrofits.getInstance().FanKui(map, new Observer<FanKuiBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull FanKuiBean fanKuiBean) {
                        callBack.onSuccess(fanKuiBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The expanded "/appHelp/addSug/v1.0" path is placed before the exception
                        // text, so the string passed on names that address and the failure
                        // together.
                        callBack.onError(Url.getFullUrl("/appHelp/addSug/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
