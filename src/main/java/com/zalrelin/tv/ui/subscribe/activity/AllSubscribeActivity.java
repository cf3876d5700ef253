/*
 * Hosts an AllSubscribeFragment inside the fragment_group container of its layout, opening with a
 * slide-from-bottom animation and closing with a slide-out when the back view is tapped.
 * getLayoutId supplies the layout, initView adds the fragment, and initData and initLinstener do
 * nothing here.
 */
package com.zalrelin.tv.ui.subscribe.activity;

import android.database.SQLException;
import android.view.View;

import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.ui.subscribe.fragment.AllSubscribeFragment;

public class AllSubscribeActivity extends BaseActivity {
    AllSubscribeFragment allSubscribeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_subscribe;
    }

    @Override
    protected void initView() throws SQLException {
        overridePendingTransition(0, R.anim.slide_bottom_in);
        initFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {

    }

    public void initFragment() {
        allSubscribeFragment = new AllSubscribeFragment();
        // Each call adds another fragment to fragment_group, so calling this twice would stack two
        // fragments in the same container.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_group, AllSubscribeFragment.newInstance()).commit();
    }


    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                // Calling overridePendingTransition right after finish sets the exit animation for
                // this activity.
                overridePendingTransition(0, R.anim.slide_bottom_out);
                break;
        }
    }
}
