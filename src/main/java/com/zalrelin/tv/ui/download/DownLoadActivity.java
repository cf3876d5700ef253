/*
 * Shows the download manager's in-progress and finished entries in two lists, with an edit mode
 * for selecting and deleting them and a line showing used and free storage. setData loads both
 * lists from the DownloadManager into two DownloadAdapter instances, then calls updateView to show
 * or hide each section and to enable the edit button. The adapters report row selection as boolean
 * arrays through click callbacks. updateSelectStatus turns those arrays into the select-all and
 * delete button labels, and deleteSelect later reads them back by position. The activity listens
 * on EventBus for DownloadStatusChanged to reload both lists, registering in initData and
 * unregistering in onDestroy.
 */
package com.zalrelin.tv.ui.download;

import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.domain.DownloadInfo;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.binder.DownloadAdapter;
import com.zalrelin.tv.listener.event.DownloadStatusChanged;
import com.zalrelin.tv.util.Util;
import com.zalrelin.util.ListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownLoadActivity extends BaseActivity {
    @BindView(R.id.show_data_loading)
    RecyclerView show_data_loading;
    @BindView(R.id.show_data_loaded)
    RecyclerView show_data_loaded;
    @BindView(R.id.layout_smart_refresh)
    SmartRefreshLayout layout_smart_refresh;
    @BindView(R.id.layout_no_data)
    View layout_no_data;
    @BindView(R.id.layout_free_space)
    View layout_free_space;
    @BindView(R.id.iv_free_space_info)
    TextView iv_free_space_info;
    @BindView(R.id.btn_edit_item)
    TextView btn_edit_item;
    @BindView(R.id.layout_edit_item)
    View layout_edit_item;
    @BindView(R.id.btn_select_all)
    TextView btn_select_all;
    @BindView(R.id.btn_delete_count)
    TextView btn_delete_count;
    @BindView(R.id.layout_downloading)
    View layout_downloading;
    @BindView(R.id.layout_downloaded)
    View layout_downloaded;
    @BindView(R.id.tv_downloading_count)
    TextView tv_downloading_count;
    @BindView(R.id.tv_downloaded_count)
    TextView tv_downloaded_count;
    /**
     * True while the lists are in selection mode; editItemClick flips it and passes the new value
     * to both adapters.
     */
    private boolean isEditStatusTag = false;
    /**
     * Last lists read from the download manager by setData; updateView treats a null list the same
     * as an empty one.
     */
    List<DownloadInfo> downloadingList;
    List<DownloadInfo> downloadedList;
    private DownloadManager downloadManager;
    private DownloadAdapter downloadingAdapter;
    private DownloadAdapter downloadedAdapter;

    @Override
    protected void initView() throws SQLException {
        show_data_loading = findViewById(R.id.show_data_loading);
        show_data_loading.setLayoutManager(new LinearLayoutManager(this));
        show_data_loaded = findViewById(R.id.show_data_loaded);
        show_data_loaded.setLayoutManager(new LinearLayoutManager(this));
        // Refresh and load-more are both turned off, so the SmartRefreshLayout only hosts the two
        // lists, with no pull gestures.
        layout_smart_refresh.setEnableRefresh(false);
        layout_smart_refresh.setEnableLoadmore(false);
        readFreeSpaceInfo();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        downloadManager = DownloadService.getDownloadManager(App.getContext());
        downloadingAdapter = new DownloadAdapter(this);
        show_data_loading.setAdapter(downloadingAdapter);
        downloadedAdapter = new DownloadAdapter(this);
        show_data_loaded.setAdapter(downloadedAdapter);
        setData();
    }

    /**
     * Re-queries both lists and gives the same lists to the adapters, so the views and the
     * selection indexes in deleteSelect refer to the same data. It runs on setup, after deletions
     * and on each status event received.
     */
    private void setData() {
        downloadingList = downloadManager.findAllDownloading();
        downloadedList = downloadManager.findAllDownloaded();
        downloadingAdapter.setData(downloadingList);
        downloadedAdapter.setData(downloadedList);
        updateView();
    }

    private void updateView() {
        // A null or empty list passes a count of 0 and hides its section; for example, 3
        // downloading and 0 finished passes 3 to the first header and hides the finished section.
        boolean hasDownloading = !ListUtil.isEmpty(downloadingList);
        tv_downloading_count.setText(Util.getStringForXml(R.string.downloading_count, !hasDownloading ? 0 : downloadingList.size()));
        layout_downloading.setVisibility(!hasDownloading ? View.GONE : View.VISIBLE);


        boolean hasDownloaded = !ListUtil.isEmpty(downloadedList);
        tv_downloaded_count.setText(Util.getStringForXml(R.string.downloaded_count, !hasDownloaded ? 0 : downloadedList.size()));
        layout_downloaded.setVisibility(!hasDownloaded ? View.GONE : View.VISIBLE);


        // With nothing in either list, the placeholder appears and the edit button is recoloured
        // and made unclickable, so edit mode can't be entered on empty lists.
        if (!hasDownloading && !hasDownloaded) {
            layout_no_data.setVisibility(View.VISIBLE);
            btn_edit_item.setTextColor(App.getContext().getResources().getColor(R.color.fantasy_text_desc));
            btn_edit_item.setClickable(false);
        } else {
            layout_no_data.setVisibility(View.GONE);
            btn_edit_item.setTextColor(App.getContext().getResources().getColor(R.color.fantasy_text_blue));
            btn_edit_item.setClickable(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initLinstener() {
        // The callback's array replaces the stored one for that list; recomputing from both arrays
        // keeps one combined count across the two lists.
        downloadingAdapter.setClickCallBack(selected -> {
            downloadingSelcted = selected;
            updateSelectStatus();
        });

        downloadedAdapter.setClickCallBack(selected -> {
            downloadedSelcted = selected;
            updateSelectStatus();
        });
    }

    @Subscribe
    public void onEventMainThread(DownloadStatusChanged changed) {
        setData();
    }

    @Override
    public boolean needSwipe() {
        return true;
    }

    @OnClick({R.id.back, R.id.btn_edit_item, R.id.btn_select_all, R.id.btn_delete_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_edit_item:
                editItemClick(isEditStatusTag);
                break;
            case R.id.btn_select_all:
                btnSelectAll();
                break;
            case R.id.btn_delete_count:
                deleteSelect();
                break;
        }
    }

    /**
     * Row selection flags from each adapter, indexed by position in that adapter's data; null
     * until that adapter first reports a selection.
     */
    boolean[] downloadingSelcted;
    boolean[] downloadedSelcted;

    private void deleteSelect() {
        // Unregistering first keeps any DownloadStatusChanged posted by remove from calling
        // setData while the loops still index the adapters' lists; the activity registers again
        // after the single reload at the end.
        EventBus.getDefault().unregister(this);
        List<DownloadInfo> downloadingList = downloadingAdapter.getData();
        List<DownloadInfo> downloadedList = downloadedAdapter.getData();
        if (downloadingSelcted != null) {
            for (int i = 0; i < downloadingSelcted.length; i++) {
                // The flag array can be longer than the current list; stopping at the list size
                // avoids reading past its end.
                if (i >= downloadingList.size()) {
                    break;
                }
                if (downloadingSelcted[i] == true) {
                    downloadManager.remove(downloadingList.get(i));
                }
            }
        }
        if (downloadedSelcted != null) {
            for (int i = 0; i < downloadedSelcted.length; i++) {
                if (i >= downloadedList.size()) {
                    break;
                }
                if (downloadedSelcted[i] == true) {
                    downloadManager.remove(downloadedList.get(i));
                }
            }
        }
        // Leaves edit mode through the toggle in editItemClick, then reloads once.
        editItemClick(false);
        setData();
        EventBus.getDefault().register(this);
    }

    /**
     * 切换编辑状态
     */
    public void editItemClick(boolean editing) {
        // Flips the mode held in isEditStatusTag. Entering shows the edit bar and hides the
        // free-space line, leaving does the reverse, and both adapters follow.
        if (isEditStatusTag == false) {
            isEditStatusTag = true;
            downloadingAdapter.setEdit(isEditStatusTag);
            downloadedAdapter.setEdit(isEditStatusTag);
            btn_edit_item.setText("取消");
            layout_edit_item.setVisibility(View.VISIBLE);
            layout_free_space.setVisibility(View.GONE);
        } else {
            isEditStatusTag = false;
            downloadingAdapter.setEdit(isEditStatusTag);
            downloadedAdapter.setEdit(isEditStatusTag);
            btn_edit_item.setText("编辑");
            layout_edit_item.setVisibility(View.GONE);
            layout_free_space.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 切换全选
     */
    public void btnSelectAll() {
        // The button's own label holds the select-all state. updateSelectStatus sets the select
        // label whenever no rows or only some rows are selected, so a click then selects every row
        // in both lists; any other label clears all rows.
        if ("全选".equals(btn_select_all.getText().toString())) {
            downloadingAdapter.setAllSelectStatus(true);
            downloadedAdapter.setAllSelectStatus(true);
        } else {
            downloadingAdapter.setAllSelectStatus(false);
            downloadedAdapter.setAllSelectStatus(false);
        }
    }


    /**
     * 修改选择状态
     */
    private void updateSelectStatus() {
        // Counts flags across both arrays. For example, 3 downloading rows with 1 selected and 2
        // finished rows both selected give a total of 5 and a selected count of 3. That is a
        // partial selection, so the delete button shows 3 and select-all keeps its select label.
        int totalCount = 0;
        int selectCount = 0;
        if (downloadingSelcted != null) {
            totalCount += (downloadingSelcted.length);
            for (int i = 0; i < downloadingSelcted.length; i++) {
                if (downloadingSelcted[i] == true) {
                    selectCount++;
                }
            }
        }
        if (downloadedSelcted != null) {
            totalCount += (downloadedSelcted.length);
            for (int i = 0; i < downloadedSelcted.length; i++) {
                if (downloadedSelcted[i] == true) {
                    selectCount++;
                }
            }
        }

        // With nothing selected, the delete button is made unclickable and drawn in a different
        // colour.
        if (selectCount == 0) {
            btn_select_all.setText("全选");
            btn_delete_count.setClickable(false);
            btn_delete_count.setTextColor(Color.parseColor("#79bcf2"));
            btn_delete_count.setText("删除");
        } else if (selectCount != totalCount) {
            btn_select_all.setText("全选");
            btn_delete_count.setText("删除(" + selectCount + ")");
            btn_delete_count.setClickable(true);
            btn_delete_count.setTextColor(Color.parseColor("#167acb"));
        } else {
            btn_delete_count.setText("删除(" + selectCount + ")");
            btn_delete_count.setClickable(true);
            btn_delete_count.setTextColor(Color.parseColor("#167acb"));
            btn_select_all.setText("取消全选");
        }
    }

    /**
     * 读取手机剩余空间
     */
    public void readFreeSpaceInfo() {
        // Measures external storage when it is mounted, otherwise the internal data partition.
        String state = Environment.getExternalStorageState();
        StatFs stat;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            stat = new StatFs(sdCardDir.getPath());
        } else {
            File sdCardDir = Environment.getDataDirectory();
            stat = new StatFs(sdCardDir.getPath());
        }
        if (stat != null) {
            long blockSize = stat.getBlockSize();
            long blockCount = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();
            // Both sizes are computed in kilobytes with long arithmetic, so the remainder is
            // dropped before the value becomes a double.
            double availableKb = blockSize * availableBlocks / 1024;
            double allSize = (blockCount - availableBlocks) * stat.getBlockSize() / 1024;
            DecimalFormat df = new DecimalFormat("##0.00");
            // Dividing kilobytes by 1024 twice gives gigabytes. For example, 4096-byte blocks with
            // 2,621,440 available give 10,485,760 KB, which is formatted as 10.00.
            String availableMB = df.format(availableKb / 1024.0 / 1024);
            String usedSizeMB = df.format(allSize / 1024.0 / 1024);
            // The used and available figures fill the free_space_info string, which is then parsed
            // as HTML.
            iv_free_space_info.setText(Html.fromHtml(Util.getStringForXml(R.string.free_space_info, usedSizeMB, availableMB)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 4105 only, both lists redraw from their current data without
        // re-querying the manager.
        if (requestCode == 4105) {
            downloadingAdapter.notifyDataSetChanged();
            downloadedAdapter.notifyDataSetChanged();
        }
    }
}
