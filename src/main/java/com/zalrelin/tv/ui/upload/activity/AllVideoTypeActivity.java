/*
 * Shows every video type as a tappable chip in a wrapping layout, lets the user pick one and posts
 * the choice on RxBus under "RXBUS_SELECTED_VIDEO_TYPE". The presenter loads the list in pages of
 * 100, with the status page attached. A fresh load comes back through bindAllVideoTypeList, which
 * replaces all chips, and later pages through loadMoreAllVideoTypeList, which appends them. A type
 * passed in as "data" is preselected when a chip with the same id appears, and the submit button
 * stays disabled until some type is selected.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.database.SQLException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseMVPActivity;
import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.bean.VideoTypeBean;
import com.zalrelin.tv.ui.upload.presenter.VideoTypeContract;
import com.zalrelin.tv.ui.upload.presenter.VideoTypePresenter;
import com.zalrelin.util.ListUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class AllVideoTypeActivity extends BaseMVPActivity<VideoTypeContract.View, VideoTypePresenter> implements VideoTypeContract.View {

    private static final String TAG = "AllVideoTypeActivity";

    @BindView(R.id.popText)
    TextView popText;
    @BindView(R.id.status_page_layout)
    StatusPageLayout statusPageLayout;
    @BindView(R.id.layout_smart_refresh)
    SmartRefreshLayout layout_smart_refresh;
    @BindView(R.id.layout_my_video_type)
    FlexboxLayout layout_my_video_type;
    @BindView(R.id.btn_upload)
    View btn_upload;
    /**
     * All types received so far; replaced on a fresh load and extended by each load-more.
     */
    List<VideoTypeBean> myVideoTypeList;
    /**
     * The current choice, seeded from the "data" extra so an earlier pick carries over; while it
     * is null the submit button stays disabled.
     */
    VideoTypeBean selectedBean;
    /**
     * Name view of the chip currently marked selected, kept so a new pick can unmark it.
     */
    TextView oldSelected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video_type;
    }

    @Override
    protected void initView() throws SQLException {
        popText.setText(R.string.all_video_type_title);
        selectedBean = getIntent().getParcelableExtra("data");
        initRefreshLayout(layout_smart_refresh);
        updateSubmitStatus();
    }

    private void updateSubmitStatus(){
        btn_upload.setEnabled(selectedBean!=null);
    }

    @Override
    protected void initData() {
        // The page size and status page are set on the presenter before its first request.
        mPresenter.allPageCount = 100;
        mPresenter.statusPageLayout = statusPageLayout;
        mPresenter.getAllVideoTypeList();
    }

    @Override
    protected void initLinstener() {
        layout_smart_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getMoreAllVideoTypeList();
                // The indicators are closed after 1000 ms whatever the request does; hideLoading
                // may close them earlier.
                layout_smart_refresh.finishLoadmore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getAllVideoTypeList();
                layout_smart_refresh.finishRefresh(1000);
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_upload})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_upload:
                // The button is enabled only while selectedBean is non-null, so subscribers
                // receive the chosen type.
                RxBus.get().post("RXBUS_SELECTED_VIDEO_TYPE", selectedBean);
                finish();
                break;
        }
    }

    /**
     * Appends one chip per type in list order, and a null or empty list adds nothing. Only types
     * with an id of 0 or above can be selected; a click moves the selected state from oldSelected
     * to this chip and stores its bean.
     */
    private void addItemView(List<VideoTypeBean> list) {
        if (!ListUtil.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                final VideoTypeBean bean = list.get(i);
                String typeName = bean.getName();
                View view = LayoutInflater.from(this).inflate(R.layout.view_video_type_item, null);
                final TextView nameView = (TextView) view.findViewById(R.id.tv_name);
                nameView.setText(typeName);
                view.setLayoutParams(new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setTag(bean);
                if(bean.getId()>=0) {
                    view.setOnClickListener(v -> {
                        selectedBean = bean;
                        if (oldSelected != null) oldSelected.setSelected(false);
                        oldSelected = nameView;
                        oldSelected.setSelected(true);
                        updateSubmitStatus();
                    });
                }else{
                    // types with a negative id are shown highlighted but cannot be selected
                    nameView.setTextColor(getResources().getColor(R.color.fantasy_login_buttom_start));
                    view.setOnClickListener(v->{});
                }
                // Preselection compares ids rather than references, so the bean from the intent
                // matches the freshly loaded one. performClick marks the chip before it is added
                // and repoints selectedBean to the loaded bean; a match with a negative id runs
                // the empty listener and stays unselected.
                if(selectedBean != null && selectedBean.getId() == bean.getId()){
                    view.performClick();
                }
                layout_my_video_type.addView(view);
            }
        }
    }

    @Override
    public void bindMyVideoTypeList(List<VideoTypeBean> list) {

    }

    @Override
    public void loadMoreMyVideoTypeList(List<VideoTypeBean> list) {

    }

    @Override
    public void addVideoTypeSuccess(VideoTypeBean bean) {

    }

    @Override
    public void deleteVideoTypeSuccess(VideoTypeBean bean) {

    }

    @Override
    public void bindAllVideoTypeList(List<VideoTypeBean> list) {
        // Removes all chips before drawing the fresh list, so a refresh does not duplicate
        // entries.
        layout_my_video_type.removeAllViews();
        myVideoTypeList = list;
        addItemView(list);
    }

    @Override
    public void loadMoreAllVideoTypeList(List<VideoTypeBean> list) {
        // Relies on bindAllVideoTypeList having set myVideoTypeList first; the new chips are
        // appended after the existing ones.
        myVideoTypeList.addAll(list);
        addItemView(list);
    }

    @Override
    public void failGetMyVideoTypeList(BaseBean baseBean) {

    }

    @Override
    public void failGetAllVideoTypeList(BaseBean baseBean) {

    }

    @Override
    public void bindSearchVideoTypeList(List<VideoTypeBean> list) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and load-more indicators, whichever one was running; failures are
        // only printed.
        try {
            layout_smart_refresh.finishRefresh();
            layout_smart_refresh.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
