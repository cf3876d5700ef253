/*
 * Shows a centered dialog that lets a member queue a video for offline download, or sends anyone
 * else to a subscription web page. The Builder builds the dialog first; the constructor inflates
 * the layout, wires the click handlers and sets up the window. Only after that does the Builder
 * assign the video data, so the data is read only when a button is clicked. For a member, a click
 * fetches a download URL asynchronously. If the download manager does not already hold that
 * video's id, the click then starts a download into a folder on external storage and saves a local
 * record through the database controller. A static helper can later load a frame of the video with
 * Glide and store it as that record's icon.
 */
package com.zalrelin.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.domain.DownloadInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.db.DBController;
import com.zalrelin.tv.bean.db.domain.MyBusinessInfLocal;
import com.zalrelin.tv.callback.ResultCallBack;
import com.zalrelin.tv.model.bean.DetailsBean;
import com.zalrelin.tv.ui.other.activity.HelpWebViewActivity;
import com.zalrelin.tv.ui.setting.NormalWebViewActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.util.ToastUtil;

import java.io.File;
import java.security.MessageDigest;
import java.sql.SQLException;

/**
 * 下载视频时弹出的菜单
 * 会员的下载界面
 */

public class VideoDownLoadDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = VideoDownLoadDialog.class.getCanonicalName();
    ResultCallBack resultCallBack;
    private Context context;

    TextView tv_download_desc;

    View btn_cancel;

    TextView layout_to_my_download;

    View layout_loading;

    /**
     * Taken from the download service with the application context, so it is not tied to the
     * dialog's own context.
     */
    private final DownloadManager downloadManager;

    DetailsBean.DataBean data;

    private DownloadInfo downloadInfo;
    /**
     * Stays null if opening the database throws SQLException; the error is only printed.
     */
    private DBController dbController;

    /**
     * The action label, fixed once at construction from the member status. It is also inserted
     * into the description text by downloadDesc.
     */
    String downloadStatus;

    /**
     * The setters only store values; create() hands them to a dialog whose views already exist.
     */
    public static class Builder {

        DetailsBean.DataBean data;

        public Builder setData(DetailsBean.DataBean data) {
            this.data = data;
            return this;
        }

        private Context context;
        private ResultCallBack resultCallBack;

        public Builder setResultCallBack(ResultCallBack resultCallBack) {
            this.resultCallBack = resultCallBack;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public VideoDownLoadDialog create() {
            VideoDownLoadDialog videoDownLoadDialog = new VideoDownLoadDialog(context);
            videoDownLoadDialog.resultCallBack = resultCallBack;
            videoDownLoadDialog.data = data;
            videoDownLoadDialog.updateDialog();
            return videoDownLoadDialog;
        }

    }

    /**
     * The download manager and database controller are obtained before initDialog, and the window
     * is adjusted only after setContentView has run inside initDialog.
     */
    public VideoDownLoadDialog(@NonNull Context context) {
        super(context);
        downloadManager = DownloadService.getDownloadManager(context.getApplicationContext());
        try {
            dbController = DBController.getInstance(context.getApplicationContext());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        initDialog(context);
        initWindowParams();
    }

    public void initDialog(Context context) {
        this.context = context;
        setContentView(R.layout.dialog_video_download);

        // Member status is read here only for the label. The click handler checks App.isVip()
        // again, so the label and the action can differ if the status changes while the dialog is
        // open.
        downloadStatus = Util.getStringForXml(App.isVip() ? R.string.download_now : R.string.subscribe_now);

        tv_download_desc = findViewById(R.id.tv_download_desc);

        layout_to_my_download = findViewById(R.id.layout_to_my_download);
        layout_to_my_download.setText(downloadStatus);

        btn_cancel = findViewById(R.id.btn_cancel);

        layout_loading = findViewById(R.id.layout_loading);

        initListener();
    }

    private void initListener() {
        btn_cancel.setOnClickListener(v -> dismiss());
        // Must run after tv_download_desc and downloadStatus are set above, because it writes both
        // into the text.
        downloadDesc();

        layout_to_my_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is null until the Builder assigns it, so clicks before that do nothing.
                if (data == null) {
                    return;
                }
                if (App.isVip()) {
                    // The button is disabled and a spinner shown so that repeated taps cannot
                    // start a second URL request while one is in flight. Both are reset as soon as
                    // the callback runs, whatever its result.
                    layout_to_my_download.setClickable(false);
                    layout_loading.setVisibility(View.VISIBLE);
                    Util.getDownloadUrl(data.getTv().getId(), false, url -> {
                        layout_to_my_download.setClickable(true);
                        layout_loading.setVisibility(View.GONE);

                        // An empty or null URL keeps the dialog open so the user can tap again.
                        if (TextUtils.isEmpty(url)) {
                            ToastUtil.toast(App.getContext(), R.string.network_error_please_try_again);
                            return;
                        }

                        // A download already registered under this video id ends the handler
                        // silently: there is no toast, and the dialog stays open.
                        downloadInfo = downloadManager.getDownloadById(data.getTv().getId());
                        if (downloadInfo != null) {
                            return;
                        }

                        ToastUtil.toast(App.getContext(), "已加入缓存列表啦~");

                        // Files go in a folder named "d" at the root of external storage. The
                        // result of mkdirs is not checked.
                        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "d");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The title becomes the file name after sanitising, e.g. title "A/B" gives
                        // "<storage>/d/A_B".
                        String path = dir.getAbsolutePath().concat("/").concat(toFileName(data.getTv().getTitle()));
                        downloadInfo = new DownloadInfo.Builder()
                                .setUrl(url)
                                .setId(data.getTv().getId())
                                .setPath(path)
                                .build();

                        downloadManager.download(downloadInfo);

                        String imgPath = data.getTv().getImgPath();
                        // An image path that contains "http" nowhere is treated as relative and
                        // prefixed with the data's domain name. An absolute URL is used as is.
                        String backgroundPath = imgPath.indexOf("http") < 0 ? data.getDomainName() + imgPath : imgPath;
                        MyBusinessInfLocal businessInfLocal = new MyBusinessInfLocal(data.getTv().getId(),
                                data.getTv().getTitle(),
                                backgroundPath,
                                url);
                        businessInfLocal.setDuration(data.getTv().getDuration());

                        try {
                            // The record is keyed by the video id, so saving it again for the same
                            // id updates the existing row.
                            dbController.createOrUpdateMyDownloadInfo(businessInfLocal);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        // Closed only after the download has been queued.
                        dismiss();
                    });
                } else {
                    // Non-members are sent to a fixed web page with an empty title, and the dialog
                    // closes.
                    Intent intent = new Intent(context, NormalWebViewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", Url.FANTASY_FUTURE_HTML);
                    context.startActivity(intent);
                    dismiss();
                }
            }
        });
    }

    /**
     * Builds the description from the formatted intro string plus three clickable words joined by
     * plain text. Each word opens the help page for a numeric id and closes the dialog.
     */
    public void downloadDesc() {
        tv_download_desc.setText(Util.getStringForXml(R.string.video_download_desc_first, downloadStatus));
        SpannableString ss = new SpannableString("条款");
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, HelpWebViewActivity.class);
                intent.putExtra("id", 75);
                context.startActivity(intent);
                dismiss();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The links are drawn without underline and in a fixed blue instead of the theme's
                // link style.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#167acb"));
            }
        };
        // The span covers the whole word; the exclusive flags keep the text appended later outside
        // the link.
        ss.setSpan(cs, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_download_desc.append(ss);
        tv_download_desc.append(new SpannableString("，请查阅订"));

        SpannableString ss1 = new SpannableString("隐私权声明");
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, HelpWebViewActivity.class);
                intent.putExtra("id", 75);
                context.startActivity(intent);
                dismiss();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#167acb"));
            }
        };
        ss1.setSpan(cs1, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_download_desc.append(ss1);
        tv_download_desc.append(new SpannableString("和"));

        SpannableString ss2 = new SpannableString("限制");
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, HelpWebViewActivity.class);
                intent.putExtra("id", 46);
                context.startActivity(intent);
                dismiss();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#167acb"));
            }
        };
        ss2.setSpan(cs2, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_download_desc.append(ss2);
        tv_download_desc.append(new SpannableString("。"));

        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans and
        // the links do not respond.
        tv_download_desc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private String videoUrl = null;

    /**
     * Replaces both kinds of path separator so a title cannot point into a subfolder, and turns
     * "." or ".." into "_" or "__" so the name is never the current or parent folder. A null title
     * throws NullPointerException.
     */
    private static String toFileName(String title) {
        String name = title.replace('/', '_').replace('\\', '_');
        if (name.equals(".") || name.equals("..")) {
            name = name.replace('.', '_');
        }
        return name;
    }

    private void updateDialog() {

    }

    /**
     * Wraps the content width and centers the window. The transparent background lets the layout's
     * own shape show, and 0.75 dims the screen behind it.
     */
    private void initWindowParams() {
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.75f;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Loads the frame at frameTimeMicros as a bitmap, saves it to the gallery and stores the
     * returned path as the icon of the download record with the same id. On failure Glide shows
     * the error drawable and the record is left unchanged.
     */
    public static void loadVideoScreenshot(Context context, String uri, MyBusinessInfLocal myBusinessInfLocal,
                                           long frameTimeMicros) {
        RequestOptions options = RequestOptions.frameOf(frameTimeMicros);
        options.error(R.drawable.default_video_play_background);

        // Skipping the memory cache keeps each frame time from being served a bitmap cached in
        // memory for another request.
        options.skipMemoryCache(true);

        // OPTION_CLOSEST asks for the frame nearest the given time rather than the nearest sync
        // frame.
        options.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // Returns the bitmap unchanged; its only effect is the constant per-package string it adds
        // to the disk cache key.
        options.transform(new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }
        });
        Glide.with(App.getContext())
                .applyDefaultRequestOptions(options)
                .asBitmap()
                .load(GlideUtil.getUrl(uri))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // The request is made as a bitmap, so animated images arrive as a single
                        // Bitmap frame.
                        try {
                            // The passed-in object supplies only the id. The stored record is read
                            // again so the update starts from what the database holds.
                            DBController dbController = DBController.getInstance(context.getApplicationContext());
                            MyBusinessInfLocal businessInfLocal = dbController.findMyDownloadInfoById(myBusinessInfLocal.getId());
                            businessInfLocal.setIcon(ViewUtil.saveImageToGallery(App.getContext(), bitmap, false));
                            dbController.createOrUpdateMyDownloadInfo(businessInfLocal);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
