/*
 * Builds a PopupWindow from a Builder's context, width and outside-cancel flag; the height always
 * wraps content. The constructor reads the Builder's fields once, so changes to the Builder
 * afterwards never reach the window.
 */
package com.zalrelin.common.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通过 Builder 配置的 PopupWindow：宽度、点外部是否关闭
 */
public class CustomPopupWindow {
    private final PopupWindow mPopupWindow;

    public CustomPopupWindow(Builder builder) {
        // builder.context must be set before this constructor runs, because the window is created
        // from it.
        mPopupWindow = new PopupWindow(builder.context);
        mPopupWindow.setWidth(builder.width);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(builder.outSideCancel);
        // Focusable follows the same flag, so outside touches and focus are switched on or off
        // together.
        mPopupWindow.setFocusable(builder.outSideCancel);
    }

    public static class Builder {
        private Context context;
        /**
         * The default when setwidth is not called.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outSideCancel;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * px，或 -1 (MATCH_PARENT) / -2 (WRAP_CONTENT)
         */
        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setOutSideCancel(boolean outSideCancel) {
            this.outSideCancel = outSideCancel;
            return this;
        }
    }
}
