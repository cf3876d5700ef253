/*
 * Fetches a PopFYBean through Retrofits.popfyGet with the given parameters and hands the result to
 * the CallBack, as a bean on success or a string on error.
 */
package com.zalrelin.tv.model.popfy;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.PopFYBean;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PopFyModel implements PopFyModelInfo {

    @Override
    public void doGet(Map<String, String> map, final CallBack<PopFYBean> callBack) {
        Retrofits.getInstance().popfyGet(map, new Observer<PopFYBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PopFYBean popFYBean) {
                        callBack.onSuccess(popFYBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The expanded "/appFashion/homePage/v1.0" path is fixed here, so the
                        // message names that address whatever parameters were passed in map.
                        callBack.onError(Url.getFullUrl("/appFashion/homePage/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
