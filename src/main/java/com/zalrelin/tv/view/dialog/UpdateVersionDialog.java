/*
 * Shows a non-cancelable update prompt with the new version and description, and on confirm
 * downloads the APK through a NoHttp download queue, with this dialog as the download listener.
 * Download callbacks post messages to mHandler. When isforce is "1" they use what 3, which drives
 * the in-dialog progress bar and calls forceUpdate at 100. Otherwise they use what 2, which posts
 * a progress notification. onFinish records the saved path, launches the installer built by
 * getInstallIntent, and posts the final 100% message one second later. The static isDownLoad flag,
 * shared by every instance, blocks a second download while one is flagged running.
 */
package com.zalrelin.tv.view.dialog;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.listener.NoDoubleClickListener;
import com.zalrelin.tv.model.bean.MyUpdateInfoBean;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.view.widgets.SpringProgressView;
import com.zalrelin.util.ToastUtil;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.File;

public class UpdateVersionDialog extends Dialog implements DownloadListener {
    private static final String TAG = UpdateVersionDialog.class.getName();
    /**
     * These mirror the framework layout values -1 and -2; only WRAP_CONTENT is used, in
     * initWindow.
     */
    public static final int FILL_PARENT = -1;
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    TextView tv_update_version;
    TextView tv_update_desc;
    TextView tv_btn_state;
    View btn_update;
    View pb_progressbar_bg;
    RelativeLayout btn_back;
    private SpringProgressView pb_progressbar;

    private Context context;
    MyUpdateInfoBean myupdateinfo;

    private static final int NOTIFY_ID = 0;
    private NotificationManager mNotificationManager;
    private DownloadRequest downloadRequest;

    /**
     * 保存在本地文件名
     */
    private String saveFileName;
    /**
     * 更新进度
     */
    private int progress;
    /**
     * Static, so it is shared across dialog instances. It is set true in onStart and onProgress
     * and false in onFinish and onDownloadError, and downloadAPk refuses to start while it is
     * true.
     */
    public static boolean isDownLoad;
    /**
     * new Handler() binds to the looper of the thread that constructs the dialog, so the view and
     * notification updates below run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The download callbacks pick the code: 3 when isforce is "1" (progress shown in the
            // dialog), otherwise 2 (progress shown in a notification).
            switch (msg.what) {
                // 非强制更新：在通知栏显示进度
                case 2:
                    int progress = msg.arg1;
                    //将下载进度回调到notification中
                    if (progress < 100) {
                        getNotification("下载中", progress);
                    } else {
                        getNotification("下载完成", progress);
                    }
                    break;
                // 强制更新：在对话框内显示进度
                case 3:
                    // onProgress never forwards 100, so the full-bar and forceUpdate branch is
                    // reached through onFinish's delayed message.
                    if (msg.arg1 < 100) {
                        pb_progressbar.setCurrentCount(msg.arg1);
                        tv_btn_state.setText(msg.arg1 + "%");
                    } else {
                        pb_progressbar.setCurrentCount(100);
                        tv_btn_state.setText(msg.arg1 + "%");
                        if (updateDialogCallBack != null) {
                            updateDialogCallBack.forceUpdate();
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };
    String beforeChannelId;

    /**
     * One queue per dialog; each request is keyed by the hashCode of the APK URL.
     */
    DownloadQueue queue = NoHttp.newDownloadQueue();
    /**
     * Appended to the notification channel id. It stays 0 in this class, so every notification
     * reuses the same channel id.
     */
    int number = 0;

    public void setUpdateDialogCallBack(UpdateDialogCallBack updateDialogCallBack) {
        this.updateDialogCallBack = updateDialogCallBack;
    }

    UpdateDialogCallBack updateDialogCallBack;

    /**
     * updateCancel fires on the back button or on cancel(). unForceUpdate fires after a non-forced
     * download is queued and the dialog is dismissed. forceUpdate fires when a forced download's
     * progress message reaches 100.
     */
    public interface UpdateDialogCallBack {
        void updateCancel();

        void unForceUpdate();

        void forceUpdate();
    }

    /**
     * The order matters: initView sets the content view and binds the fields that initWindow and
     * initDataView then use.
     */
    public UpdateVersionDialog(Context context, MyUpdateInfoBean myupdateinfo) {
        super(context);
        this.context = context;
        this.myupdateinfo = myupdateinfo;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        initView();
        initWindow();
        initDataView();
    }

    /**
     * With null info the layout's default texts stay. The "" + concatenation turns a null
     * description into the text "null".
     */
    private void initDataView() {
        if (myupdateinfo != null) {
            tv_update_desc.setText("" + myupdateinfo.getDesc());
            tv_update_version.setText(Util.getStringForXml(R.string.update_version, myupdateinfo.getVersion()));
        }

    }

    private void initView() {
        // Neither an outside touch nor the back key cancels, so the cancel listener below runs
        // only when cancel() is called in code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.update_version_dialog);
        BaseActivity.tranGroupAndChild((RelativeLayout) findViewById(R.id.main));

        tv_update_version = findViewById(R.id.tv_update_version);
        tv_update_desc = findViewById(R.id.tv_update_desc);
        tv_btn_state = findViewById(R.id.tv_btn_state);
        pb_progressbar_bg = findViewById(R.id.pb_progressbar_bg);
        pb_progressbar = findViewById(R.id.pb_progressbar);
        // The bar starts full so it reads as a solid button until a forced download begins
        // reporting progress.
        pb_progressbar.setCurrentCount(100);
        btn_update = findViewById(R.id.btn_update);
        // 设置点击事件
        btn_update.setOnClickListener(new NoDoubleClickListener(context) {
            @Override
            public void onNoDoubleClick(View v) {
                submitClick();
            }
        });
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new NoDoubleClickListener(context) {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (updateDialogCallBack != null) {
                    updateDialogCallBack.updateCancel();
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (updateDialogCallBack != null) {
                    updateDialogCallBack.updateCancel();
                }
            }
        });
    }

    private void initWindow() {
        Window mWindow = UpdateVersionDialog.this.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WRAP_CONTENT;
        lp.dimAmount = 0.75f;
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setWindowAnimations(R.style.dialogWindowAnim);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        mWindow.setAttributes(lp);
    }

    /**
     * A forced update keeps the dialog open so the bar can show progress. A non-forced update
     * dismisses right after queueing and reports through notifications. Null info does nothing.
     */
    private void submitClick() {
        if (myupdateinfo != null) {
            if ("1".equals(myupdateinfo.getIsforce())) {
                // 强制更新
                downloadAPk();
            } else {
                // 进入更新
                downloadAPk();
                dismiss();
                if (updateDialogCallBack != null) {
                    updateDialogCallBack.unForceUpdate();
                }
            }
        }
    }


    /**
     * If isDownLoad is set, it returns after a toast. Otherwise it saves to the external storage
     * root under the download_apk_name string formatted with the version.
     */
    public void downloadAPk() {
        if (isDownLoad) {

            ToastUtil.toast(context, "已经在下载啦~");
            return;
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();

        downloadRequest = NoHttp.createDownloadRequest(myupdateinfo.getPathApk(), root, Util.getStringForXml(R.string.download_apk_name, myupdateinfo.getVersion()), false, true);
        queue.add(myupdateinfo.getPathApk().hashCode(), downloadRequest, this);
    }

    private void install(String filePath) {
        Intent installIntent = getInstallIntent(filePath);
        context.startActivity(installIntent);
    }

    /**
     * On N and later, the setFlags call replaces every earlier flag, leaving only the read grant.
     * The APK is then exposed as a FileProvider content URI, whose authority must match the
     * provider declared for the app. Older releases use a plain file URI.
     */
    public Intent getInstallIntent(String filePath) {
        Log.i(TAG, "开始执行安装: " + filePath);
        File apkFile = new File(filePath);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.w(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(FileProvider.getUriForFile(context, "com.zalrelin.tv.fileProvider", apkFile), "application/vnd.android.package-archive");
        } else {
            Log.w(TAG, "正常进行安装");
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        return i;
    }

    /**
     * Every call posts under the fixed NOTIFY_ID, so each update replaces the previous
     * notification. At 100 the tap opens the installer for saveFileName, which onFinish sets
     * before posting that message. Above 0, the text becomes a bare percentage and a determinate
     * bar out of 100 is added. At 0 the first text stays and no bar is shown.
     */
    private Notification getNotification(String title, int progress) {
        Notification.Builder builder = new Notification.Builder(this.context);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setTicker("范特西视频");
        builder.setContentTitle(title);
        builder.setContentText("已完成" + progress + "%");
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_LIGHTS).setVibrate(new long[]{0}).setSound(null);
        builder.setAutoCancel(true);

        if (progress == 100) {
            builder.setContentIntent(PendingIntent.getActivity(this.context, 0, getInstallIntent(saveFileName), 0));
        }
        if (progress > 0) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);
        }
        Notification notification;
        // From O onward a notification needs a channel. This one is low importance, with lights,
        // vibration and sound switched off so repeated progress updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0以上需添加
            beforeChannelId = "com.zalrelin.tv";//app对于渠道标识

            NotificationChannel notificationChannel = new NotificationChannel("com.zalrelin.tv" + number, "com.zalrelin.tv", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);//呼吸灯
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});//可以编辑振动的频率
            notificationChannel.setSound(null, null);//无声
            mNotificationManager.createNotificationChannel(notificationChannel);

            builder.setChannelId("com.zalrelin.tv" + number);//告诉builder app对于通道channelId
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            }
        }
        notification = builder.build();
        mNotificationManager.notify(NOTIFY_ID,notification);
        return notification;

    }

    /**
     * Logs a reason chosen by the exception type, posts one progress message carrying the progress
     * field, clears the running flag and shows a retry toast. onProgress's parameter of the same
     * name shadows that field and does not write it.
     */
    @Override
    public void onDownloadError(int i, Exception exception) {
        Log.i("downloadApk", "downloadApk:下载失败: " + "onDownloadError" +
                (exception instanceof ServerError ? "下载出错了：" + "服务器发生内部错误"
                        : exception instanceof NetworkError ?
                        "下载出错了：" + "网络不可用，请检查网络"
                        : exception instanceof StorageReadWriteError ?
                        "下载出错了：" + "存储卡错误，请检查存储卡"
                        : exception instanceof StorageSpaceNotEnoughError ?
                        "下载出错了：" + "存储位置空间不足"
                        : exception instanceof TimeoutError ?
                        "下载出错了：" + "下载超时"
                        : exception instanceof UnKnownHostError ?
                        "下载出错了：" + "服务器找不到"
                        : exception instanceof URLError ?
                        "下载出错了：" + "url地址错误"
                        : "下载出错了：" + "未知错误"));

        Message msg = this.mHandler.obtainMessage();
        msg.what = "1".equals(myupdateinfo.getIsforce()) ? 3 : 2;
        msg.arg1 = this.progress;
        mHandler.sendMessage(msg);
        isDownLoad = false;
        ToastUtil.toast(context, "下载失败，请重试");
    }

    /**
     * The stored progress is read only for the log. From here on, downloadAPk refuses new
     * downloads.
     */
    @Override
    public void onStart(int i, boolean b, long l, Headers headers, long l1) {
        int imageProgress = App.getSpBase().get("download_apk_progress", 0);
        Log.i("downloadApk", "downloadApk:已下载: " + imageProgress + "%，" + "onStart");
        isDownLoad = true;
    }

    /**
     * Persists each value under download_apk_progress and forwards only values below 100, so the
     * completion path runs once, from onFinish, after the file path is known.
     */
    @Override
    public void onProgress(int i, int progress, long l, long l1) {
        Log.i("downloadApk", "downloadApk:下载中: " + progress + "%，" + "onProgress");
        App.getSpBase().put("download_apk_progress", progress);

        Message msg = this.mHandler.obtainMessage();
        msg.what = "1".equals(myupdateinfo.getIsforce()) ? 3 : 2;
        msg.arg1 = progress;
        if (progress < 100) {
            mHandler.sendMessage(msg);
        }
        isDownLoad = true;
    }

    /**
     * s is the saved file path. The installer starts at once, while the 100% message waits 1000
     * ms, so the completion notification or forceUpdate arrives after the install screen opens.
     */
    @Override
    public void onFinish(int i, String s) {
        Log.e("aaaaaaaaaa", "aaaaaaaaa:" + s);
        saveFileName = s;// 保存在本地文件名
        Message msg = this.mHandler.obtainMessage();
        msg.what = "1".equals(myupdateinfo.getIsforce()) ? 3 : 2;
        msg.arg1 = 100;// 更新进度
        mHandler.sendMessageDelayed(msg, 1000);
        install(saveFileName);
        isDownLoad = false;
    }

    @Override
    public void onCancel(int i) {

    }
}
