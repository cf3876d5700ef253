/*
 * Requests a MediaBean through Retrofits.Media with the caller's parameters and passes the outcome
 * to a CallBack.
 */
package com.zalrelin.tv.model.media;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.MediaBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MediaModel implements MediaInfo {

    @Override
    public void DoGet(Map<String, String> map, final CallBack callBack) {
        Retrofits.getInstance().Media(map, new Observer<MediaBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MediaBean mediaBean) {
                        callBack.onSuccess(mediaBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures become the expanded "/appMedia/getPlayList/v1.0" path with the
                        // exception text appended.
                        callBack.onError(Url.getFullUrl("/appMedia/getPlayList/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
