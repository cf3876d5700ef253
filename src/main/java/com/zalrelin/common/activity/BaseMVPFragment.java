package com.zalrelin.common.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrelin.util.ClassUtil;

public abstract class BaseMVPFragment<V, P extends BasePresenter<V>> extends BaseFragment {

    protected P mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created once per fragment instance and reused on later onCreateView calls.
        // isViewAttached keeps the view from being attached twice. This is done before super,
        // which may run initView and initData.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter == null) {
                mPresenter = (P) ClassUtil.getT(this, 1);
            }
        }
        if (!mPresenter.isViewAttached())
            mPresenter.attachView((V) this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    protected P createPresenter(){
        return null;
    }
}
