/*
 * Holds one video's id, channel id, title and deletion status, and forwards them to
 * Util.startVideoDetail when clicked.
 */
package com.zalrelin.tv.listener;

import android.content.Context;
import android.view.View;

import com.zalrelin.tv.util.Util;

public class OnVideoImgClickListener implements View.OnClickListener {
    String id;
    String channelId;
    String title;
    String delStatus;
    Context context;

    public OnVideoImgClickListener(Context context, String id, String channelId, String title, String delStatus) {
        this.context = context;
        this.id = id;
        this.channelId = channelId;
        this.title = title;
        this.delStatus = delStatus;
    }

    @Override
    public void onClick(View v) {
        // The values are fixed when the listener is built, so each bind needs a new instance.
        Util.startVideoDetail(context, id + "", channelId + "", title, delStatus + "");
    }
}
