/*
 * Builds Glide image URLs that carry the same extra request headers that DankerHttp supplies.
 */
package com.zalrelin.tv.util;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.zalrelin.tv.util.security.DankerHttp;

import java.util.Map;

/**
 * Glide 加载图片相关工具类
 */
public class GlideUtil {

    public static GlideUrl getUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty or null url yields a GlideUrl built on the literal "0".
            return new GlideUrl("0");
        }
        Map<String, String> headers = DankerHttp.addFantasyHeader();
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Appending "" turns a null header value into the text "null" instead of passing null
            // to the builder.
            builder.addHeader(entry.getKey(), entry.getValue() + "");
        }
        return new GlideUrl(url, builder.build());
    }
}
