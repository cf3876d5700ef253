/*
 * Shows a centred confirm dialog built from dialog_ymatou at 80 percent of the screen width. Its
 * text is set through setTitle and setTitle2. Both buttons go through click, so the dialog always
 * closes before the listener hears which button was pressed; without a listener it just closes.
 */
package com.zalrelin.tv.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrelin.common.ui.BaseDialog;
import com.zalrelin.tv.R;

/**
 * 确认对话框：标题、可选的副标题和按钮。样式 0（默认）有取消和确定两个按钮，样式 1 只有确定。
 * 点任一按钮先关闭对话框，再把按钮类型交给监听。
 */
public class YmatouDialog extends BaseDialog {

    public enum ClickType {
        CONFIRM, CANCEL
    }

    public interface OnClickButtonListener {
        void onClick(View view, ClickType type);
    }

    /**
     * The same callback under the name SetUpActivity uses.
     */
    public interface DialogClickListener extends OnClickButtonListener {
    }

    private TextView tv_title, tv_title2, btn_cancel;
    private View line_button;
    private OnClickButtonListener listener;

    public YmatouDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_ymatou);
        Window window = getWindow();
        // A transparent window background lets the layout's own background give the dialog its
        // shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // On a screen 1080 px wide, the dialog is 864 px wide.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        window.setAttributes(lp);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        line_button = findViewById(R.id.line_button);
        btn_cancel.setOnClickListener(v -> click(v, ClickType.CANCEL));
        findViewById(R.id.btn_confirm).setOnClickListener(v -> click(v, ClickType.CONFIRM));
    }

    private void click(View v, ClickType type) {
        dismiss();
        if (listener != null) {
            listener.onClick(v, type);
        }
    }

    public void setDialogStyle(int style) {
        // Only style 1 hides the cancel button and its divider; every other value shows them.
        int visibility = style == 1 ? View.GONE : View.VISIBLE;
        btn_cancel.setVisibility(visibility);
        line_button.setVisibility(visibility);
    }

    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }

    public void setTitle2(CharSequence title2) {
        tv_title2.setText(title2);
        // The subtitle becomes visible on the first set and stays visible.
        tv_title2.setVisibility(View.VISIBLE);
    }

    public void setCancelName(String name) {
        btn_cancel.setText(name);
    }

    public void setOnClickListener(OnClickButtonListener listener) {
        this.listener = listener;
    }
}
