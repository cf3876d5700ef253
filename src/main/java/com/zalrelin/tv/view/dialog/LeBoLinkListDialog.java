/*
 * Shows a full-width bottom dialog that lists LelinkServiceInfo entries in a vertical
 * RecyclerView. Tapping an entry passes that entry to the OnResultCallBack and closes the dialog,
 * and the cancel row just closes it. Builder.create() runs the constructor first, which inflates
 * the layout, creates the adapter and sets up the window. It then assigns the callback and pushes
 * the list into both the field and the adapter. The click handler reads the field when the tap
 * happens, so it indexes whatever list setDataList received last.
 */
package com.zalrelin.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrelin.tv.R;
import com.zalrelin.tv.binder.LeBoLinkAdapter;
import com.zalrelin.tv.callback.OnResultCallBack;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LeBoLinkListDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = LeBoLinkListDialog.class.getName();
    /**
     * These are the standard Android LayoutParams values: -1 fills the parent and -2 wraps
     * content.
     */
    private final int FILL_PARENT = -1;
    private final int MATCH_PARENT = -1;
    private final int WRAP_CONTENT = -2;

    private RecyclerView show_data;
    private LeBoLinkAdapter adapter;
    private SmartRefreshLayout layout_smart_refresh;
    private View content, loadView, layout_cancel;
    private List<LelinkServiceInfo> dataList = new ArrayList<>();

    /**
     * Needs the adapter that initDialog creates, which the constructor guarantees. The field and
     * the adapter get the same list so that a clicked adapter position picks the same entry here.
     */
    public void setDataList(List<LelinkServiceInfo> dataList) {
        this.dataList = dataList;
        adapter.setDataList(dataList);
    }

    public void initDialog(Context context) {
        // Stored for later use, and the same context is handed to the adapter and the layout
        // manager below.
        this.context = context;
        setContentView(R.layout.view_le_bo_link_list);
        show_data = findViewById(R.id.show_data);
        content = findViewById(R.id.content);
        loadView = findViewById(R.id.loadView);
        layout_smart_refresh = findViewById(R.id.layout_smart_refresh);
        layout_cancel = findViewById(R.id.layout_cancel);
        layout_cancel.setOnClickListener(this);
        // At this point the adapter gets the empty list from the field initializer, and
        // Builder.create replaces it through setDataList.
        adapter = new LeBoLinkAdapter(context, dataList);
        show_data.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        show_data.setAdapter(adapter);
        adapter.setOnItemClick(new LeBoLinkAdapter.OnItemClick() {
            @Override
            public void onClick(View v, int data) {
                // The callback stays null when the Builder was given none, and the dialog still
                // closes on a tap.
                if (onResultCallBack != null) {
                    onResultCallBack.onResult(dataList.get(data));
                }
                dismiss();
            }
        });
        // With refresh and load-more both off, the SmartRefreshLayout only holds the list.
        layout_smart_refresh.setEnableRefresh(false);
        layout_smart_refresh.setEnableLoadmore(false);

    }

    public LeBoLinkListDialog(Context context) {
        super(context);
        // The content is built before the window is configured, so the dialog is complete before
        // the Builder assigns its fields.
        initDialog(context);
        initWindowParams();
    }


    private void initWindowParams() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A width of -1 makes the dialog span the screen, and bottom gravity anchors it to the
        // lower edge.
        lp.width = FILL_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // The window background is fully transparent so the layout's own background shapes the
        // sheet. The attributes are then read again so the 0.75 dim is applied on top of the
        // earlier width setting.
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        lp = window.getAttributes();
        lp.dimAmount = 0.75f;
        window.setAttributes(lp);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_cancel:
                dismiss();
                break;
        }
    }

    private void updateDialog() {
    }

    private Context context;
    private OnResultCallBack onResultCallBack;

    public static class Builder {
        private Context context;
        private OnResultCallBack onResultCallBack;
        private List<LelinkServiceInfo> dataList = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDataList(List<LelinkServiceInfo> dataList) {
            this.dataList = dataList;
            return this;
        }

        public Builder setOnResultCallBack(OnResultCallBack onResultCallBack) {
            this.onResultCallBack = onResultCallBack;
            return this;
        }

        public LeBoLinkListDialog create() {
            // The order is construction, then callback, then list, so the adapter exists before
            // setDataList reaches it.
            LeBoLinkListDialog dialog = new LeBoLinkListDialog(context);
            dialog.onResultCallBack = onResultCallBack;
            dialog.setDataList(dataList);
            dialog.updateDialog();
            return dialog;
        }
    }
}
