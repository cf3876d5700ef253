/*
 * The getters and setters act on the view's LayoutParams, which must already exist. Until a number
 * is set, the getters may return MATCH_PARENT or WRAP_CONTENT instead of pixels, and each setter
 * requests a layout.
 */
package com.zalrelin.util;

import android.view.View;

/**
 * 让属性动画通过 width、height 改变 View 的布局宽高
 */
public class ViewWrapper {
    private final View target;

    public ViewWrapper(View target) {
        this.target = target;
    }

    public int getWidth() {
        return target.getLayoutParams().width;
    }

    public void setWidth(int width) {
        target.getLayoutParams().width = width;
        target.requestLayout();
    }

    public int getHeight() {
        return target.getLayoutParams().height;
    }

    public void setHeight(int height) {
        target.getLayoutParams().height = height;
        target.requestLayout();
    }
}
