/*
 * An AppCompatTextView that adds one setter mapping a style number to a typeface; both
 * constructors only pass their arguments through.
 */
package com.zalrelin.common.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * App 的 TextView 基类，可按编号切换字形
 */
public class YbTextView extends AppCompatTextView {

    public YbTextView(Context context) {
        super(context);
    }

    public YbTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0-3 同 Typeface 的 NORMAL、BOLD、ITALIC、BOLD_ITALIC；4 为中粗（medium）
     */
    public void setTypefaceStyle(int style) {
        // 4 is not a Typeface style constant, so it is handled first, by family name.
        if (style == 4) {
            setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } else {
            // Replaces the whole typeface with the default family in that style, so any font set
            // earlier is dropped.
            setTypeface(Typeface.defaultFromStyle(style));
        }
    }
}
