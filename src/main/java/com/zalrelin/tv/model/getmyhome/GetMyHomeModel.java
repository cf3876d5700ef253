/*
 * Loads a UserHomeBean through Retrofits.GetMyHome with the given parameters and passes it to the
 * CallBack. Success delivers the bean as it is, and failure delivers one joined string.
 */
package com.zalrelin.tv.model.getmyhome;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.UserHomeBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GetMyHomeModel implements GetMyHomeModelInfo {

    @Override
    public void Get(Map<String, String> map, final CallBack<UserHomeBean> callBack) {
        Retrofits.getInstance().GetMyHome(map, new Observer<UserHomeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UserHomeBean userHomeBean) {
                        callBack.onSuccess(userHomeBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The prefix is the expanded "/channelInfo/getAllChannelInfo/v1.0" path,
                        // joined directly to the exception's toString, so the CallBack gets no
                        // Throwable to inspect.
                        callBack.onError(Url.getFullUrl("/channelInfo/getAllChannelInfo/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
