/*
 * Sends the given parameters through Retrofits.newList and passes the NewList reply, or an error
 * string, to the CallBack.
 */
package com.zalrelin.tv.model.popwin;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.NewList;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class NewListModel implements NewListModelInfo {

    @Override
    public void newPost(Map<String, String> map, final CallBack<NewList> callBack) {
        Retrofits.getInstance().newList(map, new Observer<NewList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull NewList newList) {
                        // Each emitted NewList goes straight to onSuccess, and nothing else is
                        // called when the stream completes.
                        callBack.onSuccess(newList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The message is the expanded "/appPlayList/add/v1.0" path followed by
                        // e.toString(), with no separator.
                        callBack.onError(Url.getFullUrl("/appPlayList/add/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
