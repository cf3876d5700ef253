/*
 * Shows a centered, cancelable dialog with the view_toast_vip_perpetual layout that closes on an
 * outside tap, back, or a tap on its tv_info text. The constructor first sets the content and
 * click handling, then configures the window: wrap-content width, 0.75 dim, transparent background
 * and the shared dialogWindowAnim animation.
 */
package com.zalrelin.tv.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrelin.common.ui.BaseDialog;
import com.zalrelin.tv.R;

public class MemberReNewDialog extends BaseDialog {

    Context context;

    public MemberReNewDialog(Context context) {
        super(context);
        this.context = context;
        initDialog(context);
        initWindow();
    }

    private void initDialog(Context context) {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.view_toast_vip_perpetual);
        // The TextView is used only as a close target.
        TextView tv_info = (TextView) findView(R.id.tv_info);
        tv_info.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.75f;
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        // All window changes, including the dim, are applied in this single setAttributes call at
        // the end.
        window.setAttributes(params);
    }
}
