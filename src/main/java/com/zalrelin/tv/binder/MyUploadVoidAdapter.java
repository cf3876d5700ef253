/*
 * Lists local upload tasks stored through DBController. Each row can start, pause, resume or
 * delete a Qiniu upload of its video file. A bind first fills the static fields (bindBaseInfo),
 * then creates an UploadManager, may start a put, redraws, and installs the click and long-click
 * listeners (bindData). The upload callbacks store status and progress (0 to 1) in the database.
 * After a successful put they post the video metadata; once that post succeeds, the record is
 * deleted and an UploadloadStatusChanged event is published. Holders and callbacks share the
 * uploadSignals map, keyed by task id, so a put can be paused or marked deleted from any holder
 * bound to that task.
 */
package com.zalrelin.tv.binder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.activity.BaseRecyclerViewAdapter;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.UpLoadBean;
import com.zalrelin.tv.bean.db.DBController;
import com.zalrelin.tv.bean.db.domain.MyUploadInfLocal;
import com.zalrelin.tv.listener.event.UploadloadStatusChanged;
import com.zalrelin.tv.model.info.UpLoadViewInfo;
import com.zalrelin.tv.presenter.upload.UpLoadPresenters;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.time.TimeUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 文件管理
 */
public class MyUploadVoidAdapter extends BaseRecyclerViewAdapter<MyUploadInfLocal, MyUploadVoidAdapter.ViewHolder> {
    private static final String TAG = "MyUploadVoidAdapter";
    public MyUploadVoidAdapter(Context context) {
        super(context);
        // A SQLException here is only printed, so the adapter is still built without a
        // dbController.
        try {
            dbController = DBController.getInstance(App.getContext());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // and leaves attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.view_my_upload, parent,false));
    }

    @Override
    public void onBindViewHolder(MyUploadVoidAdapter.ViewHolder holder, int position) {
        MyUploadInfLocal myDownloadInf = getData(position);
        // Static text and the thumbnail are set before bindData, because refresh in bindData
        // decides whether video_duration is shown at all.
        holder.bindBaseInfo(myDownloadInf);
        //传入数据加载布局
        holder.bindData(myDownloadInf,position,context);
    }

    /**
     * Used by every holder and every upload callback to store status and progress, and to delete
     * records.
     */
    private DBController dbController;
    /**
     * Each value is a two-element array: [0] is "cancel requested" and [1] is "task deleted"
     * (status 7). An entry for an id means a put was started for it and its completion handler has
     * not removed the entry yet. bindData checks this to avoid starting a second put for the same
     * task.
     */
    private final Map<Integer, boolean[]> uploadSignals = new HashMap<>();

    /**
     * Each holder owns its own UploadManager and isCancelled flag. Each upload has its own signal,
     * shared through the adapter by task id, which its progress handler and cancellation signal read.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_download_status;
        private final ImageView iv_icon;
        private final TextView tv_name;
        private final TextView tv_status;
        private final TextView video_duration;
        private final ProgressBar pb;
        private final TextView tv_size;
        private final ImageView iv_icon_shape;
        private final View layout_item;


        /**
         * The task currently shown by this holder. Upload callbacks keep their own reference and
         * compare ids with this field before touching any view.
         */
        private MyUploadInfLocal downloadInfo;
        /**
         * Replaced on every bind by initUploadManager. startUpload uses whichever manager is
         * current when it is called.
         */
        private UploadManager uploadManager;
        /**
         * True when this row is not actively uploading. refresh uses it to pick the start or stop
         * icon, and a click uses it to decide between pause and resume.
         */
        private boolean isCancelled = false;

        public ViewHolder(View view) {
            super(view);
            itemView.setClickable(true);

            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_size = (TextView) view.findViewById(R.id.tv_size);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            pb = (ProgressBar) view.findViewById(R.id.pb);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            video_duration = (TextView) view.findViewById(R.id.video_duration);
            layout_item = view.findViewById(R.id.layout_item);
            iv_download_status = (ImageView) view.findViewById(R.id.iv_download_status);
            iv_icon_shape = (ImageView) view.findViewById(R.id.iv_icon_shape);
        }


        /**
         * 绑定
         */
        public void bindData(MyUploadInfLocal downloadInfo, int position, Context context) {
            // Every bind, including recycling during scrolling, builds a new UploadManager. Status
            // 2 starts a put unless one is already running for the same task. Any other status
            // sets the holder's flag; an upload started for another item keeps its own signal.
            this.downloadInfo = downloadInfo;
            // Must run before startUpload, which calls put on the manager built here.
            initUploadManager();
            if (this.downloadInfo.getStatus() == 2) {
                isCancelled = false;
                if (!uploadSignals.containsKey(this.downloadInfo.getId())) {
                    startUpload();
                }
            } else {
                isCancelled = true;
            }

            // Runs after isCancelled is decided, so a status 2 row shows the right icon.
            refresh();
            // Returning true consumes the long press, so the click listener below does not also
            // fire after the delete dialog opens.
            layout_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    AlertDialog dialog = new AlertDialog.Builder(context).setTitle("提示")
                            .setMessage("是否删除此任务？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        // The status must be 7 before setCancelled, because
                                        // setCancelled derives signal[1] from status == 7. A
                                        // running put then stops writing progress, and its
                                        // completion writes nothing for the deleted record.
                                        downloadInfo.setStatus(7);
                                        setCancelled(true);
                                        dbController.deleteMyUploadInfo(downloadInfo.getId());
                                        EventBus.getDefault().post(new UploadloadStatusChanged(downloadInfo));
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).create();
                    dialog.show();
                    return true;
                }
            });
            // Example: after a failed put the completion handler leaves status 6 with isCancelled
            // true. A click rewrites that to 4, so the switch resumes the upload. A running row
            // (flag false) becomes 2 and goes to the pause branch.
            layout_item.setOnClickListener(view -> {
                // 未完成的任务先按当前取消标记同步状态
                if (downloadInfo.getStatus() != 5) {
                    if (isCancelled) {
                        downloadInfo.setStatus(4);
                    } else {
                        downloadInfo.setStatus(2);
                    }
                }
                switch (downloadInfo.getStatus()) {
                    case 0:
                    case 4:
                    case 6:
                        {
                            /**
                             * 暂停 --》开始上传
                             */
                            downloadInfo.setStatus(2);
                            // The status is saved as 2 before the put starts. startUpload then
                            // registers a fresh signal for this id, replacing any earlier array;
                            // the old put's completion will not remove the new one.
                            isCancelled = false;
                            try {
                                dbController.createOrUpdateMyUploadInfo(downloadInfo);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            startUpload();
                            refresh();
                            break;
                        }


                    // A completed task is put again. Its status stays 5 until the new put's
                    // progress handler sets it to 2.
                    case 5:{
                            downloadInfo.setStatus(5);
                            isCancelled = false;
                            try {
                                dbController.createOrUpdateMyUploadInfo(downloadInfo);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            startUpload();
                            refresh();
                            break;
                        }
                    case 1:
                    case 2:
                        /**
                         * 点击暂停
                         */
                        downloadInfo.setStatus(4);
                        // setCancelled sets signal[0] for the running put, so the Qiniu
                        // cancellation check returns true. Its completion then stores status 4.
                        // signal[1] stays false because the status is 4, not 7.
                        setCancelled(true);
                        try {
                            dbController.createOrUpdateMyUploadInfo(downloadInfo);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        refresh();
                        break;
                    default:
                        break;
                }
            });

        }

        /**
         * If no put is registered for the bound id, only the holder's flag changes. Otherwise the
         * running put's shared signal is updated too.
         */
        private void setCancelled(boolean cancelled) {
            isCancelled = cancelled;
            boolean[] signal = uploadSignals.get(downloadInfo.getId());
            if (signal != null) {
                signal[0] = cancelled;
                signal[1] = downloadInfo.getStatus() == 7;
            }
        }

        /**
         * 初始化七牛
         */
        private void initUploadManager() {
            String filePath = new File(downloadInfo.getUri()).getParent();
            FileRecorder fileRecorder = null;
            try {
                // The temporary file only locates the temp directory for FileRecorder.
                // File.createTempFile throws IllegalArgumentException for a prefix shorter than
                // three characters; that is caught, and the recorder stays null.
                File tempFile = File.createTempFile(downloadInfo.getFileName(), ".tmp");
                String parent = tempFile.getParent();
                fileRecorder = new FileRecorder(parent);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The resume record is keyed by the task's local file path rather than the upload key.
            // gen reads the holder's current downloadInfo when Qiniu calls it.
            KeyGenerator keyGen = new KeyGenerator() {
                @Override
                public String gen(String key, File file) {
                    return downloadInfo.getUri();
                }
            };
            Configuration config = new Configuration.Builder()
                    .recorder(fileRecorder, keyGen)
                    .build();
            uploadManager = new UploadManager(config);

        }

        /**
         * 开始上传
         */
        private void startUpload() {
            if (downloadInfo != null) {
                // This local copy shadows the field, so every callback below keeps the task it was
                // started for even after the holder is rebound to another row.
                final MyUploadInfLocal downloadInfo = this.downloadInfo;
                // A fresh {cancelled, deleted} pair for each put, stored under the task id so that
                // setCancelled from any holder reaches it.
                final boolean[] signal = {false, false};
                uploadSignals.put(downloadInfo.getId(), signal);
                // Uploads the file at the local path under the stored key and token. The options
                // pass no extra params, no mime type and no CRC check, plus the progress and
                // cancellation hooks defined below.
                uploadManager.put(downloadInfo.getUri(), downloadInfo.getKey(), downloadInfo.getUptoken(),
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                // Compares by identity, so the entry is removed only if this put's
                                // own array is still registered. A newer put for the same id keeps
                                // its entry.
                                if (uploadSignals.get(downloadInfo.getId()) == signal) {
                                    uploadSignals.remove(downloadInfo.getId());
                                }
                                // complete is also called after cancellation. In that case status
                                // 4 is stored, unless the task was deleted, and the metadata post
                                // below is skipped.
                                if (signal[0]){
                                    // The record was already deleted, so nothing is written back.
                                    if (signal[1]) {
                                        return;
                                    }
                                    // Paused: status 4 is stored and the method returns before the
                                    // metadata post.
                                    downloadInfo.setStatus(4);
                                    try {
                                        dbController.createOrUpdateMyUploadInfo(downloadInfo);
                                        return;
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                }else if (!info.isOK()){
                                    // Failed: status 6 is stored. If the row still shows this
                                    // task, its flag is set, so the next click resumes (through
                                    // status 4).
                                    downloadInfo.setStatus(6);
                                    try {
                                        dbController.createOrUpdateMyUploadInfo(downloadInfo);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    if (downloadInfo.getId() == ViewHolder.this.downloadInfo.getId()) {
                                        isCancelled = true;
                                        ViewHolder.this.downloadInfo.setStatus(6);
                                        refresh();
                                    }
                                    return;
                                }else{
                                    // Succeeded: status 5 is stored, and control falls through to
                                    // post the video metadata.
                                    downloadInfo.setStatus(5);
                                    try {
                                        dbController.createOrUpdateMyUploadInfo(downloadInfo);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    Log.e(TAG, "downloadInfo.getStatus(): STATUS_COMPLETED");
                                }
                                // Numeric fields become strings by appending "". videoPath carries
                                // the upload key, so the server can find the uploaded file.
                                final Map<String, String> map = new HashMap<>();
                                map.put("label", downloadInfo.getLabel());
                                map.put("tvTypeNewId", downloadInfo.getVideoTypeId() + "");
                                map.put("playListId", downloadInfo.getPlayListId() + "");
                                map.put("introduction", downloadInfo.getIntroduction());
                                map.put("userId", downloadInfo.getUserId());
                                map.put("channelId", downloadInfo.getChannelId());
                                map.put("channelName", downloadInfo.getChannelName());
                                map.put("title", downloadInfo.getTitle());
                                map.put("isOpen", downloadInfo.getIsOpen() + "");
                                map.put("videoPath", downloadInfo.getKey());
                                map.put("tk", downloadInfo.getTk());
                                // On success the local record is deleted and the event is
                                // published. On error only a toast is shown, and the record keeps
                                // status 5.
                                UpLoadPresenters multiPostOptions = new UpLoadPresenters(new UpLoadViewInfo() {
                                    @Override
                                    public void onSuccess(UpLoadBean result) {
                                        /**
                                         * 上传成功，删除数据库记录
                                         */
                                        try {
                                            dbController.deleteMyUploadInfo(downloadInfo.getId());
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                        /**
                                         * 发布上传成功事件
                                         */
                                        EventBus.getDefault().post(new UploadloadStatusChanged(downloadInfo));
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                                multiPostOptions.doPost(map);


                            }
                        }, new UploadOptions(null, null, false,
                                new UpProgressHandler() {
                                    @Override
                                    public void progress(String key, double percent) {
                                        // A deleted task gets no more status or progress writes.
                                        if (signal[1]) {
                                            return;
                                        }
                                        // A progress report that arrives after a pause request
                                        // keeps status 4 instead of going back to 2.
                                        if (signal[0]){
                                            downloadInfo.setStatus(4);
                                        }else{
                                            downloadInfo.setStatus(2);
                                        }
                                        // Views are touched only while this holder is still bound
                                        // to the same task id. Progress for off-screen tasks is
                                        // still saved.
                                        boolean shown = downloadInfo.getId() == ViewHolder.this.downloadInfo.getId();
                                        if (shown) {
                                            pb.setVisibility(View.VISIBLE);
                                        }
                                        // percent runs from 0 to 1 and is scaled to the 0 to 1000
                                        // range the bar uses here and in refresh. For example,
                                        // 0.4567 becomes 456.
                                        int currProgress = (int) (1000 * percent);
                                        downloadInfo.setProgress(percent);
                                        try {
                                            // Every progress report writes the record, so a later
                                            // bind reads the latest fraction from the stored task.
                                            dbController.createOrUpdateMyUploadInfo(downloadInfo);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                        if (!shown) {
                                            return;
                                        }
                                        // The bound object may be a different instance with the
                                        // same id, so status and progress are copied across before
                                        // the redraw.
                                        ViewHolder.this.downloadInfo.setStatus(downloadInfo.getStatus());
                                        ViewHolder.this.downloadInfo.setProgress(percent);
                                        // refresh makes the bar visible again, so the progress and
                                        // the hide-at-full check must come after it.
                                        refresh();
                                        pb.setProgress(currProgress);
                                        // The bar is hidden only at exactly 1000, which needs
                                        // percent of at least 1.0.
                                        if (currProgress == 1000 ){
                                            pb.setVisibility(View.GONE);
                                        }
                                    }
                                },
                                new UpCancellationSignal() {
                                    @Override
                                    public boolean isCancelled() {
                                        Log.e("downloadInfo","downloadInfo isCancelled:"+signal[0]);
                                        // Qiniu polls this while uploading. Once it returns true,
                                        // the put stops and the completion handler runs with
                                        // signal[0] set.
                                        return signal[0];
                                    }
                                }
                        ));
            }
        }

        /**
         * Every call first resets the visibility and colour of every view that a status branch may
         * change, since a recycled holder may carry a completed row's layout. Progress is stored
         * from 0 to 1: the bar gets it times 1000 and the text times 100, so 0.257 shows as 257
         * and "25%".
         */
        private void refresh() {
            pb.setVisibility(View.VISIBLE);
            iv_icon_shape.setVisibility(View.VISIBLE);
            iv_download_status.setVisibility(View.VISIBLE);
            video_duration.setVisibility(View.GONE);
            tv_status.setTextColor(App.getContext().getResources().getColor(R.color.fantasy_text_blue));
            // Null only before this holder has been bound to any task.
            if (downloadInfo == null) {
                tv_size.setText("");
                pb.setProgress(0);
                tv_status.setText("未上传");
                iv_download_status.setImageResource(R.drawable.img_download_start);
            } else {
                switch (downloadInfo.getStatus()) {
                    case 0:
                        iv_download_status.setImageResource(R.drawable.img_download_start);
                        tv_status.setText("未上传");
                        break;
                    // A completed row hides the progress views and the status icon and shows the
                    // video duration instead.
                    case 5:

                        iv_download_status.setVisibility(View.GONE);
                        video_duration.setVisibility(View.VISIBLE);
                        iv_icon_shape.setVisibility(View.GONE);
                        tv_size.setVisibility(View.INVISIBLE);
                        pb.setVisibility(View.INVISIBLE);
                        tv_status.setTextColor(App.getContext().getResources().getColor(R.color.fantasy_text_desc));
                        try {
                            pb.setProgress((int) (downloadInfo.getProgress() * 1000));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        tv_status.setText("上传异常");
                        break;
                    case 2:
                        Log.e(TAG, "downloadInfo.getStatus():" + downloadInfo.getStatus() + "" + ((downloadInfo.getStatus() == 2) ? "STATUS_DOWNLOADING" : "STATUS_PREPARE_DOWNLOAD") + " , 下载");
                        // A status 2 row whose flag is set is not running, so it shows the start
                        // icon; a running row shows the stop icon.
                        if (isCancelled) {
                            iv_download_status.setImageResource(R.drawable.img_download_start);
                        } else {
                            iv_download_status.setImageResource(R.drawable.img_download_stop);
                        }
                        try {
                            pb.setProgress((int) (downloadInfo.getProgress() * 1000));
                            tv_status.setText(Util.getStringForXml(R.string.current_upload_process, (int) (downloadInfo.getProgress() * 100) + "%"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tv_size.setText((int) (downloadInfo.getProgress() * 100) + "%");
                        break;
                    // A deleted task is drawn as not yet uploaded, with empty size text and an
                    // empty bar.
                    case 7:
                        Log.e(TAG, "downloadInfo.getStatus():" + downloadInfo.getStatus() + " ,STATUS_REMOVED 暂停了");
                        tv_size.setText("");
                        pb.setProgress(0);
                        tv_status.setText("未上传");
                        iv_download_status.setImageResource(R.drawable.img_download_start);
                        break;
                    // A paused row keeps its stored fraction on the bar and in the text, so
                    // resuming starts from visible progress.
                    case 4:
                        Log.e(TAG, "downloadInfo.getStatus():" + downloadInfo.getStatus() + "" + ((downloadInfo.getStatus() == 4) ? "STATUS_PAUSED" : "STATUS_ERROR") + " , 暂停了");
                        iv_download_status.setImageResource(R.drawable.img_download_start);
                        try {
                            pb.setProgress((int) (downloadInfo.getProgress() * 1000));
                            tv_status.setText(Util.getStringForXml(R.string.current_upload_process, (int) (downloadInfo.getProgress() * 100) + "%"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * 绑定基本信息
         */
        public void bindBaseInfo(MyUploadInfLocal downloadInf) {
            //设置名字
            tv_name.setText(downloadInf.getTitle());
            // An empty formatted duration is replaced by "00:00".
            String videoDuration = TimeUtil.getVideoDuration(downloadInf.getDuration());
            video_duration.setText(TextUtils.isEmpty(videoDuration)?"00:00":videoDuration);
            // The thumbnail is decoded from the local video file on every bind, at the size given
            // by BaseActivity.tranWidth(249) and tranHeight(142).
            iv_icon.setImageBitmap(getVideoThumbnail(downloadInf.getUri(),
                    BaseActivity.tranWidth(249), BaseActivity.tranHeight(142), MediaStore.Images.Thumbnails.MINI_KIND));
        }

        /**
         * createVideoThumbnail returns null when the file cannot be decoded, and extractThumbnail
         * then returns null, which clears the icon.
         */
        private Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
            Bitmap bitmap = null;
            // 获取视频的缩略图
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
            // OPTIONS_RECYCLE_INPUT recycles the full-size frame once the scaled copy exists,
            // unless that frame itself is returned.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            return bitmap;
        }
    }
}
