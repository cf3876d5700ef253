/*
 * Fragment whose layout holds a StatusPageLayout and a SmartRefreshLayout. initView puts the
 * subclass's onCreateContentView result inside the refresh layout, styles its header and footer,
 * and registers this fragment as both the pull-down and the pull-up listener. The default
 * onRefresh and onLoadmore only end the animations after a delay; subclasses override them to load
 * data and call super.
 */
package com.zalrelin.common.activity;

import android.content.Context;
import android.view.View;

import com.zalrelin.common.R;
import com.zalrelin.common.ui.StatusPageLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * SmartRefreshLayout
 */

public abstract class BaseRefreshFragment extends BaseFragment implements  OnRefreshListener,  OnLoadmoreListener {
    /**
     * 页面是封装
     */
    public StatusPageLayout mStatusPageLayout;
    /**
     * SmartRefreshLayout
     * */
    protected RefreshLayout mRefreshLayout;

    /**
     * Tells load handlers which action produced the data: FIRST for the initial load, REFRESH for
     * pull-down, LOADMORE for pull-up.
     */
    public enum RefreshStatus {
        FIRST,
        REFRESH,
        LOADMORE;
    }

    static {
        // Runs once when the class is loaded. It sets the process-wide default header and footer
        // for every SmartRefreshLayout created afterwards that does not set its own; initView
        // below replaces both for this fragment's layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    /**
     * 变更填充布局
     * 替换Fragment
     */
    @Override
    protected int getLayoutId() {
        return R.layout.smartrefresh_layout;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        mStatusPageLayout = (StatusPageLayout) mView.findViewById(R.id.status_page_layout);
        // The default page stays until a subclass shows or hides pages after its data arrives.
        mStatusPageLayout.showDefaultPage();
        RefreshLayout refreshLayout = (RefreshLayout) mView.findViewById(R.id.smartLayout);
        mRefreshLayout = refreshLayout;
        // Called during initView, when mView is already set, so the content view may look up views
        // in it.
        refreshLayout.setRefreshContent(onCreateContentView());
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnLoadmoreListener(this);
        MaterialHeader header = new MaterialHeader(getActivity());
        header.setColorSchemeColors(0xffea3d21, 0xffe03218);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshListener(this);//下拉刷新
        // Subclasses turn pull-up or pull-down off by overriding getEnableLoadmore or
        // getEnableRefresh.
        refreshLayout.setEnableLoadmore(getEnableLoadmore());//上拉加载
        refreshLayout.setEnableRefresh(getEnableRefresh());//刷新
    }

    public abstract View onCreateContentView();

    public StatusPageLayout getStatusPageLayout() {
        return mStatusPageLayout;

    }

    public RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Ends the load-more animation 1000 ms later, whether or not data came.
        refreshlayout.finishLoadmore(1000);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Ends the refresh animation after 100 ms.
        refreshlayout.finishRefresh(100);

    }

    public boolean getEnableLoadmore(){
        return  true;
    }

    public boolean  getEnableRefresh(){
        return  true;
    }

}
