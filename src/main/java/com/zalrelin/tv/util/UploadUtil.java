/*
 * Runs the video upload flow in two steps that the calling activity must connect. uploadVideo
 * checks login and opens the system video picker with one of two request codes. The activity's own
 * onActivityResult must pass its result on to UploadUtil.onActivityResult. That method turns the
 * picked URI into a file path and opens VideoUpLoadActivity with the path and the request code.
 * Results with any other code are ignored, so an activity can forward all of its results here.
 */
package com.zalrelin.tv.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalrelin.tv.app.App;
import com.zalrelin.tv.ui.upload.activity.VideoUpLoadActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.util.ToastUtil;

/**
 * 上传视频：选择本地视频，选好后打开 VideoUpLoadActivity。
 */
public class UploadUtil {
    /** 长视频（可设隐私）和短视频的请求码 */
    private static final int REQUEST_LONG_VIDEO = 4098;
    /**
     * Differs from REQUEST_LONG_VIDEO so the upload screen can tell the two kinds apart through
     * the "requestCode" extra.
     */
    private static final int REQUEST_SHORT_VIDEO = 4103;

    /**
     * Uses the long-video request code by default.
     */
    public static void uploadVideo(Activity activity) {
        uploadVideo(activity, REQUEST_LONG_VIDEO);
    }

    /** Opens the video picker; a logged-out user is sent to login first. */
    public static void uploadVideo(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        if (!App.isLogin()) {
            activity.startActivity(new Intent(activity, QuickLoginActivity.class));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Hands the picked video, as a file path, to VideoUpLoadActivity with the request code. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A code other than the two constants is dropped silently, so passing any other
        // requestCode to uploadVideo means the pick is never handled.
        if ((requestCode != REQUEST_LONG_VIDEO && requestCode != REQUEST_SHORT_VIDEO)
                || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = getPath(activity, data.getData());
        if (path == null) {
            ToastUtil.toast(App.getContext(), "无法读取该视频");
            return;
        }
        Intent intent = new Intent(activity, VideoUpLoadActivity.class);
        intent.putExtra("url", path);
        intent.putExtra("requestCode", requestCode);
        activity.startActivity(intent);
    }

    /**
     * A file URI already holds the path. Any other URI is resolved by querying its DATA column. A
     * null or empty cursor, or a failed query, gives null, which the caller reports with a toast.
     * try-with-resources closes the cursor on every path.
     */
    private static String getPath(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.Video.Media.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
