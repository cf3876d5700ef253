/*
 * Wraps a subscribe callback in an Observable that runs it on the io scheduler and delivers its
 * events on the Android main thread.
 */
package com.zalrelin.network.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络Observable：在io线程请求，在主线程回调
 */
public class NetObservable {

    public static <T> Observable<T> create(ObservableOnSubscribe<T> source) {
        return Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
