/*
 * Requests a ChannelTvInfoBean with the given parameter map through the shared Retrofits instance
 * and passes it to the caller's CallBack. Errors reach the CallBack as a single string, not as a
 * Throwable.
 */
package com.zalrelin.tv.model.details.chandetails;

import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.bean.ChannelTvInfoBean;
import com.zalrelin.tv.model.retrofit.Retrofits;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ChanDetailsModel implements ChanDetailsModelInfo {

    @Override
    public void chanGet(Map<String, String> map, final CallBack<ChannelTvInfoBean> callBack) {
        Retrofits.getInstance().chanDetails(map, new Observer<ChannelTvInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ChannelTvInfoBean channelTvInfoBean) {
                        callBack.onSuccess(channelTvInfoBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The expanded "/appPlayList/getPlayListTvInfo/v1.0" path is put in front
                        // of the exception text, so the receiver of onError sees which endpoint
                        // the failure is tagged with. No separator is added between the two parts.
                        callBack.onError(Url.getFullUrl("/appPlayList/getPlayListTvInfo/v1.0") + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
