/*
 * Lets the user pick one video category and hands it back to the caller as the "data" extra with
 * RESULT_OK. initData asks the presenter for the user's own categories. bindMyVideoTypeList, or
 * its failure callback, draws those and then requests all categories, and their arrival draws the
 * all-categories grid minus the user's own. addItemView builds one label per bean, and every grid
 * shares selectedBean and oldSelected, so a single selection highlight spans the grids. Two RxBus
 * channels, registered in initLinstener and released in onDestroy, let other screens pick a
 * category or force a reload.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.content.Intent;
import android.database.SQLException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseMVPActivity;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.List;

public class VideoTypeActivity extends BaseMVPActivity<VideoTypeContract.View, VideoTypePresenter> implements VideoTypeContract.View {
    private static final String TAG = "VideoTypeActivity";
    @BindView(R.id.layout_my_video_type)
    FlexboxLayout layout_my_video_type;
    @BindView(R.id.layout_all_video_type)
    FlexboxLayout layout_all_video_type;
    @BindView(R.id.layout_hot_video_type)
    FlexboxLayout layout_hot_video_type;
    @BindView(R.id.layout_hot_main)
    View layout_hot_main;
    @BindView(R.id.btn_to_all_video_type)
    View btn_to_all_video_type;
    @BindView(R.id.btn_upload)
    View btn_upload;

    /**
     * Grid selectors passed to addItemView; each one decides which list is drawn and which
     * FlexboxLayout receives the labels.
     */
    private static final int VIDEO_TYPE_MY = 0;
    private static final int VIDEO_TYPE_HOT = 1;
    private static final int VIDEO_TYPE_ALL = 2;
    List<VideoTypeBean> myVideoTypeList;//我加的视频类别
    List<VideoTypeBean> allVideoTypeList;//所有视频类别
    List<VideoTypeBean> hotVideoTypeList = new ArrayList<>();//热门视频类别
    /**
     * Label currently highlighted; a new pick clears its highlight before setting its own, and it
     * is reset to null when that category is deleted.
     */
    TextView oldSelected;
    /**
     * The hot grid takes the first 15 not-mine categories, the to-add list holds at most 30, and
     * the user's own grid shows 7 before the "more" entry.
     */
    private int maxHotCount = 15;
    private int maxAlCount = 30;
    private int maxMyCount = 7;
    /**
     * Current pick, seeded from the caller's "data" extra in initView; while it is null,
     * updateSubmitStatus keeps btn_upload disabled.
     */
    VideoTypeBean selectedBean;
    private FlowableProcessor<VideoTypeBean> selectedVideoTypeListener;
    private FlowableProcessor<VideoTypeBean> updateVideoTypeListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_video_type;
    }

    @Override
    protected void initView() throws SQLException {
        selectedBean = getIntent().getParcelableExtra("data");
        updateSubmitStatus();
    }

    /**
     * 根据是否已选中类别更新submit状态
     */
    private void updateSubmitStatus() {
        btn_upload.setEnabled(selectedBean != null);
    }

    @Override
    protected void initData() {
        // One more than maxMyCount (7) is asked for, so that addItemView can tell that there are
        // more and add the "more" entry.
        mPresenter.myPageCount = maxMyCount + 1;
        mPresenter.getMyVideoTypeList();
    }

    @OnClick({R.id.back, R.id.btn_upload, R.id.btn_search_all_video_type, R.id.btn_to_all_video_type})
    public void onClick(View v) {
        // btn_upload returns selectedBean to the caller; the search and all-categories buttons
        // pass it on so those screens start from the same pick.
        switch (v.getId()) {
            case R.id.btn_upload:
                Intent intent = new Intent();
                intent.putExtra("data", selectedBean);
                setResult(RESULT_OK, intent);
                closeActivity();
                break;
            case R.id.back:
                closeActivity();
                break;
            case R.id.btn_search_all_video_type:
                intent = new Intent(this, SearchVideoTypeActivity.class);
                intent.putExtra("data", selectedBean);
                startActivityForResult(intent, 4117);
                break;
            case R.id.btn_to_all_video_type:
                intent = new Intent(this, AllVideoTypeActivity.class);
                intent.putExtra("data", selectedBean);
                startActivityForResult(intent, 4117);
                break;
        }
    }

    @Override
    protected void initLinstener() {
        selectedVideoTypeListener = RxBus.get().register("RXBUS_SELECTED_VIDEO_TYPE", VideoTypeBean.class);
        // Events are buffered and delivered on the main thread because the handlers touch views; a
        // selection made on another screen ends this one at once, with that bean as the result.
        selectedVideoTypeListener.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((VideoTypeBean bean) -> {
                    selectedBean = bean;
                    submit();
                });

        // An update reruns initData, which refetches both lists and redraws the grids.
        updateVideoTypeListener = RxBus.get().register("RXBUS_UPDATE_VIDEO_TYPE", VideoTypeBean.class);
        updateVideoTypeListener.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((VideoTypeBean bean) -> {
                    initData();
                });
    }

    private void submit() {
        Intent intent = new Intent();
        intent.putExtra("data", selectedBean);
        setResult(RESULT_OK, intent);
        closeActivity();
    }

    /**
     * Clears the target grid and refills it from the list for that type; when the list is empty it
     * returns right after clearing, so no stale labels remain.
     */
    private void addItemView(int type) {
        List<VideoTypeBean> beans = null;
        if (type == VIDEO_TYPE_MY) {
            layout_my_video_type.removeAllViews();
            beans = myVideoTypeList;

            //添加"更多"按钮
            VideoTypeBean moreBtnBean = new VideoTypeBean();
            moreBtnBean.setId(-1L);
            moreBtnBean.setName(Util.getStringForXml(R.string.my_video_type_more));
            // beans is myVideoTypeList itself, so the entry is appended to that list. With 8
            // fetched items whose last id is not -1, the size 8 is greater than 7, so the entry is
            // added and 9 labels are drawn. Redrawing the same list finds -1 last and adds nothing
            // more.
            if (!ListUtil.isEmpty(beans) && beans.get(beans.size() - 1).getId() != -1L && beans.size() > maxMyCount) {
                beans.add(moreBtnBean);
            }
        } else if (VIDEO_TYPE_HOT == type) {//热门推荐
            layout_hot_main.setVisibility(View.VISIBLE);
            layout_hot_video_type.removeAllViews();
            beans = getHotVideoList();
        } else if (VIDEO_TYPE_ALL == type) {
            layout_all_video_type.removeAllViews();
            beans = getAllVideoNoMyList(true);
            // The link to the full list shows only when at least one category is not already the
            // user's.
            btn_to_all_video_type.setVisibility(ListUtil.isEmpty(beans) ? View.GONE : View.VISIBLE);
        }
        if (ListUtil.isEmpty(beans)) return;

        for (int i = 0; i < beans.size(); i++) {
            VideoTypeBean tempBean = beans.get(i);
            String tempLable = tempBean.getName();
            View lableView = LayoutInflater.from(this).inflate(R.layout.view_video_type_item, null);

            TextView view = (TextView) lableView.findViewById(R.id.tv_name);
            view.setText(tempLable);
            lableView.setLayoutParams(new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lableView.setTag(tempBean);

            // Categories with an id of zero or more are selectable; the -1 "more" entry instead
            // opens MyVideoTypeActivity and passes along the current pick.
            if (tempBean.getId() >= 0L) {
                lableView.setOnClickListener((View v) -> {
                    selectedBean = tempBean;
                    if (oldSelected != null)
                        oldSelected.setSelected(false);

                    oldSelected = view;
                    oldSelected.setSelected(true);
                    updateSubmitStatus();
                });
            } else {
                view.setTextColor(getResources().getColor(R.color.fantasy_login_buttom_start));
                lableView.setOnClickListener((View v) -> {
                    Intent intent = new Intent(this, MyVideoTypeActivity.class);
                    intent.putExtra("data", selectedBean);
                    startActivityForResult(intent, 4117);
                });
            }

            // Clicking the label that matches the current pick restores its highlight and the
            // submit state after each redraw.
            if (selectedBean != null && selectedBean.getId() == tempBean.getId()) {//选中
                lableView.performClick();
            }

            if (type == VIDEO_TYPE_MY) {//我加的视频类别
                layout_my_video_type.addView(lableView);
                // Only the user's own categories can be deleted, through a confirm dialog opened
                // by a long press.
                lableView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        YmatouDialog dialog = new YmatouDialog(VideoTypeActivity.this);
                        dialog.setDialogStyle(0);
                        dialog.setTitle(Util.getStringForXml(R.string.is_delete_video_type, tempLable));
                        dialog.setOnClickListener(new YmatouDialog.OnClickButtonListener() {
                            @Override
                            public void onClick(View view, YmatouDialog.ClickType clickType) {
                                if (clickType == YmatouDialog.ClickType.CONFIRM) {
                                    // The label and the list entry are removed at once;
                                    // deleteVideoTypeSuccess later reloads everything through
                                    // initData.
                                    mPresenter.deleteVideoType(tempBean.getId());
                                    layout_my_video_type.removeView(lableView);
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
                        // Returning false leaves the long press unconsumed, so the normal click
                        // handler can still run when the press ends.
                        return false;
                    }
                });
            } else if (VIDEO_TYPE_HOT == type) {//热门推荐
                layout_hot_video_type.addView(lableView);
            } else if (VIDEO_TYPE_ALL == type) {//全部分类
                layout_all_video_type.addView(lableView);
            }
        }
    }

    /**
     * 热门推荐
     */
    private List<VideoTypeBean> getHotVideoList() {
        // Takes the first maxHotCount items in list order from the not-mine categories; 20 such
        // items yield 15 hot ones. The shared hotVideoTypeList is refilled on every call.
        List<VideoTypeBean> beans = getAllVideoNoMyList(false);

        if (ListUtil.isEmpty(beans)) {
            hotVideoTypeList.clear();
        } else {
            hotVideoTypeList.clear();
            for (int i = 0; i < beans.size(); i++) {
                if (i < maxHotCount) {
                    hotVideoTypeList.add(beans.get(i));
                } else {
                    break;
                }
            }
        }
        return hotVideoTypeList;
    }

    /**
     * 获取待加视频类别列表，即从所有分类中减去热门分类和我加过的分类
     */
    private List<VideoTypeBean> getNoHotNoMyVideoTypeList() {
        // Returns an empty list when there is nothing left after the hot items; for example, 20
        // not-mine items minus 15 hot leaves 5, which is under the cap of 30.
        List<VideoTypeBean> beans = new ArrayList<>();
        List<VideoTypeBean> alls = getAllVideoNoMyList(false);
        List<VideoTypeBean> hots = getHotVideoList();
        if (ListUtil.isEmpty(alls) || hots.size() == alls.size()) {
            beans.clear();
        } else {
            beans.clear();
            alls.removeAll(hots);
            for (int i = 0; i < alls.size(); i++) {
                if (i < maxAlCount) {
                    beans.add(alls.get(i));
                } else {
                    break;
                }
            }
        }
        return beans;
    }

    /**
     * 在所有分类中去除我加过的分类的所有分类
     */
    private List<VideoTypeBean> getAllVideoNoMyList(boolean isLimit) {
        // Matches by id with a nested scan, so the cost is the product of the two list sizes. When
        // the user has no categories, allVideoTypeList is returned as is, without the cap.
        List<VideoTypeBean> beans = new ArrayList<>();
        if (ListUtil.isEmpty(myVideoTypeList)) {
            beans = allVideoTypeList;
        } else {
            for (int i = 0; i < allVideoTypeList.size(); i++) {
                VideoTypeBean allBean = allVideoTypeList.get(i);
                boolean isExist = false;
                for (int j = 0; j < myVideoTypeList.size(); j++) {
                    VideoTypeBean myBean = myVideoTypeList.get(j);
                    if (myBean.getId() == allBean.getId()) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    // With isLimit, the scan stops once 36 not-mine categories are collected.
                    if (isLimit && beans.size() >= 36)
                        break;
                    beans.add(allBean);
                }
            }
        }

        return beans;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void bindMyVideoTypeList(List<VideoTypeBean> beans) {
        // The user's own list is stored and drawn before all categories are requested, so the
        // not-mine filter already sees it.
        myVideoTypeList = beans;
        addItemView(VIDEO_TYPE_MY);
        mPresenter.getAllVideoTypeList();
    }

    @Override
    public void failGetMyVideoTypeList(BaseBean baseBean) {
        // On failure, whatever list is already held is drawn, and loading all categories still
        // proceeds.
        addItemView(VIDEO_TYPE_MY);
        mPresenter.getAllVideoTypeList();
    }

    @Override
    public void loadMoreMyVideoTypeList(List<VideoTypeBean> beans) {

    }

    @Override
    public void bindAllVideoTypeList(List<VideoTypeBean> beans) {
        allVideoTypeList = beans;
        addItemView(VIDEO_TYPE_ALL);
    }

    @Override
    public void failGetAllVideoTypeList(BaseBean baseBean) {

    }

    @Override
    public void loadMoreAllVideoTypeList(List<VideoTypeBean> beans) {

    }

    @Override
    public void bindSearchVideoTypeList(List<VideoTypeBean> beans) {

    }

    @Override
    public void addVideoTypeSuccess(VideoTypeBean bean) {

    }

    @Override
    public void deleteVideoTypeSuccess(VideoTypeBean baseBean) {
        // Reloads both lists so the grids match the server after a deletion.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same keys used in initLinstener, so events stop reaching this finished
        // activity.
        RxBus.get().unregister("RXBUS_UPDATE_VIDEO_TYPE", updateVideoTypeListener);
        RxBus.get().unregister("RXBUS_SELECTED_VIDEO_TYPE", selectedVideoTypeListener);
    }
}
