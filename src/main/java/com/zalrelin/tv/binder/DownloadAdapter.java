/*
 * Shows download tasks in a RecyclerView, merging each row's DownloadInfo with the downloader's
 * live copy and the saved business record for its id. setData takes a snapshot of every row's
 * status and restarts a one-second refresher on the main thread. The refresher redraws all rows
 * while any row is unfinished. It stops once it posts an event for a row that finished after the
 * snapshot, and waits for the next setData or click. Selection lives in a boolean array parallel
 * to the data and is reported through the callback after each change. Detaching from the
 * RecyclerView cancels the refresher.
 */
package com.zalrelin.tv.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.domain.DownloadInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yb.videoplayer.NiceUtil;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.db.DBController;
import com.zalrelin.tv.bean.db.domain.MyBusinessInfLocal;
import com.zalrelin.tv.listener.event.DownloadStatusChanged;
import com.zalrelin.tv.ui.download.NormalVideoPlayActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.time.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import static cn.woblog.android.downloader.domain.DownloadInfo.*;

/**
 * 下载列表：标题和封面来自 DBController 的 MyBusinessInfLocal 记录（与下载同 id）。下载中的行每秒刷新进度，
 * 点击暂停或继续；有一行下载完成时发 DownloadStatusChanged，让页面重新分组。已下载的行点击后用
 * NormalVideoPlayActivity 播放（请求码 4105）。编辑状态下点击切换选中，选中数组通过 ClickCallBack 回报。
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    /**
     * Receives the adapter's own selection array, not a copy, so later toggles show through it.
     * setData replaces that array.
     */
    public interface ClickCallBack {
        void onSelectChanged(boolean[] selected);
    }

    private final Context context;
    private final DownloadManager downloadManager;
    /**
     * Stays null if getInstance throws; business() then treats every row as having no record.
     */
    private DBController dbController;
    /**
     * setData keeps the caller's list itself rather than a copy.
     */
    private List<DownloadInfo> data = new ArrayList<>();
    /**
     * Status of each row when the list was set, to notice a row that completes afterwards.
     */
    private int[] statuses = new int[0];
    /**
     * Parallel to data: index i tells whether row i is checked. The array is rebuilt, all false,
     * on every setData.
     */
    private boolean[] selected = new boolean[0];
    /**
     * Caches lookups per id, null results included, so a missing record is not queried again until
     * setData clears the cache.
     */
    private final Map<Integer, MyBusinessInfLocal> businessCache = new HashMap<>();
    private boolean isEdit;
    private ClickCallBack clickCallBack;
    private RecyclerView recyclerView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each tick reads every row's live status. The first row found completed whose snapshot status
     * was not completed posts an event and ends the loop. Otherwise all rows are redrawn, and the
     * loop continues while any row is unfinished. Example: three rows, two completed at snapshot
     * time and one downloading. Each tick redraws all three until the third completes; then the
     * event is posted and no further tick is scheduled.
     */
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            // Stops when the list is gone or off screen. onItemClick or setData starts it again.
            if (recyclerView == null || !ViewCompat.isAttachedToWindow(recyclerView)) {
                return;
            }
            boolean active = false;
            for (int i = 0; i < data.size(); i++) {
                DownloadInfo info = current(data.get(i));
                if (info.getStatus() == STATUS_COMPLETED && statuses[i] != STATUS_COMPLETED) {
                    // The page reloads both lists, which calls setData again.
                    EventBus.getDefault().post(new DownloadStatusChanged(info));
                    return;
                }
                active |= info.getStatus() != STATUS_COMPLETED;
            }
            // Redraws every row, because changes in progress are not tracked per row.
            notifyItemRangeChanged(0, data.size());
            if (active) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The downloader and database helper come from the application context. The given context is
     * used only for inflating, loading images and starting the player.
     */
    public DownloadAdapter(Context context) {
        this.context = context;
        downloadManager = DownloadService.getDownloadManager(App.getContext());
        try {
            dbController = DBController.getInstance(App.getContext());
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all rows. It takes a snapshot of the statuses, clears the selection and the cache,
     * and reports the fresh selection. It then removes any pending refresher run before posting a
     * new one, so only one loop is ever scheduled.
     */
    public void setData(List<DownloadInfo> list) {
        // A null list is stored as an empty one, so getItemCount and the refresher never see null.
        data = list == null ? new ArrayList<>() : list;
        statuses = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            statuses[i] = current(data.get(i)).getStatus();
        }
        selected = new boolean[data.size()];
        businessCache.clear();
        notifyDataSetChanged();
        reportSelected();
        handler.removeCallbacks(refresher);
        handler.postDelayed(refresher, 1000);
    }

    public List<DownloadInfo> getData() {
        return data;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Leaving edit mode clears the selection.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!edit) {
            Arrays.fill(selected, false);
            reportSelected();
        }
        // Redraws all rows so the checkboxes show or hide to match the mode.
        notifyDataSetChanged();
    }

    /**
     * Fills every entry. With no rows it changes nothing but still reports the empty array.
     */
    public void setAllSelectStatus(boolean select) {
        Arrays.fill(selected, select);
        notifyDataSetChanged();
        reportSelected();
    }

    private void reportSelected() {
        if (clickCallBack != null) {
            clickCallBack.onSelectChanged(selected);
        }
    }

    /**
     * The downloader's own object for this row when it has one, so progress is live.
     */
    private DownloadInfo current(DownloadInfo info) {
        // Falls back to the stored object when the downloader returns null for this id.
        DownloadInfo live = downloadManager.getDownloadById(info.getId());
        return live != null ? live : info;
    }

    /**
     * Loads a MyBusinessInfLocal at most once per id. A failed or empty lookup is cached as null,
     * and the row then shows blank text and the placeholder image.
     */
    private MyBusinessInfLocal business(int id) {
        if (!businessCache.containsKey(id)) {
            MyBusinessInfLocal business = null;
            try {
                business = dbController == null ? null : dbController.findMyDownloadInfoById(id);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
            businessCache.put(id, business);
        }
        return businessCache.get(id);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
        // Cancels the pending tick so the handler stops holding this adapter.
        handler.removeCallbacks(refresher);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uses the live object so the shown progress and status match the downloader at bind time.
        DownloadInfo info = current(data.get(position));
        MyBusinessInfLocal business = business(info.getId());
        holder.tv_name.setText(business == null ? "" : business.getName());
        holder.video_duration.setText(business == null ? "" : TimeUtil.getVideoDuration(business.getDuration()));
        Glide.with(context)
                .load(business == null ? null : GlideUtil.getUrl(business.getIcon()))
                .apply(new RequestOptions().placeholder(R.drawable.default_video_play_background)
                        .error(R.drawable.default_video_play_background))
                .into(holder.iv_icon);
        holder.cb_select.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The bounds check shows a row outside the selection array as unchecked instead of
        // throwing.
        holder.cb_select.setChecked(position < selected.length && selected[position]);

        int status = info.getStatus();
        boolean completed = status == STATUS_COMPLETED;
        holder.pb.setVisibility(completed ? View.GONE : View.VISIBLE);
        // Integer percentage of bytes done; a size of 0 gives 0 and avoids a division by zero.
        // Example: progress 52428800 of size 209715200 gives 5242880000 / 209715200 = 25.
        int percent = info.getSize() > 0 ? (int) (info.getProgress() * 100 / info.getSize()) : 0;
        holder.pb.setProgress(percent);
        // Finished rows show only the total size; the others show done/total, such as
        // 50.0M/200.0M.
        holder.tv_size.setText(completed ? formatSize(info.getSize())
                : formatSize(info.getProgress()) + "/" + formatSize(info.getSize()));
        holder.tv_status.setText(statusText(info, percent));
        // Reads the position at click time, because the position passed to this bind may have
        // changed since.
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
    }

    private String statusText(DownloadInfo info, int percent) {
        switch (info.getStatus()) {
            case STATUS_DOWNLOADING:
                return "下载中 " + percent + "%";
            case STATUS_PAUSED:
                return "已暂停";
            case STATUS_COMPLETED:
                // The saved position is divided by 1000 into seconds. 125000 becomes 125 and shows
                // as 02:05; minutes are not capped, so 3725 shows as 62:05.
                long position = NiceUtil.getSavedPlayPosition(context, info.getPath()) / 1000;
                return position > 0 ? String.format("观看至 %02d:%02d", position / 60, position % 60) : "未观看";
            case STATUS_ERROR:
                return "下载失败，点击重试";
            default:
                return "等待中";
        }
    }

    private static String formatSize(long bytes) {
        // Converts bytes to megabytes with one decimal, so 1572864 bytes gives 1.5M. String.format
        // uses the default locale, so the decimal mark may differ.
        return String.format("%.1fM", bytes / 1024f / 1024f);
    }

    private void onItemClick(int position) {
        // getAdapterPosition returns -1 while a layout is pending, so out-of-range positions are
        // ignored.
        if (position < 0 || position >= data.size()) {
            return;
        }
        if (isEdit) {
            // In edit mode a click only toggles the row's check and leaves the download alone.
            selected[position] = !selected[position];
            notifyItemChanged(position);
            reportSelected();
            return;
        }
        DownloadInfo info = current(data.get(position));
        switch (info.getStatus()) {
            case STATUS_COMPLETED:
                Intent intent = new Intent(context, NormalVideoPlayActivity.class);
                intent.putExtra("videoPath", info.getPath());
                // startActivityForResult needs an Activity; with any other context the player is
                // started without a result.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, 4105);
                } else {
                    context.startActivity(intent);
                }
                break;
            // Paused and failed rows resume; any other unfinished state is paused.
            case STATUS_PAUSED:
            case STATUS_ERROR:
                downloadManager.resume(info);
                break;
            default:
                downloadManager.pause(info);
                break;
        }
        notifyItemChanged(position);
        // Restarts the refresher in case it had stopped, so the new state is followed.
        handler.removeCallbacks(refresher);
        handler.postDelayed(refresher, 1000);
    }

    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox cb_select;
        final ImageView iv_icon;
        final TextView video_duration, tv_name, tv_status, tv_size;
        final ProgressBar pb;

        ViewHolder(View view) {
            super(view);
            cb_select = view.findViewById(R.id.cb_select);
            iv_icon = view.findViewById(R.id.iv_icon);
            video_duration = view.findViewById(R.id.video_duration);
            tv_name = view.findViewById(R.id.tv_name);
            tv_status = view.findViewById(R.id.tv_status);
            tv_size = view.findViewById(R.id.tv_size);
            pb = view.findViewById(R.id.pb);
        }
    }
}
