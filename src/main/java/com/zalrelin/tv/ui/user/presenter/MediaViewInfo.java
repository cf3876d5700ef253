/*
 * Callback pair for a media request: an error message or a MediaBean result.
 */
package com.zalrelin.tv.ui.user.presenter;

import com.zalrelin.tv.bean.MediaBean;

public interface MediaViewInfo {
    void onError(String msg);

    void onSuccess(MediaBean data);
}
