/*
 * Fetches a LiShibean through Retrofits.LiShi with the given parameters and passes the bean, or an
 * error string, to the CallBack. The Observer holds no state between events.
 */
package com.zalrelin.tv.model.lishi;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.LiShibean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LiShiModel implements LiShiModelInfo {

    @Override
    public void doGet(Map<String, String> map, final CallBack<LiShibean> callBack) {
        Retrofits.getInstance().LiShi(map, new Observer<LiShibean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull LiShibean liShibean) {
                        callBack.onSuccess(liShibean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The CallBack receives the expanded "/appHistory/getList/v1.0" path
                        // followed immediately by e.toString(), never the Throwable itself.
                        callBack.onError(Url.getFullUrl("/appHistory/getList/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
