/* Stand-in for the Umeng share SDK (not served): an image to share, from a bitmap or a drawable id. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    /** The Bitmap or the drawable id. */
    private final Object image;

    public UMImage(Context context, Bitmap bitmap) {
        this.image = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.image = resId;
    }

    @Override
    public String toText() {
        // Only the title reaches the share, never the image, unlike the Umeng SDK.
        return title == null ? "" : title;
    }
}
