/*
 * Sends the given parameter map through Retrofits.GetModify and passes the resulting ModifyBean,
 * or an error string, to the CallBack.
 */
package com.zalrelin.tv.model.modify;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ModifyBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ModifyModel implements ModifyModelInfo {

    @Override
    public void DoGet(Map<String, String> map, final CallBack<ModifyBean> callBack) {
        Retrofits.getInstance().GetModify(map, new Observer<ModifyBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ModifyBean modifyBean) {
                        // The bean is delivered as it is on each emission. onComplete is empty, so
                        // nothing tells the CallBack when the last item has arrived.
                        callBack.onSuccess(modifyBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The failure string is the expanded "/appChannel/update/v1.0" path with
                        // the exception's toString appended directly.
                        callBack.onError(Url.getFullUrl("/appChannel/update/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
