/*
 * Base fragment that inflates its layout once, binds it with ButterKnife, and runs the subclass
 * hooks initView, initListener and initData once the view exists and, when lazy loading is on, the
 * fragment is marked visible. isCanLoadData is called from both onCreateView and
 * setUserVisibleHint, so whichever of the two comes last triggers setup. The isInited flag stops
 * setup from running again until onDestroy clears both flags. The fragment also reports page start
 * and end to FantasyTrackEvent on resume and pause, exposes its own LifecycleRegistry, and offers
 * a helper that styles a RefreshLayout.
 */
package com.zalrelin.common.activity;

import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrelin.analytics.FantasyTrackEvent;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

/**
 * 封装LazyFragment，支持不定数量的tab懒加载
 */
public abstract class BaseFragment extends Fragment implements LifecycleRegistryOwner {

    private Unbinder mUnbinder;
    protected final String pageName = "";
    protected View mView;
    private boolean isSelect = true;
    protected boolean isCreateView = false;  //对应的view是否已经创建了
    protected boolean isInited = false;    //对应的是否已经添加过了
    protected long waitTime = 400l;
    private LifecycleRegistry lifecycleRegistry;

    public BaseFragment() {
        // Created in the constructor so getLifecycle never returns null, even before any lifecycle
        // callback.
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    /**
     * 得到当前ID资源
     */
    protected abstract int getLayoutId();

    /**
     * 找到各种控件
     */
    protected abstract void initView();

    /**
     * 找东西
     */
    protected abstract void initData();

    /**
     * 填事件
     */
    protected abstract void initListener();


    /**
     * The view is inflated only once and cached in mView. Later calls, for example when a pager
     * recreates this page's view, return the same instance without inflating again, binding it anew.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView != null) {
            mUnbinder = ButterKnife.bind(this, mView);
            return mView;
        }
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // container; the fragment manager attaches the returned view.
        mView = inflater.inflate(getLayoutId(), null);
        mUnbinder = ButterKnife.bind(this, mView);
        isCreateView = true;
        // Covers the case where the visibility hint was already true before the view existed, so
        // setup runs right away.
        isCanLoadData();
        return mView;
    }

    /**
     * 判断是否可以懒加载
     */
    private void isCanLoadData() {
        // The hooks read mView, so nothing may run before the view has been inflated.
        if (!isCreateView) {
            return;
        }
        if (isInited) {
            return;
        }
        // With the default isNeedLazy, a page created while its hint is false waits here; a later
        // setUserVisibleHint(true) call comes back through this method and runs setup then.
        if (!getUserVisibleHint() && isNeedLazy()) {
            return;
        } else {
            // Views are found first, listeners attached next and data loaded last, so data
            // callbacks can rely on both.
            initView();
            initListener();
            initData();
            isInited = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView; then isCreateView is still false and the call
        // does nothing.
        isCanLoadData();
    }

    /**
     * 是否需要懒加载
     */
    public boolean isNeedLazy() {
        // Return false to run setup as soon as the view is created, regardless of visibility.
        return true;
    }

    /**
     * 判断是否是选中的Item
     */
    public void isSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * 是否是选中的Item
     */
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isCreateView = false;
        isInited = false;
    }

    /**
     * 是否需要Unbinder
     */
    public boolean isNeedUnBind() {
        // Return false to keep the ButterKnife bindings alive past onDestroyView.
        return true;
    }

    public void setParmars(Bundle bundle) {

    }

    /**
     * itemOnResum。
     */
    public void itemOnResum() {

    }

    /**
     * itemOnPause。
     */
    public void itemOnPause() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder stays null if onCreateView never ran.
        if (mUnbinder != null && isNeedUnBind()) {
            mUnbinder.unbind();
        }
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * RefreshLayout
     */
    protected void initRefreshLayout(RefreshLayout refreshlayout) {
        // Call only while attached, since getActivity supplies the context for the header and
        // footer.
        refreshlayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        materialHeader.setColorSchemeColors(0xffea3d21, 0xffe03218);
        refreshlayout.setRefreshHeader(materialHeader);
        refreshlayout.setEnableHeaderTranslationContent(false);
    }

    /**
     * ==============================统计模块 begin========================================
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each onPageStart here is paired with the onPageEnd in onPause.
        FantasyTrackEvent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        FantasyTrackEvent.onPageEnd(pageName);
    }

    /**
     * ==============================统计模块 end========================================
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
