/*
 * Sends the caller's parameters through Retrofits.tuiGet and passes an EmailRegiest reply, or an
 * error string, to the CallBack.
 */
package com.zalrelin.tv.model.pull;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.EmailRegiest;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PullModel implements PullModelInfo {

    @Override
    public void doGet(Map<String, String> map, final CallBack<EmailRegiest> callBack) {
        Retrofits.getInstance().tuiGet(map, new Observer<EmailRegiest>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull EmailRegiest emailRegiest) {
                        callBack.onSuccess(emailRegiest);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The message is tagged with the expanded "/appUser/logout/v1.0" path. The
                        // Throwable itself is not passed on, only its toString text joined to that
                        // path.
                        callBack.onError(Url.getFullUrl("/appUser/logout/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
