/*
 * Builds the same three-option privacy popup from the view_video_privacy_settings_popwindow2
 * layout, without the window animation style that VideoPrivacySettingsPop sets. The Builder
 * supplies a context and a ResultCallBack. The constructor inflates the layout and caches the four
 * rows. create() assigns the callback and then calls updateDialog() so that taps report a code and
 * close the popup.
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

public class VideoPrivacySettingsPop2 extends PopupWindow implements View.OnClickListener {
    private static final String TAG = VideoPrivacySettingsPop2.class.getName();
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
         * The callback is assigned before updateDialog() wires the rows. Without create(), or
         * without an explicit updateDialog() call, none of the rows react to taps.
         */
        public VideoPrivacySettingsPop2 create() {
            VideoPrivacySettingsPop2 dialog = new VideoPrivacySettingsPop2(context);
            dialog.resultCallBack = resultCallBack;
            dialog.updateDialog();
            return dialog;
        }
    }

    public VideoPrivacySettingsPop2(Context context) {
        super(context);
        initDialog(context);
    }

    /**
     * No animation style is applied here, so showing and dismissing use the PopupWindow default.
     * The layout must contain all four ids, because updateDialog() calls methods on each cached
     * row.
     */
    public void initDialog(Context context) {
        this.context = context;
        this.setBackgroundDrawable(new ColorDrawable(0x0000));
        setOutsideTouchable(true);
        setFocusable(true);

        View layout = LayoutInflater.from(context).inflate(R.layout.view_video_privacy_settings_popwindow2, null);
        this.setContentView(layout);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_public = layout.findViewById(R.id.layout_public);
        layout_unpublic = layout.findViewById(R.id.layout_unpublic);
        layout_private = layout.findViewById(R.id.layout_private);
        layout_cancel = layout.findViewById(R.id.layout_cancel);
    }

    /**
     * The codes are tied to the rows: public "1", unpublic "2", private "3". The callback is
     * looked up at tap time, so a null callback only skips reporting. Cancel dismisses without any
     * callback, so the caller gets no code for it.
     */
    public void updateDialog() {
        layout_public.setOnClickListener(view -> {
            if (resultCallBack != null) {
                resultCallBack.getResult("1");
            }
            VideoPrivacySettingsPop2.this.dismiss();
        });
        layout_unpublic.setOnClickListener(view -> {
            if (resultCallBack != null) {
                resultCallBack.getResult("2");
            }
            VideoPrivacySettingsPop2.this.dismiss();
        });
        layout_private.setOnClickListener(view -> {
            if (resultCallBack != null) {
                resultCallBack.getResult("3");
            }
            VideoPrivacySettingsPop2.this.dismiss();
        });
        layout_cancel.setOnClickListener(view -> VideoPrivacySettingsPop2.this.dismiss());
    }

    @Override
    public void onClick(View v) {
    }
}
