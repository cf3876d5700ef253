/*
 * Shows a centered dialog that loads report reasons from the server for one parent report type,
 * lets the user mark exactly one, and posts a report against a target channel. Builder.create
 * copies reportType and toChannelId into the dialog and only then calls updateDialog, which fires
 * getReportList. That response replaces dataList, and updateDataView swaps the loading view for
 * the list. Tapping a row records clickPosition and enables the report button, whose click sends
 * reportItem for that row. Both network paths check login first and open QuickLoginActivity when
 * the user is signed out.
 */
package com.zalrelin.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.binder.ReportAdapter;
import com.zalrelin.tv.model.bean.ReportBean;
import com.zalrelin.tv.ui.other.activity.NewPlayListActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddReportDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = AddReportDialog.class.getName();
    private final int FILL_PARENT = RadioGroup.LayoutParams.FILL_PARENT;
    private final int MATCH_PARENT = RadioGroup.LayoutParams.MATCH_PARENT;
    private final int WRAP_CONTENT = RadioGroup.LayoutParams.WRAP_CONTENT;

    private Context context;

    private RecyclerView show_data;
    private View content;
    private View loadView;
    private SmartRefreshLayout layout_smart_refresh;
    private View layout_create_play_list;
    private TextView btn_cancel;
    private TextView btn_report;

    /**
     * Rows shown by reportAdapter. A successful, non-empty reason response replaces the whole
     * list, and both the selection handler and reportItem read from it.
     */
    private List<ReportBean.DataBean> dataList = new ArrayList<>();
    private ReportAdapter reportAdapter;
    /**
     * Index of the selected row in dataList. It is -1 until the user taps a row, and it is the
     * index the report button submits.
     */
    private int clickPosition = -1;
    /**
     * Sent as parentId when fetching reasons, so it must be set before getReportList runs.
     */
    private String reportType;
    private String toChannelId;

    /**
     * 更新弹窗数据
     */
    private void updateDialog() {
        getReportList();
    }

    /**
     * Private, so instances come only from Builder.create, which assigns reportType and
     * toChannelId before loading.
     */
    private AddReportDialog(Context context) {
        super(context);
        initDialog(context);
        initWindowParams();
    }

    public void initDialog(Context context) {
        this.context = context;
        setContentView(R.layout.view_add_report_list);
        show_data = findViewById(R.id.show_data);
        content = findViewById(R.id.content);
        loadView = findViewById(R.id.loadView);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_report = findViewById(R.id.btn_report);
        btn_report.setOnClickListener(this);
        layout_smart_refresh = findViewById(R.id.layout_smart_refresh);
        layout_create_play_list = findViewById(R.id.layout_create_play_list);
        layout_create_play_list.setOnClickListener(this);
        reportAdapter = new ReportAdapter(context, dataList);
        show_data.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        show_data.setAdapter(reportAdapter);
        // 单选：只标记被点击的举报项，并启用举报按钮
        reportAdapter.setOnItemClick((view, position) -> {
            clickPosition = position;
            // Every row's flag is rewritten. Tapping row 2 after row 0 therefore leaves only row 2
            // selected when the adapter redraws.
            for (int i = 0; i < dataList.size(); i++) {
                ReportBean.DataBean dataBean = dataList.get(i);
                if (position == i) {
                    dataBean.setSelect(true);
                } else {
                    dataBean.setSelect(false);
                }
            }
            btn_report.setEnabled(true);
            btn_report.setTextColor(App.getContext().getResources().getColor(R.color.fantasy_text_blue));
            reportAdapter.notifyDataSetChanged();
        });
        // Pull-to-refresh and load-more are both off because the whole reason list comes from one
        // request, so the load-more listener does nothing.
        layout_smart_refresh.setEnableRefresh(false);
        layout_smart_refresh.setEnableLoadmore(false);
        layout_smart_refresh.setOnLoadmoreListener(refreshLayout -> {
        });
    }

    private void initWindowParams() {
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width makes the dialog span the screen horizontally, and the center gravity keeps
        // it vertically centered.
        lp.width = FILL_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // A fully transparent window background means only the layout's own drawing shows, not the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        lp = window.getAttributes();
        // Dims the screen behind the dialog at 0.75 on a scale where 0 is no dimming and 1 is
        // fully dark.
        lp.dimAmount = 0.75f;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.layout_create_play_list:
                Intent intentPlayList = new Intent(context, NewPlayListActivity.class);
                context.startActivity(intentPlayList);
                dismiss();
                break;
            case R.id.btn_report:
                // Submits whichever row was last tapped. Both a successful and a failed report
                // request dismiss the dialog afterwards.
                reportItem(clickPosition);
                break;
        }
    }

    public static class Builder {
        private Context context;
        private String reportType;
        private String toChannelId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRePortType(String reportType) {
            this.reportType = reportType;
            return this;
        }

        public Builder setToChannelId(String toChannelId) {
            this.toChannelId = toChannelId;
            return this;
        }


        /**
         * The fields must be assigned before updateDialog, because the reason request reads
         * reportType at once and reportItem later reads toChannelId.
         */
        public AddReportDialog create() {
            AddReportDialog addVideoPlayListDialog = new AddReportDialog(this.context);
            addVideoPlayListDialog.reportType = this.reportType;
            addVideoPlayListDialog.toChannelId = this.toChannelId;
            addVideoPlayListDialog.updateDialog();
            return addVideoPlayListDialog;
        }

    }

    /**
     * 获取举报原因列表
     */
    private void getReportList() {
        // This runs during create(), so a signed-out user is sent to login and the dialog is
        // dismissed straight away.
        if (!App.isLogin()) {
            Intent intent = new Intent(context, QuickLoginActivity.class);
            context.startActivity(intent);
            dismiss();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", reportType);
        String url = Url.getFullUrl("/appReport/getReportTypes/v1.0");
        DankerHttp.request(RequestMethod.GET, url, null, params, false, new BaseModelResponse<List<ReportBean.DataBean>>() {
            @Override
            public void onSuccessT(int requestWhat, List<ReportBean.DataBean> baseBean, BaseRequest request) {
                // The list is replaced only on a success status with at least one reason. An error
                // status or an empty list keeps the previous rows, and updateDataView runs in
                // every case so the loading view is hidden.
                if (!getBaseBean().isSuccess()) {
                } else {
                    if (!ListUtil.isEmpty(baseBean)) {
                        dataList = baseBean;
                        reportAdapter.setDataList(dataList);
                    }
                }
                updateDataView();
            }

            @Override
            public void onFailed(int requestWhat, BaseRequest request) {
                // On a transport failure the base handling runs first, then the same view update,
                // so the dialog leaves its loading state.
                super.onFailed(requestWhat, request);
                //错误结果处理
                updateDataView();
            }
        });
    }

    //刷新列表视图
    private void updateDataView() {
        // Reveals the content and hides the loading view, then shows the list container only when
        // dataList has rows. With zero reasons the list area stays hidden.
        try {
            content.setVisibility(View.VISIBLE);
            loadView.setVisibility(View.GONE);
            if (ListUtil.isEmpty(dataList)) {
                layout_smart_refresh.setVisibility(View.GONE);
            } else {
                layout_smart_refresh.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 举报内容
     *
     * @param position
     */
    private void reportItem(int position) {
        try {
            // Re-checks login at submit time and opens login without dismissing, so the chosen
            // reason is still selected after sign-in.
            if (!App.isLogin()) {
                Intent intent = new Intent(context, QuickLoginActivity.class);
                context.startActivity(intent);
                return;
            }
            ReportBean.DataBean dataBean = this.dataList.get(position);
            Map<String, Object> params = new HashMap<>();
            // fromChannelId and tk identify the reporting user. The selected row supplies both the
            // violation item id and its category id.
            params.put("fromChannelId", App.getChannelId());
            params.put("tk", App.getToken());
            params.put("toChannelId", toChannelId);//举报对象渠道号
            params.put("reportId", dataBean.getId());//分类/违规项id
            params.put("reportTypeId", dataBean.getTypeId());//分类id
            String url = Url.getFullUrl("/appReport/add/v1.0");
            DankerHttp.request(RequestMethod.POST, url, null, params, false, new BaseModelResponse<String>() {
                @Override
                public void onSuccessT(int requestWhat, String baseBean, BaseRequest request) {
                    try {
                        // Success shows a generic toast and closes the dialog; the response string
                        // itself is not inspected.
                        ToastUtil.toast(App.getContext(), R.string.success);
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int requestWhat, BaseRequest request) {
                    super.onFailed(requestWhat, request);
                    try {
                        // Failure also closes the dialog, after the base onFailed handling and
                        // without a toast of its own.
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

}
