/*
 * Forwards a request map to the model's DoGet and relays the answer to the MediaViewInfo given at
 * construction: success as a MediaBean, failure as an error string.
 */
package com.zalrelin.tv.presenter.media;

import com.zalrelin.tv.bean.MediaBean;
import com.zalrelin.tv.model.CallBack;
import com.zalrelin.tv.model.media.MediaInfo;
import com.zalrelin.tv.model.media.MediaModel;
import com.zalrelin.tv.ui.user.presenter.MediaViewInfo;

import java.util.Map;

public class MediaPresenter implements MediaPresenterInfo {
    private MediaInfo mediaInfo;
    private MediaViewInfo mediaViewInfo;

    public MediaPresenter(MediaViewInfo mediaViewInfo) {
        this.mediaViewInfo = mediaViewInfo;
        mediaInfo = new MediaModel();
    }

    @Override
    public void OnGet(Map<String, String> map) {
        mediaInfo.DoGet(map, new CallBack() {
            @Override
            public void onSuccess(Object o) {
                // The raw CallBack delivers an Object, so this cast throws ClassCastException if
                // the model ever passes something other than a MediaBean.
                mediaViewInfo.onSuccess((MediaBean) o);
            }

            @Override
            public void onError(String error) {
                mediaViewInfo.onError(error);
            }
        });
    }
}
