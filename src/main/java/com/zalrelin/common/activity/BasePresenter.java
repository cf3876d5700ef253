/*
 * Holds the view only through a weak reference, so a presenter that outlives its page does not
 * keep that page in memory.
 */
package com.zalrelin.common.activity;

import java.lang.ref.WeakReference;

/**
 * Mvp Presenter：持有 View 的弱引用，回调前用 isViewAttached 判断页面是否还在
 */
public class BasePresenter<V> {
    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    public V getView() {
        // Null before attachView, after detachView, or once the view has been garbage collected.
        return mViewRef == null ? null : mViewRef.get();
    }
}
