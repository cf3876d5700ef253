/*
 * Filters rapid repeat taps. A click runs onNoDoubleClick only when more than MIN_CLICK_DELAY_TIME
 * milliseconds have passed since the last accepted click; otherwise it can show a toast.
 */
package com.zalrelin.tv.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrelin.util.ToastUtil;

import java.util.Calendar;

/**
 * 防止按钮重复点击事件
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    /**
     * Defaults to 1000 ms; the constructors that take min override it.
     */
    public int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    Context context;
    private String message = "";
    private static final int SHOW_ANOTHER_ACTIVITY = 0;

    public NoDoubleClickListener(Context context) {
        super();
        this.context = context;
    }

    public NoDoubleClickListener(Context context, int min) {
        super();
        this.context = context;
        this.MIN_CLICK_DELAY_TIME = min;
    }

    public NoDoubleClickListener(Context context, int min, String message) {
        super();
        this.context = context;
        this.MIN_CLICK_DELAY_TIME = min;
        this.message = message;
    }

    public NoDoubleClickListener(Context context, String message) {
        super();
        this.context = context;
        this.message = message;
    }

    /**
     * Runs onNoDoubleClick for a queued SHOW_ANOTHER_ACTIVITY message whose obj is the view.
     * resetTime removes any such pending messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_ANOTHER_ACTIVITY) {
                onNoDoubleClick((View) msg.obj);
            }
        }
    };

    private void resetTime(View v) {
        mHandler.removeMessages(SHOW_ANOTHER_ACTIVITY);
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A rejected click leaves lastClickTime unchanged, so the window counts from the last
        // accepted click. Example with 1000: a click accepted at 5000 blocks one at 5800, and 6001
        // passes; exactly 6000 fails the strict comparison.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        } else {
            // A null or empty message keeps rejected clicks silent.
            if (message != null && !"".equals(message)) {
                ToastUtil.toast(context, message);
            }
            resetTime(v);
        }
    }

    public abstract void onNoDoubleClick(View v);

}
