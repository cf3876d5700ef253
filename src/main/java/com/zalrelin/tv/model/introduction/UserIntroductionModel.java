/*
 * Fetches a UserIntroductionBean through Retrofits.getUserIntroduction using the given parameter
 * map and passes it to the CallBack. Success passes the bean through untouched, failure turns the
 * Throwable into a string, and subscription and completion events are ignored.
 */
package com.zalrelin.tv.model.introduction;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.UserIntroductionBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class UserIntroductionModel implements UserIntroductionModelInfo {

    @Override
    public void doGet(Map<String, String> map, final CallBack<UserIntroductionBean> callBack) {
        Retrofits.getInstance().getUserIntroduction(map, new Observer<UserIntroductionBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UserIntroductionBean userIntroductionBean) {
                        callBack.onSuccess(userIntroductionBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Tagging the message with the expanded "/appChannel/introduction/v1.0"
                        // path is the only context added. The exception itself appears only in its
                        // toString form.
                        callBack.onError(Url.getFullUrl("/appChannel/introduction/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
