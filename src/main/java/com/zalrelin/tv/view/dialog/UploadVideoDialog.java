/*
 * A bottom-anchored, full-width sheet offering long or short video upload. Either choice dismisses
 * the sheet and calls UploadUtil.uploadVideo with the stored activity and a choice-specific code;
 * an outside tap or the close view just dismisses it.
 */
package com.zalrelin.tv.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.ui.BaseDialog;
import com.zalrelin.tv.R;
import com.zalrelin.tv.util.UploadUtil;

/**
 * 类介绍：上传视频选择Dialog
 */
public class UploadVideoDialog extends BaseDialog {
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    @SuppressWarnings("deprecation")
    public static final int FILL_PARENT = MATCH_PARENT;
    private static final String TAG = UploadVideoDialog.class.getName();
    Activity activity;
    View layout_close;
    View layout_long_video;
    View layout_short_video;

    /**
     * The first context goes to BaseDialog, while the activity is kept for UploadUtil, which
     * receives it rather than the dialog context.
     */
    public UploadVideoDialog(Context Context, Activity activity) {
        super(Context);
        this.activity = activity;

        checkType();
    }

    private void checkType() {
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_upload_video);
        initDialog(context);
    }

    /**
     * The context parameter is not used. The first block sets full width, bottom gravity and a
     * transparent background. The second re-reads the attributes to add a 75% dim.
     */
    public void initDialog(Context context) {

        Window mWindow = UploadVideoDialog.this.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = FILL_PARENT;
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.dialogWindowAnim);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        mWindow = UploadVideoDialog.this.getWindow();
        lp = mWindow.getAttributes();
        lp.dimAmount = 0.75f;
        mWindow.setAttributes(lp);

        BaseActivity.tranGroupAndChild(findView(R.id.layout_main));

        layout_close = findView(R.id.layout_close);
        layout_long_video = findView(R.id.layout_long_video);
        layout_short_video = findView(R.id.layout_short_video);

        layout_close.setOnClickListener(v -> {
            dismiss();
        });
        // Each option dismisses before uploading and passes its own request code, 4098 for the
        // long layout and 4103 for the short one.
        layout_long_video.setOnClickListener(v -> {
            dismiss();
            UploadUtil.uploadVideo(activity, 4098);
        });
        layout_short_video.setOnClickListener(v -> {
            dismiss();
            UploadUtil.uploadVideo(activity, 4103);
        });

    }


}
