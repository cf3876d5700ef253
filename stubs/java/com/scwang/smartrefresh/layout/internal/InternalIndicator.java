/* Stand-in for SmartRefreshLayout (pull-to-refresh, not served): a spinner with an optional text, base of the headers and footers. */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class InternalIndicator extends LinearLayout {
    protected final ProgressBar progressBar;

    public InternalIndicator(Context context, String text) {
        super(context);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        int size = DensityUtil.dp2px(24);
        addView(progressBar, new LayoutParams(size, size));
        if (text != null) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setPadding(DensityUtil.dp2px(8), 0, 0, 0);
            addView(textView);
        }
    }

    public View getView() {
        return this;
    }
}
