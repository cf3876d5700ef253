/*
 * Lets the user search video types by name, pick or create one, and return it to the caller as an
 * activity result. At start it asks the presenter for all types, keeps them as hotVideoTypeList
 * and shows them while the query is empty. Each edit of the search box stores the text in
 * tempLable and runs beginSearch; bindSearchVideoTypeList then shows the matches or the no-result
 * panel. A selection posted on "RXBUS_SELECTED_VIDEO_TYPE", from MyVideoTypeActivity or from a
 * type newly added here, is returned through submit. The subscription made in initLinstener is
 * unregistered in onDestroy.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrelin.common.activity.BaseMVPActivity;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.bean.VideoTypeBean;
import com.zalrelin.tv.binder.SearchVideoTypeAdapter;
import com.zalrelin.tv.ui.upload.presenter.VideoTypeContract;
import com.zalrelin.tv.ui.upload.presenter.VideoTypePresenter;
import com.zalrelin.util.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoTypeActivity extends BaseMVPActivity<VideoTypeContract.View, VideoTypePresenter> implements VideoTypeContract.View{

    private static final String TAG = "SearchVideoTypeActivity";
    @BindView(R.id.show_data)
    RecyclerView show_data;
    @BindView(R.id.layout_search_result)
    View layout_search_result;
    @BindView(R.id.layout_no_result)
    View layout_no_result;
    @BindView(R.id.tv_ready_add_video_type)
    TextView tv_ready_add_video_type;
    @BindView(R.id.et_search_key)
    EditText et_search_key;
    @BindView(R.id.btn_upload)
    View btn_upload;

    SearchVideoTypeAdapter adapter;
    VideoTypeBean selectedBean;
    /**
     * Starts empty so that beginSearch can show it before the presenter answers.
     */
    List<VideoTypeBean> hotVideoTypeList = new ArrayList<>();

    @Override
    protected void initView() throws SQLException {
        selectedBean = getIntent().getParcelableExtra("data");
        updateSubmitStatus();
        adapter = new SearchVideoTypeAdapter(this);
        show_data.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        show_data.setAdapter(adapter);
    }

    private void updateSubmitStatus() {
        btn_upload.setEnabled(selectedBean != null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_video_type;
    }

    @Override
    protected void initData() {
        // Sets the presenter's allPageCount before the list is requested.
        mPresenter.allPageCount = 5;
        mPresenter.getAllVideoTypeList();
    }

    @Override
    protected void initLinstener() {
        et_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke starts a search; clearing the box falls back to the stored list
                // with no request.
                tempLable = s.toString();
                beginSearch();
            }
        });

        selectedVideoTypeListener = RxBus.get().register("RXBUS_SELECTED_VIDEO_TYPE", VideoTypeBean.class);
        // Buffers posts if the subscriber lags and delivers them on the main thread, because
        // submit touches the activity.
        selectedVideoTypeListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(selectedBean -> {
            this.selectedBean = selectedBean;
            submit();
        });
    }

    private FlowableProcessor<VideoTypeBean> selectedVideoTypeListener;

    private void beginSearch() {
        try {
            // An empty query shows the stored list locally and makes no presenter call.
            if (TextUtils.isEmpty(tempLable)){
                adapter.setData(hotVideoTypeList);
                layout_no_result.setVisibility(View.GONE);
                layout_search_result.setVisibility(View.VISIBLE);
            }else {
                layout_no_result.setVisibility(View.GONE);
                layout_search_result.setVisibility(View.VISIBLE);
                mPresenter.searchVideoType(tempLable);
                // Shows the query in the add-new label, so createVideoType adds the same text the
                // user sees.
                tv_ready_add_video_type.setText(tempLable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back, R.id.btn_begin_search, R.id.btn_add_video_type, R.id.btn_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_begin_search:
                beginSearch();
                break;
            case R.id.btn_add_video_type:
                createVideoType();
                break;
            case R.id.btn_upload:
                submit();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Last text of the search box; it starts empty so the first beginSearch shows the stored list.
     */
    private String tempLable = "";

    private void submit() {
        Intent intent = new Intent();
        // The caller reads the chosen bean from the "data" extra, the same key this activity reads
        // its preselection from.
        intent.putExtra("data", selectedBean);
        setResult(Activity.RESULT_OK, intent);
        closeActivity();
    }

    private void createVideoType() {
        // Uses the current query as the new type's name; the presenter reports back through
        // addVideoTypeSuccess.
        mPresenter.addVideoType(tempLable);
    }

    @Override
    public void bindAllVideoTypeList(List<VideoTypeBean> list) {
        // Replaces the list wholesale, then reruns the current query so the display matches what
        // is typed.
        hotVideoTypeList = list;
        beginSearch();
    }

    @Override
    public void loadMoreAllVideoTypeList(List<VideoTypeBean> list) {

    }

    @Override
    public void bindMyVideoTypeList(List<VideoTypeBean> list) {
    }

    @Override
    public void loadMoreMyVideoTypeList(List<VideoTypeBean> list) {
    }

    @Override
    public void bindSearchVideoTypeList(List<VideoTypeBean> list) {
        // The box may have been cleared while the search was in flight; the result is then ignored
        // and the stored list is shown.
        if (TextUtils.isEmpty(tempLable)){
            adapter.setData(hotVideoTypeList);
        }else {
            // A null or empty result for a non-empty query, such as zero matches for "abc", swaps
            // in the no-result panel.
            if (ListUtil.isEmpty(list)){
                layout_no_result.setVisibility(View.VISIBLE);
                layout_search_result.setVisibility(View.GONE);
            }else {
                adapter.setData(list);
                layout_no_result.setVisibility(View.GONE);
                layout_search_result.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void addVideoTypeSuccess(VideoTypeBean videoTypeBean) {
        // This activity's own subscription on the same key also receives the bean and passes it to
        // submit.
        RxBus.get().post("RXBUS_SELECTED_VIDEO_TYPE", videoTypeBean);
        finish();
    }

    @Override
    public void deleteVideoTypeSuccess(VideoTypeBean videoTypeBean) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failGetMyVideoTypeList(BaseBean baseBean) {

    }

    @Override
    public void failGetAllVideoTypeList(BaseBean baseBean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key as register so the processor is released with the screen.
        RxBus.get().unregister("RXBUS_SELECTED_VIDEO_TYPE", selectedVideoTypeListener);
    }
}
