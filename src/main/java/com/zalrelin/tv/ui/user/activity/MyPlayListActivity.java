/*
 * Hosts MyPlayListFragment under a fixed title and keeps it in step with other screens through
 * RxBus. initView creates and adds the fragment, and initLinstener subscribes to the
 * "RXBUS_UPDATE_MY_PLAY_LIST" key so each event makes the fragment reload. onDestroy unregisters
 * the same processor under the same key.
 */
package com.zalrelin.tv.ui.user.activity;

import android.database.SQLException;
import android.widget.TextView;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.tv.R;
import com.zalrelin.tv.ui.user.fragment.MyPlayListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

/**
 * 我的合辑：承载 MyPlayListFragment。
 */
public class MyPlayListActivity extends BaseActivity {
    private MyPlayListFragment playListFragment;
    /**
     * Kept so that onDestroy can unregister exactly the processor that register returned.
     */
    private FlowableProcessor<String> updateMyPlayListListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initView() throws SQLException {
        ((TextView) findViewById(R.id.tv_title)).setText("我的合辑");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        playListFragment = new MyPlayListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_group, playListFragment).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {
        // a playlist deleted on its detail screen leaves the list
        updateMyPlayListListener = RxBus.get().register("RXBUS_UPDATE_MY_PLAY_LIST", String.class);
        // The payload string is ignored, so any event triggers a reload. Events are buffered
        // rather than dropped and delivered on the main thread. The lambda reads playListFragment
        // only when an event arrives, so the fragment must exist before the first event.
        updateMyPlayListListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(s -> playListFragment.reLoadData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The key must match the one used in register, or the processor stays registered.
        RxBus.get().unregister("RXBUS_UPDATE_MY_PLAY_LIST", updateMyPlayListListener);
    }

    @Override
    public boolean needSwipe() {
        return true;
    }
}
