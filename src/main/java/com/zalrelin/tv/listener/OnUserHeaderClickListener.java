/*
 * Opens PersonalActivity for an uploader when the avatar is tapped, passing the channel name, user
 * id and channel id as intent extras.
 */
package com.zalrelin.tv.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalrelin.tv.ui.user.activity.PersonalActivity;

public class OnUserHeaderClickListener implements View.OnClickListener {
    String ChannelName;
    String UserId;
    String ChannelId;
    Context context;

    public OnUserHeaderClickListener(Context context, String ChannelName, String UserId, String ChannelId) {
        this.context = context;
        this.ChannelName = ChannelName;
        this.UserId = UserId;
        this.ChannelId = ChannelId;
    }

    @Override
    public void onClick(View v) {
        toPersonActivity();
    }

    private void toPersonActivity() {
        // Without both a user id and a channel id the tap does nothing; a null channel name is
        // still passed through.
        if (TextUtils.isEmpty(UserId) || TextUtils.isEmpty(ChannelId)) {
            return;
        }
        Intent intent = new Intent(context, PersonalActivity.class);
        Bundle bundle = new Bundle();
        // The receiving screen has to read these same three keys.
        bundle.putString("channelName", ChannelName);
        bundle.putString("userId", UserId + "");
        bundle.putString("channelId", ChannelId + "");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
