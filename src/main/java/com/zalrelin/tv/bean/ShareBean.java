/*
 * Serializable holder of a share title, text, image address and link, plus a drawable id that
 * defaults to the default video background. One constructor builds the link from an id and a kind
 * through Url.getShareUrl; the other takes the link as given. Both replace null or zero-length
 * content with the share_default_description string resource.
 */
package com.zalrelin.tv.bean;

import android.text.TextUtils;

import com.zalrelin.tv.R;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.util.Util;

import java.io.Serializable;

public class ShareBean implements Serializable {
    /**
     * Initial values are overwritten by the constructors, so a null title, image or link argument
     * is stored as null; only content is replaced when empty.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImg = "";
    private String shareUrl = "";
    /**
     * A drawable resource id, not an image, so it is only valid for the app's own resources.
     */
    private int defaultImg = R.drawable.default_video_play_background;

    public ShareBean(String id, String shareKind, String title, String content, String imgUrl) {
        this.shareTitle = title;
        this.shareContent = content;
        this.shareImg = imgUrl;
        this.shareUrl = Url.getShareUrl(id, shareKind);
        if (TextUtils.isEmpty(shareContent)) {
            String str = "" + (double) (1 + Math.random() * (100 + 50));
            if (str.indexOf(".") >= 0) {
                str = str.substring(0, str.indexOf(".") + 2);// 保留一位小数
            }
            shareContent = Util.getStringForXml(R.string.share_default_description);
        }
    }

    public ShareBean(String url, String title, String content, String imgUrl) {
        this.shareTitle = title;
        this.shareContent = content;
        this.shareImg = imgUrl;
        this.shareUrl = url;
        // TextUtils.isEmpty is true for both null and zero-length text, so either case falls back
        // to the resource string.
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = Util.getStringForXml(R.string.share_default_description);
        }
    }

    public int getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
