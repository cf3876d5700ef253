package com.zalrelin.tv.ui.user.activity;

import android.database.SQLException;
import android.widget.TextView;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.ui.user.fragment.MyPlayListFragment;

/**
 * 我的合辑：承载 MyPlayListFragment。
 */
public class MyPlayListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initView() throws SQLException {
        ((TextView) findViewById(R.id.tv_title)).setText("我的合辑");
        findViewById(R.id.back).setOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_group, new MyPlayListFragment()).commit();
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
