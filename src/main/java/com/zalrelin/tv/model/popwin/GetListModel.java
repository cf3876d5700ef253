/*
 * Calls Retrofits.getList with the caller's parameter map and passes the GetList result to the
 * CallBack. Errors are reduced to one string.
 */
package com.zalrelin.tv.model.popwin;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.GetList;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GetListModel implements GetListModelInfo {

    @Override
    public void getListPost(Map<String, String> map, final CallBack<GetList> callBack) {
        Retrofits.getInstance().getList(map, new Observer<GetList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull GetList getList) {
                        // The bean is passed on without inspection, so any checks on its contents
                        // are left to the CallBack.
                        callBack.onSuccess(getList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are reported as the expanded "/appPlayList/getList/v1.0" path
                        // with the exception's toString appended directly.
                        callBack.onError(Url.getFullUrl("/appPlayList/getList/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
