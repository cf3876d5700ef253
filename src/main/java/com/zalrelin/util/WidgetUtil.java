/*
 * Null-tolerant view helpers: each call acts only when the view is non-null, and otherwise does
 * nothing.
 */
package com.zalrelin.util;

import android.view.View;
import android.widget.TextView;

public class WidgetUtil {

    /**
     * view 为 null 时不做任何事
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE, unlike INVISIBLE, also gives up the view's layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}
