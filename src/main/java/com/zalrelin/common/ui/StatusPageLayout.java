/*
 * Frame container that lays status pages over its content: loading, default, no network, load
 * failed, data format error and no data. Each page is inflated the first time it is shown and
 * added as a child that fills the frame; after that it is only toggled through visibility. The
 * show methods for the four error-style pages call hideAllPage and then hide the no-data page
 * before showing their own, so at most one of them is visible, while showLoading hides nothing.
 * Taps passed to onClick reach the IBlankPageButtonClick listener when one is set.
 */
package com.zalrelin.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalrelin.common.R;
import com.zalrelin.network.IHttpStatus;
import com.zalrelin.util.WidgetUtil;

/**
 * Description：加载等待动画view
 */
public class StatusPageLayout extends FrameLayout implements IHttpStatus, View.OnClickListener {
    /**
     * Layout ids used by the no-argument show methods. Four states share one default layout, but
     * each state inflates its own copy. Change them through the setters before that page is first
     * shown.
     */
    private int layout_id_default = R.layout.include_default_page;
    private int layout_id_not_network = R.layout.include_default_page;
    private int layout_id_load_data_failed = R.layout.include_default_page;
    private int layout_id_format_data_error = R.layout.include_default_page;
    private int layout_id_not_data = R.layout.include_no_data;
    private Context context = getContext();
    /**
     * Each view stays null until its page is first shown, and the hide methods are called on them
     * even while they are null.
     */
    private View include_default_page,include_no_network,include_data_load_failed,include_data_format_error,include_loading,include_no_data;
    private IBlankPageButtonClick iBlankPageButtonClick;
    public static final int NO_NETWORK=1;
    public static final int LOAD_FAILED=2;
    public static final int NO_DATA=3;

    public void setIBlankPageButtonClick(IBlankPageButtonClick iBlankPageButtonClick) {
        this.iBlankPageButtonClick = iBlankPageButtonClick;
    }

    public StatusPageLayout(Context context) {
        this(context,null);
    }

    public StatusPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // A fixed id is given only when the layout XML did not set one, so an explicit id is kept.
        if (getId()==View.NO_ID){
            setId(R.id.status_page_layout);
        }
    }

    /**
     * 改变默认页面
     * @param resId
     */
    public void setDefaultPage(int resId){
        // Takes effect only if the default page has not yet been inflated, since showDefaultPage
        // reuses an existing view.
        this.layout_id_default=resId;
    }

    /**
     * 改变无网页面
     * @param resId
     */
    public void setNotNetworkPage(int resId){
        this.layout_id_not_network=resId;
    }

    /**
     * 改变请求数据失败页面
     * @param resId
     */
    public void setLoadDataFailedPage(int resId){
        this.layout_id_load_data_failed=resId;
    }

    /**
     * 改变格式数据错误页面
     * @param resId
     */
    public void setFormatDataErrorPage(int resId){
        this.layout_id_format_data_error=resId;
    }

    /**
     * 改变无数据页面
     * @param resId
     */
    public void setNotDataPage(int resId){
        this.layout_id_not_data=resId;
    }

    /**
     * The resId is used only for the first inflation; later calls just make the existing view
     * visible, so showDefaultPage(A) then showDefaultPage(B) still shows A. With a null root the
     * inflated layout's own size params are dropped, and addView gives it FrameLayout defaults
     * that fill the parent.
     */
    public void showDefaultPage(int resId){
        hideAllPage();
        // hideAllPage does not cover the no-data page, so it is hidden separately here.
        hideNotNotDataPage();
        if (include_default_page==null){
            include_default_page = LayoutInflater.from(context).inflate(resId,null);
            addView(include_default_page);
        }else {
            WidgetUtil.setVisible(include_default_page,true);
        }
    }

    public void showNotNetworkPage(int resId){
        hideAllPage();
        hideNotNotDataPage();
        if (include_no_network==null){
            include_no_network = LayoutInflater.from(context).inflate(resId,null);
            addView(include_no_network);
        }else {
            WidgetUtil.setVisible(include_no_network,true);
        }
    }

    public void showLoadDataFailedPage(int resId){
        hideAllPage();
        hideNotNotDataPage();
        if (include_data_load_failed==null){
            include_data_load_failed = LayoutInflater.from(context).inflate(resId,null);
            addView(include_data_load_failed);
        }else {
            WidgetUtil.setVisible(include_data_load_failed,true);
        }
    }

    public void showFormatDataErrorPage(int resId){
        hideAllPage();
        hideNotNotDataPage();
        if (include_data_format_error==null){
            include_data_format_error = LayoutInflater.from(context).inflate(resId,null);
            addView(include_data_format_error);
        }else {
            WidgetUtil.setVisible(include_data_format_error,true);
        }
    }

    public void showNotDataPage(int resId){
        // The no-data page is outside hideAllPage and is made visible here, so it stays on screen
        // until an error-style page is shown.
        hideAllPage();
        if (include_no_data==null){
            include_no_data = LayoutInflater.from(context).inflate(resId,null);
            addView(include_no_data);
        }else {
            WidgetUtil.setVisible(include_no_data,true);
        }
    }

    @Override
    public void showDefaultPage() {
        showDefaultPage(layout_id_default);
    }

    @Override
    public void showNotNetworkPage() {
        showNotNetworkPage(layout_id_not_network);
    }

    @Override
    public void showLoadDataFailedPage() {
        showLoadDataFailedPage(layout_id_load_data_failed);
    }

    @Override
    public void showFormatDataErrorPage() {
        showFormatDataErrorPage(layout_id_format_data_error);
    }

    @Override
    public void showNotDataPage() {
        showNotDataPage(layout_id_not_data);
    }

    @Override
    public void showLoadDataSuccessPage() {
        // Hides loading and the four error-style pages but leaves the no-data page as it was.
        hideAllPage();
    }

    @Override
    public void showLoading() {
        // Loading is added without hiding the current page. Children added later draw on top, and
        // any later show call or hideAllPage hides loading again.
        if (include_loading==null){
            include_loading = LayoutInflater.from(context).inflate(R.layout.include_loading,null);
            addView(include_loading);
        }else {
            WidgetUtil.setVisible(include_loading,true);
        }
    }

    @Override
    public void hideDefaultPage() {
        WidgetUtil.setVisible(include_default_page,false);
    }

    @Override
    public void hideNotNetworkPage() {
        WidgetUtil.setVisible(include_no_network,false);
    }

    public void hideNotNotDataPage(){
        WidgetUtil.setVisible(include_no_data,false);
    }

    @Override
    public void hideLoadDataFailedPage() {
        WidgetUtil.setVisible(include_data_load_failed,false);
    }

    @Override
    public void hideFormatDataErrorPage() {
        WidgetUtil.setVisible(include_data_format_error,false);
    }

    @Override
    public void hideLoading() {
        WidgetUtil.setVisible(include_loading,false);
    }

    @Override
    public void hideAllPage() {
        // Hides five views and leaves the no-data page alone; the show methods handle that page
        // through hideNotNotDataPage.
        hideLoading();
        hideDefaultPage();
        hideNotNetworkPage();
        hideLoadDataFailedPage();
        hideFormatDataErrorPage();
    }

    @Override
    public void onClick(View v) {
        if(iBlankPageButtonClick!=null)
        iBlankPageButtonClick.blankPageButtonClick(v);
    }

    public interface IBlankPageButtonClick{
        void blankPageButtonClick(View v);
    }

}
