/*
 * Shows the current user's liked videos by hosting MyLikeVideoFragment in the shared fragment-host
 * layout under a fixed title. The user and channel ids are read from App once, when the screen is
 * built, and passed to the fragment as arguments.
 */
package com.zalrelin.tv.ui.user.activity;

import android.database.SQLException;
import android.os.Bundle;
import android.widget.TextView;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.ui.user.fragment.MyLikeVideoFragment;

/**
 * 我喜欢的视频：承载 MyLikeVideoFragment，传入当前用户的 userId 和 channelId。
 */
public class MyLikeVideoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initView() throws SQLException {
        ((TextView) findViewById(R.id.tv_title)).setText("我喜欢的视频");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        MyLikeVideoFragment fragment = new MyLikeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", App.getUserId());
        bundle.putString("channelId", App.getChannelId());
        // The arguments must be attached before the fragment is added. The keys "userId" and
        // "channelId" are the ones the fragment's arguments carry.
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_group, fragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {

    }

    @Override
    public boolean needSwipe() {
        return true;
    }
}
