/*
 * Activity base that takes a presenter from createPresenter, or from ClassUtil.getT(this, 1) when
 * that returns null. It attaches this activity as the presenter's view before super.onCreate runs
 * and detaches it in onDestroy after the base teardown.
 */
package com.zalrelin.common.activity;

import android.database.SQLException;
import android.os.Bundle;

import com.zalrelin.util.ClassUtil;

public class BaseMVPActivity<V, P extends BasePresenter<V>> extends BaseActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter == null) {
            mPresenter = (P) ClassUtil.getT(this, 1);
        }
        if (!mPresenter.isViewAttached())
            mPresenter.attachView((V) this);
        // The presenter is attached before this call, so code run by the base onCreate can already
        // use mPresenter.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    protected  P createPresenter(){
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() throws SQLException {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLinstener() {

    }

}
