/*
 * Sends the caller's parameter map through the shared Retrofits instance with AddList and passes
 * the outcome to a CallBack. Each AddListBean the request emits goes to onSuccess, and a failure
 * goes to onError as text. The Disposable is dropped, so nothing here can cancel the request.
 */
package com.zalrelin.tv.model.addlist;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.AddListBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class AddLastModel implements AddListModelInfo {

    @Override
    public void caiGet(Map<String, String> map, final CallBack<AddListBean> callBack) {
        Retrofits.getInstance().AddList(map, new Observer<AddListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AddListBean addListBean) {
                        callBack.onSuccess(addListBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error text is the full URL built from this path, joined directly to
                        // e.toString() with no separator.
                        callBack.onError(Url.getFullUrl("/appPlayList/addRel/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
