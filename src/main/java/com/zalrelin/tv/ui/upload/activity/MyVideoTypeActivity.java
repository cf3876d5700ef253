/*
 * Shows the user's own video types as a wrap-around grid of labels, lets one be picked and sent
 * back, and lets a long press delete one. initView reads any preselected bean from the intent, and
 * initData configures the presenter and asks for the list. The presenter answers through
 * bindMyVideoTypeList and loadMoreMyVideoTypeList, which both feed addItemView. Selection lives in
 * selectedBean and oldSelected, which are shared by the item listeners, the delete dialog and
 * updateSubmitStatus; the upload button is enabled only while something is selected. Confirming
 * posts the bean on the RxBus key "RXBUS_SELECTED_VIDEO_TYPE" and closes the screen.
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
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.view.widgets.YmatouDialog;
import com.zalrelin.util.ListUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class MyVideoTypeActivity extends BaseMVPActivity<VideoTypeContract.View, VideoTypePresenter> implements VideoTypeContract.View{

    private static final String TAG = "MyVideoTypeActivity";
    @BindView(R.id.status_page_layout)
    StatusPageLayout statusPageLayout;
    @BindView(R.id.layout_smart_refresh)
    SmartRefreshLayout layout_smart_refresh;
    @BindView(R.id.layout_my_video_type)
    FlexboxLayout layout_my_video_type;
    @BindView(R.id.btn_upload)
    View btn_upload;

    /**
     * Current choice, seeded from the "data" intent extra; when a list item with the same id is
     * built, its performClick swaps this for that item's own instance.
     */
    VideoTypeBean selectedBean;

    /**
     * Mirrors the labels in layout_my_video_type: replaced on refresh, extended on load-more, and
     * shrunk when an item is deleted.
     */
    List<VideoTypeBean> myVideoTypeList;
    /**
     * Name view of the highlighted label, kept so the next click can clear it; at most one label
     * is shown as selected at a time.
     */
    TextView oldSelected;
    private final static int VIDEO_TYPE_MY = 0;

    @Override
    protected void initView() throws android.database.SQLException {
        // A missing extra leaves nothing selected, so the upload button starts disabled.
        selectedBean = getIntent().getParcelableExtra("data");
        initRefreshLayout(layout_smart_refresh);
        updateSubmitStatus();
    }

    private void updateSubmitStatus() {
        btn_upload.setEnabled(selectedBean != null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video_type;
    }

    @Override
    protected void initData() {
        // The presenter fields must be set before getMyVideoTypeList runs, since the first request
        // is made right after.
        mPresenter.myPageCount = 50;
        mPresenter.statusPageLayout = statusPageLayout;
        mPresenter.getMyVideoTypeList();
    }

    @Override
    protected void initLinstener() {
        layout_smart_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getMoreMyVideoTypeList();
                // Closes the load-more footer after 1000 ms even if no reply has come; hideLoading
                // may close it sooner.
                layout_smart_refresh.finishLoadmore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getMyVideoTypeList();
                layout_smart_refresh.finishRefresh(1000);
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upload:
                // SearchVideoTypeActivity subscribes to this key and returns the bean as its
                // activity result.
                RxBus.get().post("RXBUS_SELECTED_VIDEO_TYPE", selectedBean);
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Builds one label per bean and appends it, so a caller that replaces the list must clear the
     * layout first. Labels with id >= 0 can be selected and deleted; any other label gets its own
     * colour and a click listener that does nothing. A null or empty list adds nothing.
     */
    private void addItemView(List<VideoTypeBean> list) {
        if (!ListUtil.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                VideoTypeBean tempBean = list.get(i);
                final String tempLable = tempBean.getName();
                View lableView = LayoutInflater.from(this).inflate(R.layout.view_video_type_item, null);
                final TextView nameView = lableView.findViewById(R.id.tv_name);
                nameView.setText(tempLable);

                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lableView.setLayoutParams(params);
                lableView.setTag(tempBean);
                if(tempBean.getId() >= 0){
                    lableView.setOnClickListener(v -> {
                        selectedBean = tempBean;
                        if (oldSelected != null){
                            oldSelected.setSelected(false);
                        }
                        oldSelected = nameView;
                        oldSelected.setSelected(true);
                        updateSubmitStatus();
                    });

                    lableView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            final YmatouDialog dialog = new YmatouDialog(MyVideoTypeActivity.this);
                            dialog.setDialogStyle(0);
                            dialog.setTitle(Util.getStringForXml(R.string.is_delete_video_type, tempLable));
                            dialog.setOnClickListener(new YmatouDialog.OnClickButtonListener() {
                                @Override
                                public void onClick(View v, YmatouDialog.ClickType type) {
                                    if(type == YmatouDialog.ClickType.CONFIRM){
                                        // The view and list entry are removed at once, without
                                        // waiting for the presenter's result; if the removed bean
                                        // was the selected one (matched by id), the selection is
                                        // cleared and the button disabled.
                                        mPresenter.deleteVideoType(tempBean.getId());
                                        layout_my_video_type.removeView(lableView);
                                        // remove(Object) drops the first element equal to
                                        // tempBean.
                                        myVideoTypeList.remove(tempBean);
                                        if (selectedBean != null && selectedBean.getId() == tempBean.getId()) {
                                            selectedBean = null;
                                            oldSelected = null;
                                            updateSubmitStatus();
                                        }
                                        layout_my_video_type.invalidate();
                                    }
                                }
                            });
                            dialog.show();
                            return false;
                        }
                    });
                }else {
                    nameView.setTextColor(getResources().getColor(R.color.fantasy_login_buttom_start));
                    lableView.setOnClickListener(v -> {
                    });
                }

                // Restores the preselection. For example, a "data" extra with id 7 meets the item
                // with id 7, and performClick runs its listener, which highlights the label and
                // enables upload. For a negative id the empty listener runs, so nothing is
                // highlighted.
                if(selectedBean != null && selectedBean.getId() == tempBean.getId()){
                    lableView.performClick();
                }

                layout_my_video_type.addView(lableView);
            }
        }
    }

    @Override
    public void bindMyVideoTypeList(List<VideoTypeBean> list) {
        // A refresh replaces everything, so old labels go before the new page is drawn.
        layout_my_video_type.removeAllViews();
        myVideoTypeList = list;
        addItemView(list);
    }

    @Override
    public void bindAllVideoTypeList(List<VideoTypeBean> list) {

    }

    @Override
    public void loadMoreAllVideoTypeList(List<VideoTypeBean> list) {

    }

    @Override
    public void loadMoreMyVideoTypeList(List<VideoTypeBean> list) {
        myVideoTypeList.addAll(list);
        addItemView(list);
    }

    @Override
    public void bindSearchVideoTypeList(List<VideoTypeBean> list) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void addVideoTypeSuccess(VideoTypeBean videoTypeBean) {
    }

    @Override
    public void deleteVideoTypeSuccess(VideoTypeBean videoTypeBean) {
        // Forwards the deleted bean on "RXBUS_UPDATE_USER_INFO" to other subscribers.
        RxBus.get().post("RXBUS_UPDATE_USER_INFO", videoTypeBean);
    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and load-more indicators; any exception is printed and ignored, so
        // a hide call cannot end the screen.
        try {
            layout_smart_refresh.finishRefresh();
            layout_smart_refresh.finishLoadmore();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void failGetMyVideoTypeList(BaseBean baseBean) {

    }

    @Override
    public void failGetAllVideoTypeList(BaseBean baseBean) {

    }
}
