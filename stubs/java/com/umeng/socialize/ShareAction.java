/*
 * Stand-in for the Umeng share SDK (not served): hands the share to the system share sheet
 * (text and link) and reports start and result to the callback on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onStart(platform);
            }
            String body = media != null ? media.toText() : "";
            if (!TextUtils.isEmpty(text)) {
                body = TextUtils.isEmpty(body) ? text : text + "\n" + body;
            }
            try {
                // The platform never picks the app: the system chooser opens with text only. The
                // Umeng SDK sends the share to that platform's own app.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body);
                activity.startActivity(Intent.createChooser(send, null));
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(platform, e);
                }
                return;
            }
            // Fires as soon as the chooser opens, not when a share completes; onCancel is never
            // called.
            if (callback != null) {
                callback.onResult(platform);
            }
        });
    }
}
