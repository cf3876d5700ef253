/*
 * Queries a ChannelBeans result through Retrofits.GetChannel with the caller's parameter map and
 * passes it to the CallBack. The anonymous Observer only maps RxJava events onto the CallBack's
 * two methods.
 */
package com.zalrelin.tv.model.getchannel;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ChannelBeans;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ChannelModel implements ChannelModelInfo {

    @Override
    public void queryGet(Map<String, String> map, final CallBack<ChannelBeans> callBack) {
        Retrofits.getInstance().GetChannel(map, new Observer<ChannelBeans>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ChannelBeans channelBeans) {
                        // Every onNext item goes to onSuccess, so if the source emitted more than
                        // one item, the CallBack would be called once for each.
                        callBack.onSuccess(channelBeans);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are reduced to the expanded "/appSubscribe/getList/v1.1" path
                        // plus e.toString().
                        callBack.onError(Url.getFullUrl("/appSubscribe/getList/v1.1") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
