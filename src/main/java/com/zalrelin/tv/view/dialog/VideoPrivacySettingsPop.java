/*
 * Builds a full-width popup with three privacy options and a cancel row, and reports the chosen
 * option to a ResultCallBack as a string code. The Builder collects a context and a callback. The
 * constructor inflates the layout and caches the four rows. create() stores the callback and then
 * calls updateDialog() to attach the click handlers. An option tap reports its code if a callback
 * is set and then dismisses the popup, while cancel only dismisses.
 */
package com.zalrelin.tv.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrelin.tv.R;
import com.zalrelin.tv.callback.ResultCallBack;

public class VideoPrivacySettingsPop extends PopupWindow implements View.OnClickListener {
    private static final String TAG = VideoPrivacySettingsPop.class.getName();
    private Context context;

    private View layout_public;
    private View layout_unpublic;
    private View layout_private;
    private View layout_cancel;
    private ResultCallBack resultCallBack;

    public static class Builder {
        private Context context;
        private ResultCallBack resultCallBack;

        public Builder setResultCallBack(ResultCallBack resultCallBack) {
            this.resultCallBack = resultCallBack;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A popup made with the constructor alone has its rows but no click listeners until
         * updateDialog() is called, so going through create() is what makes the options respond.
         */
        public VideoPrivacySettingsPop create() {
            VideoPrivacySettingsPop dialog = new VideoPrivacySettingsPop(context);
            dialog.resultCallBack = resultCallBack;
            dialog.updateDialog();
            return dialog;
        }
    }

    public VideoPrivacySettingsPop(Context context) {
        super(context);
        initDialog(context);
    }

    /**
     * The window gets a fully transparent background, the dialogWindowAnim animation,
     * outside-touch and focus before the content is set. Width spans the parent and height wraps
     * the inflated layout. The four rows must exist in the layout, because updateDialog()
     * dereferences each of them.
     */
    public void initDialog(Context context) {
        this.context = context;
        this.setBackgroundDrawable(new ColorDrawable(0x0000));
        this.setAnimationStyle(R.style.dialogWindowAnim);
        setOutsideTouchable(true);
        setFocusable(true);

        View layout = LayoutInflater.from(context).inflate(R.layout.view_video_privacy_settings_popwindow, null);
        this.setContentView(layout);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_public = layout.findViewById(R.id.layout_public);
        layout_unpublic = layout.findViewById(R.id.layout_unpublic);
        layout_private = layout.findViewById(R.id.layout_private);
        layout_cancel = layout.findViewById(R.id.layout_cancel);
    }

    /**
     * Each row has a fixed code: layout_public reports "1", layout_unpublic "2" and layout_private
     * "3". The lambdas read resultCallBack only when tapped, so with no callback a tap still
     * dismisses the popup. Calling this again simply replaces the listeners.
     */
    public void updateDialog() {
        layout_public.setOnClickListener(view -> {
            if (resultCallBack != null) {
                resultCallBack.getResult("1");
            }
            VideoPrivacySettingsPop.this.dismiss();
        });
        layout_unpublic.setOnClickListener(view -> {
            if (resultCallBack != null) {
                resultCallBack.getResult("2");
            }
            VideoPrivacySettingsPop.this.dismiss();
        });
        layout_private.setOnClickListener(view -> {
            if (resultCallBack != null) {
                resultCallBack.getResult("3");
            }
            VideoPrivacySettingsPop.this.dismiss();
        });
        layout_cancel.setOnClickListener(view -> VideoPrivacySettingsPop.this.dismiss());
    }

    @Override
    public void onClick(View v) {
    }
}
